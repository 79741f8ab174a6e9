/*
 * The presenter takes changed user info fields, all as strings, and a photo list as a single
 * string. The view receives a QCloudCredentialBean that authorizes image uploads to Tencent Cloud.
 */
package com.quanevan.qingshuo.module.mine.contract

import com.quanevan.qingshuo.base.BasePresenter
import com.quanevan.qingshuo.base.Contract
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean

internal interface EditUserInfoContact {
    interface View : Contract.IView {
        /**
         * 图片上传到腾讯云的授权接口
         */
        fun setTencentSign(data: QCloudCredentialBean)
    }

    abstract class Presenter :
        BasePresenter<View>() {

        /**
         * 设置修改用户信息
         */
        abstract fun modifyUserInfo(
            name: String,
            sex: String,
            height: String,
            location: String,
            emotion: String,
            head: String
        )

        abstract fun modifyPhoto(photoList: String)
    }
}
