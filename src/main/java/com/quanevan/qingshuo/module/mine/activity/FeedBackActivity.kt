/*
 * Collects a feedback submission made of a type choice, a description, contact text and uploaded
 * images. On start it selects the first type and asks the presenter for a cloud storage
 * credential, which onCredential hands to a shared uploader. Picking a photo then starts an
 * upload, and progress and results arrive as tagged events that are routed to UI-thread handlers.
 * imagePaths gains a remote path whenever the adapter gains an image, and deletion removes by the
 * adapter's index. The text watcher and deletion both recompute the submit button's selected
 * state, and submit passes the paths, type, description and contact to the presenter.
 */
package com.quanevan.qingshuo.module.mine.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.OnClick

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean
import com.quanevan.qingshuo.module.bean.UpLoadImageBean
import com.quanevan.qingshuo.ui.dialog.SelectImageDialog

import java.io.File

import app.exchange.FeedbackImageAdapter
import mine.contract.UploadImages
import app.analytics.TaggedEvent
import dd.FileCallback
import dd.PermissionSelector
import kotlinx.android.synthetic.main.activity_feedback.*
import app.mine.presenter.FeedbackPresenter
import app.util.CosImageUploader

@SuppressLint("NonConstantResourceId")
class FeedBackActivity : MVPActivity<FeedbackPresenter>(),
        UploadImages.UploadImagesView, FeedbackImageAdapter.FeedbackListener {

    /**
     * These are the values stored in checkedType; the third option uses the literal 3 in
     * updateCheckState.
     */
    companion object {
        const val TYPE_FIRST = 1
        const val TYPE_SECOND = 2
    }

    private lateinit var imageSelector: PermissionSelector
    private lateinit var imageAdapter: FeedbackImageAdapter

    /**
     * Stays null until the presenter delivers a credential; onImageSelected checks it to decide
     * whether an upload can start.
     */
    private var credentialBean: QCloudCredentialBean? = null
    private var uploader: CosImageUploader? = null

    /**
     * Holds the remote paths of uploaded images, which are sent with the submission. It may stay
     * empty when a description is given.
     */
    private val imagePaths = mutableListOf<String>()

    private var checkedType = TYPE_FIRST

    override fun getLayoutId() = R.layout.activity_feedback

    override fun initView(savedInstanceState: Bundle?) {
        rvImages.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@FeedBackActivity, LinearLayoutManager.HORIZONTAL, false)
            imageAdapter = FeedbackImageAdapter().apply { setListener(this@FeedBackActivity) }.also { adapter = it }
        }
        imageSelector = PermissionSelector.create(this)
        //默认第一种反馈类型
        updateCheckState(true, false, false)
        // Requested up front so the uploader is initialised before the user picks a photo.
        presenter.requestCredential()

        etDesc.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val desc = etDesc.text.toString().trim()
                // The button is selected when there is a non-blank description or at least one
                // uploaded image; for example, "  " with no images gives false. This sets only the
                // visual state, because submit validates again.
                btn_submit.isSelected = !(desc == "" && imagePaths.isEmpty())
            }
        })
    }

    /**
     * View work is posted with runOnUiThread so it runs on the main thread; "finish_page" calls
     * finish directly.
     */
    override fun onEventReceived(event: TaggedEvent<*>) {
        when (event.tag) {
            "up_load_img_success" -> {
                runOnUiThread { hideLoadingDialog() }
            }
            "event_feed_back_img" -> {
                runOnUiThread { handleUploadedImage(event) }
            }
            "finish_page" -> {
                finish()
            }
            "up_load_img" -> {
                runOnUiThread { showLoadingDialog() }
            }
            "up_load_invalid_access_key_id" -> {
                // An invalid access key leads to a fresh credential request, which re-initialises
                // the uploader in onCredential. The failed image is not resent here.
                runOnUiThread { retryUpload() }
            }
            "event_register_upload_error" -> {
                runOnUiThread { showUploadError(event) }
            }
        }
    }

    private fun showLoadingDialog() {
        showLoading(null)
    }

    private fun hideLoadingDialog() {
        dismissLoading()
    }

    private fun retryUpload() {
        presenter.requestCredential()
    }

    private fun showUploadError(event: TaggedEvent<*>) {
        hideLoadingDialog()
        // The body is cast to String, so any other body type would throw a ClassCastException.
        showToast(event.body as String)
    }

    private fun handleUploadedImage(event: TaggedEvent<*>) {
        hideLoadingDialog()
        val uploadBean = event.body as UpLoadImageBean
        // Only results tagged with the same type passed to uploadImage in onImageSelected are
        // added; other results just close the loading dialog.
        if (uploadBean.type == 110) {//反馈
            imageAdapter.addImage(File(uploadBean.srcPath))
            // The local file is shown in the list, while the remote path is kept for submission.
            imagePaths.add(uploadBean.path)
            btn_submit.isSelected = true
        }
    }

    override fun onCredential(bean: QCloudCredentialBean) {
        credentialBean = bean
        // The uploader singleton is fetched once and re-initialised with each new credential.
        if (uploader == null) {
            uploader = CosImageUploader.getInstance()
        }
        uploader!!.init(context, bean)
    }

    override fun onDeleteImage(index: Int) {
        // An index with no matching path leaves imagePaths unchanged, but the button state below
        // is still recomputed.
        if (!imagePaths.isEmpty() && imagePaths.size > index) {
            imagePaths.removeAt(index)
        }
        val desc = etDesc.text.toString().trim()
        btn_submit.isSelected = !(desc == "" && imagePaths.isEmpty())
    }

    override fun onAddImage() {
        //添加图片
        SelectImageDialog(this).apply {
            setListener(object : SelectImageDialog.SelectImageListener {
                override fun onCamera() {
                    // Camera and album both send the chosen file to imageCallback; the other two
                    // dialog options do nothing.
                    imageSelector.takePhoto(2, false, imageCallback)
                }

                override fun onAlbum() {
                    imageSelector.pickImage(1, false, imageCallback)
                }

                override fun onRepository() {

                }

                override fun onDelete() {

                }
            })
        }.show()
    }

    //选择图片回调
    private val imageCallback: FileCallback = FileCallback { file -> onImageSelected(file) }

    private fun onImageSelected(file: File) {
        // Without a credential no upload can start, so the user is asked to reselect and a new
        // credential is requested.
        if (credentialBean == null) {
            runOnUiThread { showSignatureError() }
        } else {
            uploader!!.uploadImage(file.absolutePath, 110)
        }
    }

    private fun showSignatureError() {
        showToast("获取照片签名异常，请重新选择照片")
        presenter.requestCredential()
    }

    @OnClick(R.id.tv_check1, R.id.tv_check2, R.id.tv_check3, R.id.btn_submit)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.tv_check1 -> updateCheckState(true, false, false)
            R.id.tv_check2 -> updateCheckState(false, true, false)
            R.id.tv_check3 -> updateCheckState(false, false, true)
            R.id.btn_submit -> {
                val desc = etDesc.text.toString()
                // Submit requires a non-blank description or at least one image. Contact is
                // optional, and both texts are sent untrimmed.
                if (TextUtils.isEmpty(desc.trim()) && imagePaths.isEmpty()) {
                    showToast("请描述您的问题或建议，以便我们跟进解决")
                    return
                }
                val contact = etContact.text.toString()
                presenter.uploadFiles(imagePaths, checkedType, desc, contact)
            }
        }
    }

    private fun updateCheckState(isFirst: Boolean, isSecond: Boolean, isThird: Boolean) {
        tv_check1.isSelected = isFirst
        tv_check2.isSelected = isSecond
        tv_check3.isSelected = isThird
        // The first true flag wins, and all false also gives 3; for example, (false, false, true)
        // gives 3.
        checkedType = if (isFirst) TYPE_FIRST else if (isSecond) TYPE_SECOND else 3
    }

}
