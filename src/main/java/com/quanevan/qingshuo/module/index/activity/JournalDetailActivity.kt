/*
 * Shows a growth journal article with a toolbar that fades in as the page scrolls. initData sets
 * up the fade, reads EXTRA_ID and asks the presenter for the details. If a GrowthJournalV2Bean was
 * passed as EXTRA_DETAIL, its cover, title, read count and author are shown at once. When the
 * presenter calls showJournalDetails, the fuller data fills the page and is stored in detailBean.
 * The chat, mentor and share actions read detailBean and do nothing until it is set.
 */
package com.quanevan.qingshuo.module.index.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import app.util.ShareUtils
import app.util.StatusBarUtils
import app.presenter.JournalDetailPresenter
import app.contract.JournalDetailsContract
import butterknife.OnClick
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity
import com.quanevan.qingshuo.module.consult.activity.MentorDetailActivity
import com.quanevan.qingshuo.module.index.bean.GrowthJournalV2Bean
import com.quanevan.qingshuo.module.index.bean.JournalDetailsBean
import com.quanevan.qingshuo.ui.activity.LoginActivity
import com.quanevan.qingshuo.ui.dialog.ShareDialog
import com.quanevan.qingshuo.utils.RoundedImageView
import com.quanevan.qingshuo.view.MonitorNestedScrollView
import com.quanevan.qingshuo.view.PFMTextView
import com.quanevan.qingshuo.view.tui.TUIImageView
import com.quanevan.qingshuo.view.tui.TUITextView
import image.glide.ImageLoader
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.min

/**
 * 功能介绍: 成长日志详情
 */
@SuppressLint("NonConstantResourceId", "SetTextI18n")
class JournalDetailActivity : MVPActivity<JournalDetailPresenter>(), JournalDetailsContract.JournalDetailsView {

    /**
     * Set from EXTRA_ID, or -1 when the extra is missing. It is sent to the presenter and also
     * forms the shared link.
     */
    private var journalId = 0
    /**
     * Stays null until the presenter delivers details, and the click handlers check for that.
     */
    private var detailBean: JournalDetailsBean? = null

    override fun showJournalDetails(bean: JournalDetailsBean) {
        detailBean = bean

        // When a preview bean was passed, its cover is already shown, so the cover is only loaded
        // here when none was passed.
        if (intent.getParcelableExtra<Parcelable>(EXTRA_DETAIL) == null) {
            ImageLoader.load(this, findViewById<ImageView>(R.id.img_cover), bean.cover_url)
        }
        findViewById<PFMTextView>(R.id.tv_title).text = bean.title
        if (bean.keyword != null) {
            // Splits on the full-width comma and shows only the first part, so "A，B" shows "A". An
            // empty keyword splits to a single empty string, which hides the label.
            val keyword: List<String> = listOf(*bean.keyword.split("，".toRegex()).toTypedArray())
            if (keyword.isNotEmpty() && keyword[0].isNotEmpty()) {
                findViewById<TUITextView>(R.id.tv_keyword).text = keyword[0]
                findViewById<TUITextView>(R.id.tv_keyword).visibility = View.VISIBLE
            } else {
                findViewById<TUITextView>(R.id.tv_keyword).visibility = View.GONE
            }
        } else {
            findViewById<TUITextView>(R.id.tv_keyword).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_read_count).text = bean.browse_number.toString() + "阅读"
        ImageLoader.load(this, findViewById<RoundedImageView>(R.id.img_mentor_avatar), bean.teacher_photo)
        findViewById<PFMTextView>(R.id.tv_mentor_name).text = bean.teacher_name
        // The mentor name also goes into the toolbar title, which appears only once the toolbar is
        // fully opaque.
        findViewById<PFMTextView>(R.id.tv_toolbar_name).text = bean.teacher_name
        findViewById<AppCompatTextView>(R.id.tv_mentor_job).text = bean.job
        // HTML_STYLE is put in front of the content so its font size, colour and spacing rules
        // apply to the article body.
        findViewById<WebView>(R.id.web_content).loadDataWithBaseURL(null, HTML_STYLE + bean.content, "text/html", "utf-8", null)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_journal_detail
    }

