/*
 * Screen for reporting a user or a dynamic. The user picks one of six report categories in a
 * two-column grid, writes a reason, may attach images, and then submits through ReportPresenter.
 * Images are chosen through PermissionSelector and uploaded by CosImageUploader once a cloud
 * credential has arrived in onCredentialLoaded. Upload results come back as tagged events in
 * onEventReceived, which adds each accepted image to both the preview adapter and imagePaths.
 * initView must run first, because it stores the report type and target on the presenter and
 * requests the credential that uploads depend on.
 */
package com.quanevan.qingshuo.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.TaggedEvent
import app.contract2.UploadContract
import app.exchange.FeedbackImageAdapter
import app.ui.dialog.ReportResultDialog
import app.util.CosImageUploader
import app.util.DensityUtil as DimenUtils
import butterknife.OnClick
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.constant.UnLoadImageConstants
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean
import com.quanevan.qingshuo.module.bean.ReportUserItemBean
import com.quanevan.qingshuo.module.bean.UpLoadImageBean
import com.quanevan.qingshuo.ui.dialog.SelectImageDialog
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import decoration.GridItemDecoration
import decoration.RecyclerUtils
import dd.FileCallback
import dd.PermissionSelector
import java.io.File
import kotlinx.android.synthetic.main.activity_report_user.*
import binder.ItemBinder
import app.mine.presenter.ReportPresenter

