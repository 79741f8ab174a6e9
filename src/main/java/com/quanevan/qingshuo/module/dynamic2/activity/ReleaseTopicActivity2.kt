/*
 * Screen for writing a post, optionally tied to a topic, with up to nine attached images,
 * submitted through the presenter. On setup it asks the presenter for an upload credential, and
 * setTencentSign stores it and initialises the shared uploader. Picked files go to the uploader
 * only once that credential exists; otherwise the user is told and a new credential is requested.
 * Upload progress and results come back as tagged events, which show or hide the loading dialog
 * and add each uploaded image to the grid adapter, whose paths complete() sends with the text and
 * the anonymity flag.
 */
package com.quanevan.qingshuo.module.dynamic2.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.GridLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View

import butterknife.OnClick

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.event.Event
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean
import com.quanevan.qingshuo.module.bean.UpLoadImageBean
import com.quanevan.qingshuo.module.dynamic.adapter.DynamicImageUploadAdapter
import com.quanevan.qingshuo.module.dynamic.bean.TopicBean
import com.quanevan.qingshuo.module.dynamic2.contract.ReleaseDynamicContact
import com.quanevan.qingshuo.module.dynamic2.presenter.ReleaseDynamicPresenter
import com.quanevan.qingshuo.module.dynamic.veiw.DynamicInputContainer2
import com.quanevan.qingshuo.utils.UpLoadImageUtils
import dd.PermissionSelector
import dd.MultiFileCallback

import kotlinx.android.synthetic.main.activity_release_topic.*

import java.io.File

class ReleaseTopicActivity2 : MVPActivity<ReleaseDynamicPresenter>(), ReleaseDynamicContact.View, DynamicInputContainer2.DynamicInputContainerListener, DynamicImageUploadAdapter.OnInsertListener {


    private var imageSelector: PermissionSelector? = null
    private var adapter: DynamicImageUploadAdapter? = null
    /**
     * Set only by setTencentSign; while it is still null, picked files are not uploaded.
     */
    var tencentBean: QCloudCredentialBean? = null
    private var topicBean: TopicBean? = null

    companion object {

        /**
         * Passes the topic as an extra so that onContentViewSet can show it as the preselected
         * label.
         */
        fun startSelf(activity: Activity, topicBean: TopicBean) {
            val intent = Intent(activity, ReleaseTopicActivity2::class.java)
            intent.putExtra(EXTRA_TOPIC_DATA, topicBean)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }

        private const val IMAGE = 233
        private const val EXTRA_TOPIC_DATA = "extra_topic_data"
    }

    var upLoadImageUtils: UpLoadImageUtils? = null
    /**
     * Files are not added to the grid here; they appear only when the upload result event arrives.
     * The null-credential branch wraps its toast and its new credential request in runOnUiThread.
     */
    private val callback = object : MultiFileCallback {
        override fun onFilesReady(fileList: List<File>) {
            if (tencentBean == null) {
                runOnUiThread {
                    showToast("获取照片签名异常，请重新选择照片")
                    mPresenter.getTencentSign()
                }
            } else {
                for (file in fileList) {
                    // Each file is submitted separately with mode 1, so three picked files start
                    // three uploads.
                    upLoadImageUtils!!.upLoadImage(file.absolutePath, 1)
                }
            }
        }
    }

    override fun layoutId(): Int = R.layout.activity_release_topic

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        imageSelector = PermissionSelector.create(this);
        input_container.etContent = et_content
        input_container.setOnDynamicInputContainerListener(this)
        upLoadImageUtils = UpLoadImageUtils.getInstance()
        recycler_content.setHasFixedSize(true)
        recycler_content.layoutManager = GridLayoutManager(this, 4)
        adapter = DynamicImageUploadAdapter()
        adapter!!.setOnInsertListener(this)
        recycler_content.adapter = adapter
        // Requested before any image can be picked, so that the callback usually finds a
        // credential ready.
        mPresenter.getTencentSign()

