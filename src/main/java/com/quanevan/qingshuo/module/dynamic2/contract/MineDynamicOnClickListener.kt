/*
 * Declares the click callbacks for items in the user's own dynamic list. Each callback gets the
 * tapped item and its position in the list.
 */
package com.quanevan.qingshuo.module.dynamic2.contract

import com.quanevan.qingshuo.module.dynamic2.bean.DynamicItemBean

/**
 * description: 我的动态
 */
interface MineDynamicOnClickListener {

    fun onWarningClick(data: DynamicItemBean,position: Int)

    fun onDelClick(data: DynamicItemBean,position: Int)

    fun onLabelClick(data: DynamicItemBean,position: Int)
}
