/*
 * Finds etExchangeCode by id on each read; !! throws if the id is absent.
 */
package kotlinx.android.synthetic.main.activity_exchange_center

import com.quanevan.qingshuo.R

val android.app.Activity.etExchangeCode: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.etExchangeCode)!!
