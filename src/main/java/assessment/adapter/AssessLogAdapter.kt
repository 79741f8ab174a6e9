/*
 * Shows each string of a plain string list as the instruction text of one item_assess_dialog_log
 * row, with no other state.
 */
package assessment.adapter

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider

class AssessLogAdapter : ItemProvider<String>() {

    override fun layoutId(): Int = R.layout.item_assess_dialog_log

    override fun onBindViewHolder(holder: BaseViewHolder, data: String) {
        holder.setText2(R.id.instruction,data)
    }

}
