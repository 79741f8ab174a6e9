/*
 * Edits the phone number that receives messages. launch passes the current number under
 * EXTRA_PHONE, and initView puts it in the input and picks the button label. A text watcher shows
 * the clear button only while the trimmed input is non-empty. Confirm checks the length and then
 * calls presenter.checkPhone with a SetPhoneCallback, which closes this screen when the result is
 * true.
 */
package com.quanevan.qingshuo.module.mine.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import butterknife.OnClick
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.view.tui.TUITextView
import mine.contract.PhoneCheckContract
import app.mine.presenter.PhoneCheckPresenter

class ReceivePhoneActivity : MVPActivity<PhoneCheckPresenter>(), PhoneCheckContract.PhoneView {

    override fun getLayoutId(): Int {
        return R.layout.activity_receive_phone
    }

    override fun initView(bundle: Bundle?) {
        // The watcher reads the field itself and trims it, so input made only of spaces still
        // hides the clear button.
        findViewById<EditText>(R.id.phoneInput).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val phone = findViewById<EditText>(R.id.phoneInput).text.toString().trim()
                // INVISIBLE hides the button but keeps its space in the layout.
                findViewById<AppCompatImageView>(R.id.btn_clear_psd).visibility = if (phone == "") View.INVISIBLE else View.VISIBLE
            }
        })
        val phone = intent.getStringExtra(EXTRA_PHONE)
        // setText fires the watcher, so the clear button already matches the number passed in.
        findViewById<EditText>(R.id.phoneInput).setText(phone)
        // An empty extra picks the first label, and any other value picks the second.
        findViewById<TUITextView>(R.id.btn_confirm).text = if (phone == "") "提交" else "修改"
    }

    @OnClick(R.id.btn_clear_psd, R.id.btn_confirm)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_clear_psd -> findViewById<EditText>(R.id.phoneInput).setText("")
            R.id.btn_confirm -> {
                val phone = findViewById<EditText>(R.id.phoneInput).text.toString().trim()
                // Empty input is allowed through and sent as it is. Non-empty input shorter than
                // 11 characters stops here; for example, a 7-character entry shows the toast. The
                // content of the characters is not checked.
                if (phone != "" && phone.length < 11) {
                    showToast("请输入正确的手机号码~")
                    return
                }
                // The callback keeps the trimmed number and this activity so it can post the
                // number and finish the screen.
                mPresenter.checkPhone(phone, SetPhoneCallback(phone, this))
            }
        }
    }

    companion object Launcher{
        /**
         * launch stores the number under this key and initView reads it back.
         */
        const val EXTRA_PHONE = "extra_base_data"

        @JvmStatic
        fun launch(activity: Activity,phone:String){
            ReceivePhoneActivity()
            val intent = Intent(activity, ReceivePhoneActivity::class.java)
            intent.putExtra(EXTRA_PHONE,phone)
            activity.startActivity(intent)
            // overridePendingTransition is called right after startActivity, so the new screen
            // slides in from the right.
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }

    }
}
