/*
 * Click callbacks for one row of a dynamic list, each given the row's bean and its list position.
 */
package com.quanevan.qingshuo.module.dynamic.contract

import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean

interface MineDynamicOnClickListener {

    fun onWarningClick(data: DynamicItemBean, position: Int)

    fun onDelClick(data: DynamicItemBean, position: Int)

    fun onLabelClick(data: DynamicItemBean, position: Int)

}
