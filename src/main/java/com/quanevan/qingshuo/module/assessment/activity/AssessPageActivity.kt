/*
 * Runs an assessment quiz one question at a time. The launcher passes the assessment, order and
 * type ids, and initViews builds the option list and asks the presenter to start the assessment.
 * showQuestion then receives the question set and resumes at the saved position. Tapping an option
 * stores its id on the current question and, unless that is the last question, moves on after a
 * short delay. The next button's text doubles as state: when it reads 提交, validateAndSubmit checks
 * every answer before sending, while the quit dialog's save path sends whatever has been answered.
 */
package com.quanevan.qingshuo.module.assessment.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.alibaba.fastjson.JSON

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.assessment.bean.AssessQueBean
import com.quanevan.qingshuo.module.assessment.bean.AssessQuestionBean
import com.quanevan.qingshuo.module.assessment.bean.ExamSubBean
import com.quanevan.qingshuo.module.assessment.bean.QuestionOption
import com.quanevan.qingshuo.module.assessment.dialog.JoinAssessDialog
import com.quanevan.qingshuo.module.assessment.dialog.QuitAssessDialog
import com.quanevan.qingshuo.view.PFMTextView
import com.quanevan.qingshuo.view.tui.TUITextView
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter

import assessment.adapter.AnswerOptionAdapter
import assessment.AssessQueContract
import app.assessment.presenter.ExamPresenter
import decoration.RecyclerUtils
import app.util.LogUtil
import app.util.SpanBuilder