@SuppressLint("NonConstantResourceId")
class ReportActivity : MVPActivity<ReportPresenter>(), UploadContract.UploadView,
    RecyclerAdapter.OnItemClickListener, FeedbackImageAdapter.FeedbackListener {

    private lateinit var userAdapter: RecyclerAdapter<ReportUserItemBean>
    private lateinit var FeedAdapter: FeedbackImageAdapter
    /**
     * Stays null until the presenter delivers a credential, and imageCallback refuses to upload
     * while it is null.
     */
    private var credential: QCloudCredentialBean? = null
    private lateinit var mSelector: PermissionSelector

    var userId: String = ""
    /**
     * Created or reused only in onCredentialLoaded, so it is set only after a credential has
     * arrived.
     */
    private var uploader: CosImageUploader? = null
    /**
     * Holds the remote paths of uploaded images in the same order as the images in FeedAdapter, so
     * a delete position points at the same entry in both.
     */
    private val imagePaths = ArrayList<String>()

    companion object {
        const val TYPE_USER = 1
        const val TYPE_DYNAMIC = 2
        const val EXTRA_USER_ID = "user_id"
        const val EXTRA_DYNAMIC_ID = "dynamic_id"
        const val EXTRA_TYPE: String = "type"

        //用户举报
        @JvmStatic
        fun launch(activity: Activity, userId: String, type: Int) {
            // Puts the extras that initView reads, and the transition override follows
            // startActivity so that it applies to this launch.
            activity.startActivity(
                Intent(activity, ReportActivity::class.java)
                    .putExtra(EXTRA_USER_ID, userId).putExtra(EXTRA_TYPE, type)
            )
            activity.overridePendingTransition(
                R.anim.in_from_right,
                R.anim.out_to_left
            )
        }

        //动态举报
        @JvmStatic
        fun launchDynamic(activity: Activity, userId: String, dynamicId: String, type: Int) {
            // Adds the dynamic id, which initView passes to the presenter along with the type;
            // launch omits it, so it reads back as null for user reports.
            activity.startActivity(
                Intent(activity, ReportActivity::class.java)
                    .putExtra(EXTRA_USER_ID, userId).putExtra(EXTRA_DYNAMIC_ID, dynamicId)
                    .putExtra(EXTRA_TYPE, type)
            )
            activity.overridePendingTransition(
                R.anim.in_from_right,
                R.anim.out_to_left
            )
        }
    }

    override fun getLayoutId() = R.layout.activity_report_user

    /**
     * Runs each time a credential arrives, including after an invalid-key event triggers a
     * refetch, so an existing uploader is re-initialised with the new credential rather than
     * replaced.
     */
    override fun onCredentialLoaded(bean: QCloudCredentialBean) {
        this.credential = bean
        if (uploader != null) {
            uploader!!.init(this.context, credential)
        } else {
            uploader = CosImageUploader.getInstance()
            uploader!!.init(context, credential)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The user id extra is required, and a launch without it throws here.
        userId = intent.getStringExtra(EXTRA_USER_ID)!!
        // The type falls back to TYPE_USER when the extra is missing.
        val type = intent.getIntExtra(EXTRA_TYPE, TYPE_USER)
        val id = intent.getStringExtra(EXTRA_DYNAMIC_ID)
        presenter.setReportInfo(type, id)

        rvContent.setHasFixedSize(true)
        rvContent.layoutManager = GridLayoutManager(this, 2)
        rvContent.addItemDecoration(
            GridItemDecoration.Builder().setIncludeBottomEdge(false)
                .setSpacing(DimenUtils.DP_10).build()
        )
        val binder = ItemBinder()
        userAdapter = RecyclerAdapter.Builder<ReportUserItemBean>().setOnItemClickListener(this)
            .build()
        rvContent.adapter = userAdapter
        // Six categories in a two-column grid give three rows, and all of them start unchecked.
        val datas = ArrayList<ReportUserItemBean>()
        datas.add(ReportUserItemBean("违法诈骗", false))
        datas.add(ReportUserItemBean("色情低俗", false))
        datas.add(ReportUserItemBean("垃圾广告", false))
        datas.add(ReportUserItemBean("骚扰谩骂", false))
        datas.add(ReportUserItemBean("政治敏感", false))
        datas.add(ReportUserItemBean("虚假不实", false))
        RecyclerUtils.refreshData(datas, binder, userAdapter)

        rvImages.setHasFixedSize(true)
        rvImages.layoutManager =
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL, false
            )
        FeedAdapter = FeedbackImageAdapter()
        FeedAdapter.setListener(this)
        rvImages.adapter = FeedAdapter

        mSelector = PermissionSelector.create(this)
        // Requested last, so uploads stay blocked until onCredentialLoaded has run.
        presenter.fetchCredential()
    }

    @OnClick(R.id.tvSubmit)
    fun onClick() {
        // Concatenates the checked labels; onItemClick keeps at most one item checked, so the
        // result is a single label or empty.
        var content = ""
        for (model in userAdapter.data) {
            if (model.check)
                content += model.content
        }
        if (content == "") {
            showToast("请选择举报类型~")
            return
        }
        val description = etContent.text.toString()
        if (description == "") {
            showToast("请填写举报的理由~")
            return
        }
        // Paths are joined with a trailing comma, so [a, b] gives "a,b," and an empty list gives
        // an empty string.
        val builder = StringBuilder()
        for (path in imagePaths) {
            builder.append(path).append(",")
        }
        showLoading("")
        presenter.submitReport(userId, content, description, builder.toString())
    }

    override fun onItemClick(adapter: RecyclerAdapter<*>, view: View, position: Int) {
        // Enforces a single selection by clearing every item before checking the tapped one, then
        // redrawing the whole list.
        for (model in userAdapter.data)
            model.check = false
        val model: ReportUserItemBean =
            userAdapter.getItem(position) as ReportUserItemBean
        model.check = true
        userAdapter.notifyDataSetChanged()
    }

    override fun onDeleteImage(position: Int) {
        // An out-of-range position is ignored, which leaves imagePaths unchanged.
        if (!imagePaths.isNullOrEmpty() && imagePaths.size > position)
            imagePaths.removeAt(position)
        val content = etDescription.text.toString().trim()
        // The submit button is marked selected when there is description text or at least one
        // image.
        tvSubmit.isSelected = !(content == "" && imagePaths.isEmpty())
    }

    override fun onUploadStart() {
        // Confirming this dialog dismisses it and finishes the activity through
        // DialogExitListener.
        val dialog = ReportResultDialog(context, 1)
        dialog.setOnConfirmClickListener(DialogExitListener(dialog, this))
        dialog.show()
    }

    /**
     * Receives the picked or captured file. Without a credential it warns the user, refetches on
     * the UI thread and drops the file; otherwise it uploads with the feedback-image type that
     * onEventReceived later matches.
     */
    private val imageCallback = FileCallback { input ->
        if (credential == null) {
            runOnUiThread {
                showToast("获取照片签名异常，请重新选择照片")
                presenter.fetchCredential()
            }
        } else {
            // 110 tags images uploaded from this page
            uploader!!.uploadImage(
                input.absolutePath,
                UnLoadImageConstants.EVENT_FEED_BACK_UPLOAD_IMAGE
            )
        }
    }

    override fun onAddImage() {
        val dialog = SelectImageDialog(this)
        dialog.setListener(object : SelectImageDialog.SelectImageListener {
            override fun onCamera() {
                // Camera and album results both go through imageCallback.
                mSelector.takePhoto(2, false, imageCallback)
            }

            override fun onAlbum() {
                mSelector.pickImage(1, false, imageCallback)
            }

            override fun onRepository() {

            }

            override fun onDelete() {

            }
        })
        dialog.show()
    }

    override fun onEventReceived(event: TaggedEvent<*>) {
        // Every branch that touches the UI or the presenter posts its work through runOnUiThread,
        // except finish_page.
        when (event.tag) {
            "up_load_img_success" -> {
                runOnUiThread { dismissLoading() }
            }
            "up_load_img" -> {
                runOnUiThread { showLoading(null) }
            }
            "event_feed_back_img" -> {
                runOnUiThread {
                    dismissLoading()
                    val model = event.body as UpLoadImageBean
                    // Only uploads tagged from this screen are kept. The local source file is
                    // shown in the adapter while the remote path goes into imagePaths, which keeps
                    // the two lists in step.
                    if (model.type == UnLoadImageConstants.EVENT_FEED_BACK_UPLOAD_IMAGE) {
                        FeedAdapter.addImage(File(model.srcPath))
                        imagePaths.add(model.path)
                    }
                }
            }
            "up_load_invalid_access_key_id" -> {
                // A rejected key triggers a new credential fetch, and onCredentialLoaded then
                // re-initialises the uploader.
                runOnUiThread { presenter!!.fetchCredential() }
            }
            "event_register_upload_error" -> {
                runOnUiThread {
                    dismissLoading()
                    // The event body is shown as the error message.
                    showToast(event.body as String)
                }
            }
            "finish_page" -> {
                finish()
            }
        }
    }
}
