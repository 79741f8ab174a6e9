/*
 * Shows a list of instruction lines parsed from one semicolon-separated string and offers only a
 * cancel button. initViews splits instruction on ";", keeps the non-empty pieces and binds them to
 * a RecyclerView through a RecyclerAdapter with refresh disabled and AssessLogAdapter rendering
 * each line.
 */
package com.quanevan.qingshuo.module.assessment.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseDialog
import app.util.EmptyUtils
import assessment.adapter.AssessLogAdapter
import butterknife.OnClick
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter

@SuppressLint("NonConstantResourceId")
class JoinAssessDialog(context: Context, var instruction: String) : BaseDialog(context) {

    override fun getLayoutId(): Int {
        return R.layout.dialog_join_assess
    }

    override fun initViews() {
        // The back key and outside taps do not close the dialog, so tv_cancel is the only exit
        // shown.
        setCancelable(false)
        val list: MutableList<String> = ArrayList()
        if (!EmptyUtils.isEmpty(instruction)) {
            // For example, "a;;b;" splits into "a", "", "b" and "", and only "a" and "b" reach the
            // list. An empty instruction leaves the list empty.
            val strings = instruction.split(";")
                    .toTypedArray()
            if (!EmptyUtils.isEmpty(instruction)) {
                for (string in strings) {
                    if (!EmptyUtils.isEmpty(string)) {
                        list.add(string)
                    }
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_instruction).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_instruction)
                .setLayoutManager(LinearLayoutManager(context))
        findViewById<RecyclerView>(R.id.rv_instruction).setAdapter(RecyclerAdapter.Builder<String>()
                .setRefreshEnabled(false)
                .setData(list, AssessLogAdapter())
                .build())
    }

    @OnClick(R.id.tv_cancel)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_cancel -> {
                dismiss()
            }
        }
    }


}
