/*
 * Redeems a code the user types. The submit click trims the input, rejects an empty value with a
 * toast, and hands it to the presenter, which answers through showExchangeResult. When the result
 * carries appraisals, a dialog lists them, and choosing one opens that assessment's detail page.
 * Otherwise a success dialog is shown, and the chosen item's numeric type decides where to go. The
 * course and assessment destinations require login first, and the course path also waits for the
 * presenter to deliver a token, which is stored on the app user before the screen opens.
 */
package com.quanevan.qingshuo.module.mine.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle

import butterknife.OnClick

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.assessment.activity.AssessDetailActivity
import com.quanevan.qingshuo.module.assessment.activity.MineAssessActivity
import com.quanevan.qingshuo.module.assessment.bean.AssessmentBean
import com.quanevan.qingshuo.module.course.activity.MineCourseActivity
import com.quanevan.qingshuo.module.mine.bean.ExchangeResultBean
import com.quanevan.qingshuo.module.mine.bean.ExchangeSuc
import com.quanevan.qingshuo.module.mine.dialog.ExchangeAssessDialog
import com.quanevan.qingshuo.module.mine.dialog.ExchangeSucDialog
import com.quanevan.qingshuo.module.pour.activity.CouponActivity
import com.quanevan.qingshuo.ui.activity.LoginActivity

import mine.contract.ExchangeCodeContract
import kotlinx.android.synthetic.main.activity_exchange_center.*
import app.mine.presenter.ExchangeCodePresenter
import app.util.ActivityNavigator

@SuppressLint("NonConstantResourceId")
class ExchangeCenterActivity : MVPActivity<ExchangeCodePresenter>(), ExchangeCodeContract.ExchangeView {

    override fun getLayoutId() = R.layout.activity_exchange_center

    override fun initView(savedInstanceState: Bundle?) {}

    @OnClick(R.id.btnSubmit)
    fun onClick() {
        // Trimming first means input made only of spaces counts as empty and is rejected below.
        val code = etExchangeCode.text.toString().trim()
        if (code == "") {
            showToast("请输入正确的兑换码~")
            return
        }
        // The result comes back asynchronously through showExchangeResult, so nothing else happens
        // here.
        presenter.exchange(code)
    }

    override fun showExchangeResult(exchange: ExchangeResultBean) {
        // A non-null appraisals list takes precedence, so the success dialog is not shown for that
        // result, whatever else it holds.
        if (exchange.appraisals != null) {// 兑换测评
            ExchangeAssessDialog(this@ExchangeCenterActivity, exchange.appraisals).apply {
                setListener(object : ExchangeAssessDialog.AssessmentListener {
                    override fun onSelect(assessment: AssessmentBean) {
                        // Only the selected assessment's id is passed to the detail screen.
                        AssessDetailActivity.launcher.launch(this@ExchangeCenterActivity, assessment.id)
                    }
                })
            }.show()
        } else {
            ExchangeSucDialog(this, exchange).apply {
                setListener(object : ExchangeSucDialog.SucListener {
                    override fun onSelect(suc: ExchangeSuc) {
                        // Types other than 1 to 5 match no branch, so selecting such an item does
                        // nothing.
                        when (suc.type) {
                            1 -> {//VIP 会员兑换 跳转到vip页面
                                this@ExchangeCenterActivity.context.startActivity(
                                        Intent(this@ExchangeCenterActivity.context, VIPWebViewActivity::class.java))
                            }
                            2 -> {
                                // Types 2 and 3 both open the coupon screen and differ only in the
                                // integer passed to it.
                                CouponActivity.start(this@ExchangeCenterActivity, 1)
                            }
                            3 -> {
                                CouponActivity.start(this@ExchangeCenterActivity, 2)
                            }
                            4 -> {//课程 跳转到我的课程
                                // When the user is not logged in, this opens login and returns
                                // without navigating, so the item must be selected again after
                                // signing in.
                                if (!App.isLoggedIn()) {
                                    LoginActivity.launchFromActivity(this@ExchangeCenterActivity)
                                    return
                                }
                                showLoading("")
                                // The course screen opens only inside this callback, after the
                                // returned token has been stored with a "Bearer " prefix.
                                presenter.fetchSource { headToken ->
                                    App.user.headToken = "Bearer $headToken"
                                    ActivityNavigator.openActivityFromRight(this@ExchangeCenterActivity, MineCourseActivity::class.java, true)
                                }
                            }
                            5 -> {//测评 跳转到我的测评
                                if (!App.isLoggedIn()) {
                                    LoginActivity.launchFromActivity(this@ExchangeCenterActivity)
                                    return
                                }
                                ActivityNavigator.openActivityFromRight(this@ExchangeCenterActivity, MineAssessActivity::class.java, true)

                            }
                        }
                    }
                })
            }.show()
        }
    }

}
