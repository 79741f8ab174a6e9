/*
 * Exposes MineModifyDataContract.View under this package without adding any methods.
 */
package com.quanevan.qingshuo.ui.mine.contract;

import com.quanevan.qingshuo.module.mine.contract.MineModifyDataContract;

public interface ModifyDataContract {

    interface ModifyDataView extends MineModifyDataContract.View {
    }
}