@SuppressLint("SetTextI18n")
class AssessPageActivity : MVPActivity<ExamPresenter>(), AssessQueContract.AssessQueView,
    RecyclerAdapter.OnItemClickListener {

    //测评id
    private var assessId: String = ""
    //订单id
    private var orderId: String = ""
    //测评类型
    private var examType: Int = 0

    //下标值
    var index = 0

    //存放题目的集合
    private var questions: List<AssessQuestionBean>? = null

    //选项adapter
    private lateinit var strategy: AnswerOptionAdapter
    /**
     * Lists the current question's options; item taps come back to onItemClick, and strategy
     * carries which option id is drawn as selected.
     */
    private lateinit var adapter: RecyclerAdapter<QuestionOption>

    companion object Launcher {
        const val EXTRA_ASSESS_ID = "extra_assess_id"
        const val EXTRA_ORDER_ID = "extra_order_id"
        const val EXTRA_EXAM_TYPE = "extra_exam_type"

        //用于跳转界面
        fun start2(activity: Activity, assessId: String, orderId: String, examType: Int) {
            // The extras use the EXTRA_ keys above and are read back in initViews; the slide
            // animation is applied right after startActivity.
            val intent =
                Intent(
                    activity,
                    AssessPageActivity::class.java
                )
            intent.apply {
                putExtra(EXTRA_ASSESS_ID, assessId)
                putExtra(EXTRA_ORDER_ID, orderId)
                putExtra(EXTRA_EXAM_TYPE, examType)
            }
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }

    @OnClick(R.id.tv_next, R.id.tv_back, R.id.img_back)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_next -> {
                // The label is the last-question flag: it becomes 提交 only when index reaches the
                // final question, so a tap there validates and sends instead of advancing.
                if ((findCachedView(R.id.tv_next)!! as TUITextView).text == "提交") {
                    validateAndSubmit()
                } else {
                    //下一题
                    navigate(true)
                }
            }

            R.id.tv_back -> navigate(false)
            // Closes at once when no questions are loaded or the list is empty; otherwise it asks
            // through QuitAssessDialog, whose save action sends the current answers without
            // checking them.
            R.id.img_back -> {  //退出
                if(questions != null){
                    if (questions!!.isEmpty()){
                        finish()
                        return
                    }
                }else{
                    finish()
                    return
                }
                //提示是否保存答案
                QuitAssessDialog(context).apply {
                    setListener(object :QuitAssessDialog.QuitListener{
                        override fun onSave() {
                            //保存答案
                            submitAnswers()
                        }
                    })
                }.show()
            }
        }
    }

    /**
     * Marks the tapped option as selected and redraws the list so the new choice shows at once.
     */
    override fun onItemClick(recyclerAdapter: RecyclerAdapter<*>?, view: View?, position: Int) {
        //设置选中项
        strategy.setSelectedOptionId(adapter.getItem(position).optionId)
        adapter.notifyDataSetChanged()

        //获取到选择的答案
        val bean = questions!![index]
        bean.option = adapter.getItem(position).optionId

        // On the last question the choice is only recorded, and the user must tap 提交 to send.
        if ((findCachedView(R.id.tv_next)!! as TUITextView).text == "提交") {
            return
        }
        //切换下一题目
        Thread {
            Thread.sleep(300)
            runOnUiThread {
                //跳转下一题
                navigate(true)
            }
        }.start()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_assess_page
    }

    /**
     * Filled by findCachedView; only non-null lookups are stored, so a missing id is searched
     * again on the next call.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun initViews(savedInstanceState: Bundle?) {
        assessId = intent.getStringExtra(EXTRA_ASSESS_ID).toString()
        orderId = intent.getStringExtra(EXTRA_ORDER_ID).toString()
        examType = intent.getIntExtra(EXTRA_EXAM_TYPE, 0)
        (findCachedView(R.id.optionList)!! as RecyclerView).setHasFixedSize(true)
        (findCachedView(R.id.optionList)!! as RecyclerView).layoutManager =
            LinearLayoutManager(this)
        strategy = AnswerOptionAdapter()

        adapter = RecyclerAdapter.Builder<QuestionOption>()
            .setOnItemClickListener(this)
            .build()
        (findCachedView(R.id.optionList)!! as RecyclerView).adapter = adapter

        //加载题目
        loadQuestions()
    }

    private fun clearViewCache() {
        viewCache.clear()
    }

    private fun findCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id).apply {
            if (this != null) {
                viewCache[id] = this
            }
        }
    }

    /**
     * Back is swallowed, so the only way out is the img_back button and its quit dialog.
     */
    override fun onBackPressed() {}

    /**
     * Moves one question forward or back and redraws the counter. Forward stops at the last
     * question and refuses to leave an unanswered one; reaching the last question relabels the
     * button 提交. Back stops at the first question and always restores 下一题. Example with 10
     * questions: at index 8 with an answer, forward gives index 9, the label 提交 and the counter
     * 10/10.
     */
    private fun navigate(isNext: Boolean) {
        //判断集合是否有数据
        if (questions == null) {
            return
        }
        if (isNext) {
            //判断是否是最后一题
            if (index == questions!!.size - 1) {
                return
            }
            //判断当前题目是否有选择答案
            val bean = questions!![index]
            if (bean.option == "") {
                showToast("请先作答当前问题")
                return
            }
            index++
            showCurrentQuestion()
            //判断是否是最后一题
            if (index == questions!!.size - 1) {
                (findCachedView(R.id.tv_next)!! as TUITextView).text = "提交"
            }
        } else {
            if (index == 0) return
            index--
            showCurrentQuestion()
            //之前是提交，则改为下一题
            (findCachedView(R.id.tv_next)!! as TUITextView).text = "下一题"
        }
        (findCachedView(R.id.progressText)!! as TextView).text = SpanBuilder.of(
            (index + 1).toString()
        )
            .append("/${questions!!.size}")
            .setColor(R.color.color_v2_999)
            .setSize(12, true)
            .build()
    }

    private fun loadQuestions() {
        showLoading("")
        // This activity is handed to the presenter as the view before loadQuestions is requested,
        // and the question set arrives through showQuestion.
        presenter.startAssess(assessId, orderId, examType, this)

        presenter.loadQuestions()
    }

    /**
     * 选项转换字母
     */
    private fun optionLetter(list: List<QuestionOption>, id: String): String {
        // Turns the 1-based position of the option whose id matches into a letter, so a match on
        // the third option gives C. An empty id gives an empty string, and so does a position past
        // 10.
        if(id == "") return ""
        //所选择答案的位置
        var pos = 0
        run foreach@{
            list.forEach {
                pos++
                if (it.optionId == id) {
                    return@foreach
                }
            }
        }
        return when (pos) {
            1 -> "A"
            2 -> "B"
            3 -> "C"
            4 -> "D"
            5 -> "E"
            6 -> "F"
            7 -> "G"
            8 -> "H"
            9 -> "I"
            10 -> "J"
            else -> ""
        }
    }

    /**
     * Shows the question at index: its text, then its stored answer marked through strategy, then
     * its options refreshed into the list.
     */
    private fun showCurrentQuestion() {
        val bean = questions!![index]

        (findCachedView(R.id.questionText)!! as PFMTextView).text = bean.contents

        strategy.setSelectedOptionId(bean.option)
        //设置答案内容
        val options = bean.options
        RecyclerUtils.refreshData(options, strategy, adapter)
    }

    private fun submitAnswers() {
        //存放答案的集合
        val subData = mutableListOf<ExamSubBean>()
        // Each answer is sent as number, letter, topic id and option id; an unanswered question
        // goes out with an empty option id and an empty letter.
        var subNum = 0 //答题号，从1开始
        questions!!.forEach {
            subNum++

            subData.add(
                ExamSubBean(
                    subNum,
                    optionLetter(it.options, it.option),
                    it.topicId,
                    it.option
                )
            )
        }

        showLoading("")
        //将答案提交给服务器
        LogUtil.error(
            "AssessPageActivity",
            "输出提交的JSON--->" + JSON.toJSONString(subData)
        )
        presenter.submitAnswer(orderId, JSON.toJSONString(subData))
    }

    /**
     * Builds the same answer list as submitAnswers, but stops at the first unanswered question and
     * names it by its 1-based number, e.g. 第3题, without showing loading or sending anything. A
     * complete list goes to presenter.saveAnswer.
     */
    private fun validateAndSubmit() {
        //存放答案的集合
        val subData = mutableListOf<ExamSubBean>()
        var subNum = 0//答题号，从1开始
        questions!!.forEach {
            subNum++
            subData.add(
                ExamSubBean(
                    subNum,
                    optionLetter(it.options, it.option),
                    it.topicId,
                    it.option
                )
            )
            //判断当前题目是否有选择答案
            if (it.option == "") {
                showToast("您的测评第${subNum}题还未选择答案哦~")
                return
            }
        }

        showLoading("")
        //将答案提交给服务器
        LogUtil.error(
            "AssessPageActivity",
            "输出提交的JSON--->" + JSON.toJSONString(subData)
        )
        presenter.saveAnswer(orderId, JSON.toJSONString(subData))
    }

    override fun showQuestion(data: AssessQueBean) {
        // The instruction dialog is shown before the topic list is checked, so it also appears
        // when the load fails and the screen closes.
        JoinAssessDialog(this, data.instruction).show()
        questions = data.topicVos

        if (questions == null) {
            showToast("获取测评失败！")
            finish()
            return
        }

        (findCachedView(R.id.progressText)!! as TextView).text = SpanBuilder.of(
            (if (data.checkPosition == 0) 1 else data.checkPosition).toString()
        )
            .append("/${questions!!.size}")
            .setColor(R.color.color_v2_999)
            .setSize(12, true)
            .build()

        // checkPosition is the 1-based question to resume at, with 0 meaning start: checkPosition
        // 4 gives index 3 and the counter 4/n, matching navigate's index + 1.
        index = if (data.checkPosition == 0) {
            0
        } else {
            data.checkPosition - 1
        }
        showCurrentQuestion()
        // Resuming on the final question, or a set of one question, starts the button as 提交.
        if (index == questions!!.size - 1) {
            (findCachedView(R.id.tv_next)!! as TUITextView).text = "提交"
        }
    }
}
