/*
 * Extension properties for two payment buttons, the etPriceNumber amount input and the rvList
 * list. Each is found by id on every read and forced non-null by !!.
 */
package kotlinx.android.synthetic.main.activity_rechange_money

import com.quanevan.qingshuo.R

val android.app.Activity.btn_pay_alipay: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_pay_alipay)!!
val android.app.Activity.btn_pay_wechat: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_pay_wechat)!!
val android.app.Activity.etPriceNumber: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.etPriceNumber)!!
val android.app.Activity.rvList: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvList)!!