        // The label and hint change only when a topic extra exists; otherwise the layout's default
        // prompt stays.
        if (intent.getParcelableExtra<Parcelable>(EXTRA_TOPIC_DATA) != null) {
            topicBean = intent.getParcelableExtra(EXTRA_TOPIC_DATA)
            tv_label.text = topicBean!!.topic
            tv_topic_hint.text = ""
        }
        et_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Marks the button as selected for any text, even whitespace only; complete()
                // trims the text, so whitespace alone is still rejected.
                btn_complete.isSelected = et_content.text.toString() != ""
            }
        })
    }

    override fun onPhotoSelected() {
        onInsert()
    }

    override fun onEditorClicked() {
        // Sends only a key-down backspace to the editor, which deletes one character before the
        // cursor.
        et_content.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
    }

    override fun onInsert() {
        // Caps the grid at nine images: with 4 already added the picker allows 5 more, and with 9
        // it is not opened at all.
        val limit = 9 - adapter!!.list.size
        if (limit == 0) return
        imageSelector!!.pickImages(IMAGE, limit, callback)
    }

    @OnClick(R.id.btn_back, R.id.ll_label_container, R.id.btn_complete)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btn_back -> {
                finish()
            }
            R.id.btn_complete -> {
                complete()
            }
            // Request code 10000 must match the branch in onActivityResult that reads the chosen
            // topic.
            R.id.ll_label_container -> {
                //启动话题列表
                TopicSearchActivity.startSelf(this, 10000)
            }
        }
    }

    private fun complete() {
        if (et_content.text.toString().trim().isEmpty()) {
            showToast("请输入内容")
            return
        }

        // Without a chosen topic, -1 is sent as the topic id.
        if(topicBean != null) {
            mPresenter.completeTopic(topicBean!!.id,
                    et_content.text.toString().trim(),
                    input_container.isAnonymous,
                    adapter!!.getListPath())
        } else {
            mPresenter.completeTopic(-1,
                    et_content.text.toString().trim(),
                    input_container.isAnonymous,
                    adapter!!.getListPath())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            10000 -> {
                if(resultCode == Activity.RESULT_OK) {
                    // On RESULT_OK the returned intent is expected to carry the topic under this
                    // key; it replaces any topic given at launch.
                    topicBean = data!!.getParcelableExtra<TopicBean>("EXTRA_TOPIC_INFO")
                    tv_label.text = topicBean!!.topic
                    tv_topic_hint.text = ""
                }
            }
        }
    }

    override fun setTencentSign(data: QCloudCredentialBean) {
        this.tencentBean = data
        // Runs on every new credential, including the re-requests after a missing or invalid key,
        // so the uploader always uses the latest one.
        if (upLoadImageUtils != null) {
            upLoadImageUtils!!.init(context, data)
        } else {
            upLoadImageUtils = UpLoadImageUtils.getInstance()
            upLoadImageUtils!!.init(context, data)
        }
    }

    override fun onEventReceived(event: Event<*>) {
        when (event.tag) {
            "event_register_upload_head" -> {
                runOnUiThread {
                    dismissLoadingDialog()
                    // The local source file and the remote path are added together, so the
                    // adapter's preview list and path list stay in step; nothing is added once the
                    // screen is finishing.
                    val bean = event.body as UpLoadImageBean
                    if (!isFinishing) {
                        val fileList = listOf(File(bean.srcPath!!))
                        val list = listOf(bean.path)
                        adapter!!.add(fileList, list)
                    }
                }
            }
            "up_load_img_success" -> {
                runOnUiThread {
                    dismissLoadingDialog()
                }
            }
            "up_load_img" -> {
                runOnUiThread {
                    showLoadingDialog(null)
                }
            }
            "event_register_upload_error" -> {
                runOnUiThread {
                    dismissLoadingDialog()
                    showToast(event.body as String)
                }
            }
            "up_load_invalid_access_key_id" -> {
                // Only fetches a new credential, which setTencentSign then gives to the uploader;
                // this handler does not resubmit any files.
                runOnUiThread {
                    mPresenter.getTencentSign()
                }
            }
        }
    }

}