    override fun initData(bundle: Bundle?) {
        setupScrollListener()
        // A transparent WebView background lets the layout behind it show through.
        findViewById<WebView>(R.id.web_content).setBackgroundColor(0)
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        StatusBarUtils.setLightStatusBar(this, true)

        journalId = intent.getIntExtra(EXTRA_ID, -1)
        // The details are requested even when a preview bean was passed; the preview only fills
        // the page until they arrive.
        presenter.loadJournalDetails(journalId)

        if (intent.getParcelableExtra<Parcelable>(EXTRA_DETAIL) != null) {
            // The extra is cast to GrowthJournalV2Bean, so the caller must pass that type under
            // EXTRA_DETAIL.
            val detail = intent.getParcelableExtra<Parcelable>(EXTRA_DETAIL)!! as GrowthJournalV2Bean?
            if (detail != null) {
                ImageLoader.load(this, findViewById<ImageView>(R.id.img_cover), detail.coverUrl)
                findViewById<PFMTextView>(R.id.tv_title).text = detail.title
                findViewById<TextView>(R.id.tv_read_count).text = detail.browseNumber.toString() + "阅读"
                findViewById<PFMTextView>(R.id.tv_mentor_name).text = detail.author
            }
        }
    }

    @OnClick(R.id.img_back, R.id.btn_share, R.id.img_chat, R.id.ll_mentor_info)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.img_back -> finish()
            R.id.img_chat -> {
                // Chat, mentor profile and share all require login first; without it, the login
                // screen opens and nothing else happens.
                if (!App.isLoggedIn()) {
                    LoginActivity.launchLoginSafely(this)
                    return
                }
                // Does nothing until the presenter has loaded details with an IM account.
                if (detailBean?.imAccount != null) {
                    FaceMentorChatActivity.startChat(this, detailBean!!.imAccount)
                }
            }
            R.id.ll_mentor_info -> {
                if (!App.isLoggedIn()) {
                    LoginActivity.launchLoginSafely(this)
                    return
                }
                if (detailBean?.teacherId != null) {
                    MentorDetailActivity.launch(this, null, detailBean!!.teacherId)
                }
            }
            R.id.btn_share -> {
                if (!App.isLoggedIn()) {
                    LoginActivity.launchLoginSafely(this)
                    return
                }
                // Sharing waits for the loaded details because shareJournal reads them without a
                // null check.
                if (detailBean == null) return
                val shareDialog = ShareDialog(this)
                // The index chosen in the share dialog is passed on as the target media for
                // ShareUtils.
                shareDialog.setOnShareSelected { index -> shareJournal(this, index) }
                shareDialog.show()
            }
        }
    }

    /**
     * Builds the link from journalId, and uses the title and cover from the loaded details. The
     * description is the article content with its HTML tags removed and trimmed.
     */
    private fun shareJournal(activity: JournalDetailActivity, media: Int) {
        val shareUrl: String = "http://m.journal.example/art/" + activity.journalId
        val shareTitle = activity.detailBean!!.title
        val shareThumb = activity.detailBean!!.cover_url
        val desc: String = activity.stripHtml(activity.detailBean!!.content).trim()
        ShareUtils.shareWebPage(activity, shareUrl, shareTitle, shareThumb, desc, media, ShareUtils.ShareType.MAGAZINE, null)
    }

    /**
     * <br/> is turned into a newline before all tags are removed, otherwise the break would
     * vanish. Only the exact <br/> form counts, so <br> and <br /> are dropped with no newline.
     * For example, "<p>a<br/>b</p>" gives "a\nb". Entities such as &nbsp; are left as they are.
     */
    fun stripHtml(extHtml: String): String {
        var p: Pattern
        var m: Matcher
        val regEx_space = "<br/>"
        var htmlStr = extHtml
        p = Pattern.compile(regEx_space, Pattern.CASE_INSENSITIVE)
        m = p.matcher(htmlStr)
        htmlStr = m.replaceAll("\n")

        // 定义HTML标签的正则表达式
        val regEx_html = "<[^>]+>"
        p = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE)
        m = p.matcher(htmlStr)
        htmlStr = m.replaceAll("")
        return htmlStr
    }

    private fun setupScrollListener() {
        // 滚动到该距离时标题栏完全不透明
        val SCROLL_MAX = 600

        // Starts fully transparent so the toolbar matches a page that has not been scrolled.
        updateTitleAlpha(0f)
        findViewById<MonitorNestedScrollView>(R.id.scroll_view).setOnScrollListener(object : MonitorNestedScrollView.ScrollListener {
            override fun onScrollStateChanged(view: NestedScrollView, scrollState: Int) { /* ignored */
            }

            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                // Progress is the scroll offset divided by SCROLL_MAX. For example, t = 300 gives
                // 0.5, and t = 900 gives 1.5, which is clamped later.
                updateTitleAlpha(t * 1.0f / SCROLL_MAX)
            }
        })
    }

    private fun updateTitleAlpha(progress: Float) {
        // Keeps progress in 0..1, so scrolling back past the top or beyond 600 px cannot give an
        // out-of-range alpha.
        val clamped = max(min(progress, 1f), 0f)
        // White with alpha scaled from progress; 0.5 gives 127 after truncation.
        val color = Color.argb((255 * clamped).toInt(),255, 255, 255)
        // If the toolbar already has exactly this colour, nothing is updated. Most scroll events
        // past 600 px end here.
        if (findViewById<LinearLayout>(R.id.ll_toolbar).background != null && findViewById<LinearLayout>(R.id.ll_toolbar).background is ColorDrawable && (findViewById<LinearLayout>(R.id.ll_toolbar).background as ColorDrawable).color == color) {
            return
        }
        // The title and divider show only when progress reaches exactly 1, meaning the scroll
        // offset is at least 600.
        findViewById<PFMTextView>(R.id.tv_toolbar_name).visibility= if (clamped == 1f) View.VISIBLE else View.INVISIBLE
        findViewById<View>(R.id.toolbar_divider).visibility= if (clamped == 1f) View.VISIBLE else View.INVISIBLE
        // The selected state of the back and share icons changes with full opacity, so their look
        // can differ on the opaque bar.
        findViewById<TUIImageView>(R.id.img_back).isSelected= clamped == 1f
        findViewById<TUIImageView>(R.id.btn_share).isSelected= clamped == 1f
        findViewById<LinearLayout>(R.id.ll_toolbar).setBackgroundColor(color)
    }

    companion object {
        const val EXTRA_ID = "id"
        const val EXTRA_DETAIL = "detail"
        /**
         * Holds font and paragraph styles plus body margin, line height and letter spacing. The
         * article HTML is appended to it.
         */
        const val HTML_STYLE = "<style>* {font-size:16px;}p {color:#424242;}</style>" +
                "<body style='margin:0;padding:0;line-height:1.5;letter-spacing:3px;'></body>"

        /**
         * Opens the page with no preview, so the cover and text appear only after the presenter's
         * response.
         */
        fun startById(activity: Activity, id: Int) {
            val intent = Intent(activity, JournalDetailActivity::class.java)
            intent.putExtra(EXTRA_ID, id)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }

        @JvmStatic
        fun startWithDetail(activity: Activity, bean: GrowthJournalV2Bean?, id: Int) {
            val intent = Intent(activity, JournalDetailActivity::class.java)
            intent.putExtra(EXTRA_DETAIL, bean)
            intent.putExtra(EXTRA_ID, id)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }
}
