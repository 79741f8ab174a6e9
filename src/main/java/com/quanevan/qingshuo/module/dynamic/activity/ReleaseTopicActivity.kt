/*
 * Provides a screen for writing and publishing a post, optionally under a topic, with content, a
 * title, an anonymity flag and a capped number of uploaded images. initData asks the presenter for
 * an upload credential, and onCredentialReceived stores it and initialises the shared uploader.
 * Picked images pass from pickCallback to onImagesSelected, which uploads each file. Upload
 * progress and results return as tagged events that are handled on the UI thread, and each
 * successful upload is added to the adapter whose paths submit sends. The topic comes from the
 * launch intent or from the topic search result, and both delete paths remove a whole bracketed
 * emoji token before the cursor.
 */
package com.quanevan.qingshuo.module.dynamic.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import butterknife.OnClick

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean
import com.quanevan.qingshuo.module.bean.UpLoadImageBean
import com.quanevan.qingshuo.module.dynamic.bean.TopicBean
import com.quanevan.qingshuo.module.dynamic.veiw.DynamicInputContainer2
import com.quanevan.qingshuo.view.DisableRecyclerView
import com.quanevan.qingshuo.view.FilterEditText
import com.quanevan.qingshuo.view.tui.TUILinearLayout
import com.quanevan.qingshuo.view.tui.TUITextView

import java.io.File

import app.analytics.TaggedEvent
import app.dynamic.PublishDynamicContract
import app.dynamic.presenter.PublishDynamicPresenter
import app.dynamic2.DynamicImageAdapter
import app.util.CosImageUploader
import app.util.LogUtil

import dd.MultiFileCallback
import dd.PermissionSelector

@SuppressLint("SetTextI18n")
class ReleaseTopicActivity : MVPActivity<PublishDynamicPresenter>(), PublishDynamicContract.PublishView, DynamicInputContainer2.DynamicInputContainerListener, DynamicImageAdapter.OnPermissionGrantedListener {

    /**
     * Stays null when no topic was passed in or chosen, and submit then publishes with topic id
     * -1.
     */
    private var topic: TopicBean? = null

    private lateinit var adapter: DynamicImageAdapter
    private var photoPicker: PermissionSelector? = null

    /**
     * Set only by onCredentialReceived; while it is null, onImagesSelected refuses to upload.
     */
    private var credential: QCloudCredentialBean? = null
    /**
     * Receives the files chosen through photoPicker and hands them to onImagesSelected for
     * uploading.
     */
    private val pickCallback: MultiFileCallback = MultiFileCallback {
        onImagesSelected(it as List<File>)
    }
    private var uploader: CosImageUploader? = null

    companion object {
        const val REQUEST_PICK_IMAGE = 233
        const val EXTRA_TOPIC_DATA = "extra_topic_data"

        /**
         * Passes the topic as a parcelable extra, which initData reads back under the same key.
         */
        fun start(activity: Activity, topicBean: TopicBean) {
            val intent = Intent(activity, ReleaseTopicActivity::class.java)
            intent.putExtra(EXTRA_TOPIC_DATA, topicBean)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_release_topic
    }


    override fun initData(bundle: Bundle?) {
        photoPicker = PermissionSelector.create(this)
        findViewById<DynamicInputContainer2>(R.id.input_container).setEtContent(
            findViewById<FilterEditText>(R.id.et_content)
        )
        findViewById<DynamicInputContainer2>(R.id.input_container).setOnDynamicInputContainerListener(this)

        uploader = CosImageUploader.getInstance()


        findViewById<DisableRecyclerView>(R.id.rv_images).setHasFixedSize(true)
        findViewById<DisableRecyclerView>(R.id.rv_images).setLayoutManager(GridLayoutManager(this, 3))
        adapter = DynamicImageAdapter(this)
        adapter.setListener(this)
        findViewById<DisableRecyclerView>(R.id.rv_images).setAdapter(adapter)
        // Requests the upload credential up front so it is likely to be present by the time images
        // are picked.
        presenter.loadCredential()
        // A topic from the launch intent is kept and its name shown; without one, the topic label
        // keeps its layout text.
        val topicBean = intent.getParcelableExtra<TopicBean>(EXTRA_TOPIC_DATA)
        if (topicBean != null) {
            topic = intent.getParcelableExtra<TopicBean>(EXTRA_TOPIC_DATA)
            findViewById<TUITextView>(R.id.tv_topic).setText(topic!!.topic)
        }

        findViewById<FilterEditText>(R.id.et_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // The complete button looks selected for any non-empty text, including whitespace
                // only, which submit still rejects after trimming.
                findViewById<TUITextView>(R.id.btn_complete).isSelected = findViewById<FilterEditText>(R.id.et_content).text.toString() != ""
                // Shows the current character count against 1000, for example "12/1000".
                findViewById<TextView>(R.id.tv_count).text = findViewById<FilterEditText>(R.id.et_content).text.length.toString() + "/1000"

            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })
        findViewById<FilterEditText>(R.id.et_content).setOnKeyListener { view, keyCode, event ->
            onBackspaceKey(view, keyCode, event)
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10000 is the request code that onViewClicked passes to TopicSearchActivity, so only that
        // screen's OK result replaces the topic.
        if (requestCode == 10000 && resultCode == Activity.RESULT_OK) {
            topic = data!!.getParcelableExtra("EXTRA_TOPIC_INFO")
            findViewById<TUITextView>(R.id.tv_topic).setText(topic!!.topic)
        }
    }

    override fun onEventReceived(event: TaggedEvent<*>) {
        // Events may arrive off the main thread, so every handled tag is posted through
        // runOnUiThread before it touches views or the adapter; other tags are ignored.
        when (event.tag) {

            "up_load_img" -> runOnUiThread {
                onUploadImgStarted()
            }
            "up_load_img_success" -> runOnUiThread {
                onUploadImgSucceeded()
            }
            "up_load_invalid_access_key_id" -> runOnUiThread {
                onUploadKeyInvalid()
            }
            "event_register_upload_head" -> runOnUiThread {
                onUploadHeadSucceeded(event)
            }
            "event_register_upload_error" -> runOnUiThread {
                onUploadHeadError(event)
            }
        }
    }

    private fun onUploadImgStarted() {
        showLoading(null)

    }

    private fun onUploadImgSucceeded() {
        dismissLoading()

    }

    private fun onUploadKeyInvalid() {
        // An invalid-key event triggers a fresh credential request, which re-initialises the
        // uploader through onCredentialReceived.
        presenter.loadCredential()

    }

    private fun onUploadHeadError(event: TaggedEvent<*>) {
        dismissLoading()
        showToast(event.body as String)
    }

    private fun onUploadHeadSucceeded(event: TaggedEvent<*>) {
        dismissLoading()

        val bean = event.body as UpLoadImageBean
        // Skips adding the image when the activity is already closing, because the upload result
        // can arrive after the user leaves.
        if (!isFinishing) {
            // The adapter keeps both the local file for display and the uploaded path, and submit
            // later sends those paths.
            adapter.addImagesWithPaths(listOf(File(bean.srcPath)), listOf(bean.path))
        }

    }

    private fun onImagesSelected(fileList: List<File>) {
        val sign = credential
        // With no credential yet, no file is uploaded; the user is told to pick again while a new
        // credential is requested.
        if (sign == null) {
            runOnUiThread {
                showSignatureError()
            }
        } else {
            for (file in fileList) {
                // Each file is uploaded on its own, so each one can raise its own start and
                // success events.
                uploader!!.uploadImage(file.absolutePath, 1)
            }
        }
    }

    private fun showSignatureError() {
        showToast("获取照片签名异常，请重新选择照片")
        presenter.loadCredential()
    }

    private fun onBackspaceKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            val txt = findViewById<FilterEditText>(R.id.et_content).text.toString()
            val cursor = findViewById<FilterEditText>(R.id.et_content).selectionStart
            // An empty field is left to the default key handling.
            if (txt.isEmpty()) {
                return false
            }
            //光标前是"]"时整体删除表情
            if (txt.startsWith("]", cursor - 1) && event.action == KeyEvent.ACTION_DOWN) {
                val beforeBracket = txt.substring(0, cursor - 1)
                val afterCursor = txt.substring(cursor)
                // When no "[" comes before the "]", beforeEmoji keeps all of beforeBracket, so
                // only the "]" is removed; for "ab]", the result is "ab".
                val beforeEmoji = beforeBracket.substring(0, if (beforeBracket.lastIndexOf("[") == -1) beforeBracket.length else beforeBracket.lastIndexOf("["))
                val result = beforeEmoji + afterCursor
                findViewById<FilterEditText>(R.id.et_content).setText(result)
                findViewById<FilterEditText>(R.id.et_content).setSelection(beforeEmoji.length)
                // Returning true consumes the key, so the field does not delete another character.
                return true
            }
        }
        return false
    }

    override fun onPermissionGranted() {
        // Picks only as many images as the adapter still has room for; if MAX_IMAGE_COUNT were 9
        // and 4 images are held, up to 5 more could be picked.
        val remaining = DynamicImageAdapter.MAX_IMAGE_COUNT - adapter.getImageFiles().count()
        // When the grid is full, the picker is not opened.
        if (remaining == 0) return
        photoPicker!!.pickImages(REQUEST_PICK_IMAGE, remaining, pickCallback)
    }

    override fun onPhotoSelected() {
        onPermissionGranted()
    }

    /**
     * Stores the credential and initialises the uploader with it, creating the uploader first if
     * it is still null.
     */
    override fun onCredentialReceived(data: QCloudCredentialBean) {
        credential = data
        if (uploader != null) {
            uploader!!.init(getContext(), data)
        } else {
            uploader = CosImageUploader.getInstance()
            uploader!!.init(getContext(), data)
        }
    }

    /**
     * Handles the delete action from the input container in the same way as onBackspaceKey: a
     * trailing bracketed emoji token before the cursor is removed as a whole.
     */
    override fun onEditorClicked() {
        val txt = findViewById<FilterEditText>(R.id.et_content).text.toString()
        val cursor = findViewById<FilterEditText>(R.id.et_content).selectionStart
        LogUtil.error("onDelEmoji1", "onDelEmoji1")
        //其他的就从选择位置的前一位开始索引
        if (txt != "" && cursor > 0) {
            val string = txt.substring(cursor - 1, cursor)
            if (string == "]") {
                val beforeBracket = txt.substring(0, cursor - 1)
                val afterCursor = txt.substring(cursor)
                val beforeEmoji = beforeBracket.substring(0, if (beforeBracket.lastIndexOf("[") == -1) beforeBracket.length else beforeBracket.lastIndexOf("["))
                val result = beforeEmoji + afterCursor
                LogUtil.error("删除后的消息--->", result)
                findViewById<FilterEditText>(R.id.et_content).setText(result)
                findViewById<FilterEditText>(R.id.et_content).setSelection(beforeEmoji.length)
                return
            }
        }

        //一个删除
        val keyEventDown = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
        val keyEventUp = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)
        findViewById<FilterEditText>(R.id.et_content).onKeyDown(KeyEvent.KEYCODE_DEL, keyEventDown)
        findViewById<FilterEditText>(R.id.et_content).onKeyUp(KeyEvent.KEYCODE_DEL, keyEventUp)
    }

    @OnClick(R.id.btn_back, R.id.img_del_tip, R.id.btn_complete, R.id.tv_label)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btn_back -> finish()
            R.id.btn_complete -> {
                submit()
            }
            R.id.img_del_tip -> {
                findViewById<TUILinearLayout>(R.id.ll_tip).visibility = View.GONE
            }
            R.id.tv_label -> {
                // The request code 10000 must match the check in onActivityResult for the chosen
                // topic to be applied.
                TopicSearchActivity.start(this, 10000)
            }
        }
    }

    fun submit() {

        // Publishing with empty or blank content is refused before any presenter call.
        if (findViewById<FilterEditText>(R.id.et_content).text.toString().trim().isEmpty()) {
            showToast("请输入内容")
            return
        }
        // Title and content are trimmed; the image paths are those of uploads that have already
        // succeeded.
        if (topic != null) {
            val topicId = topic!!.id
            val title = findViewById<FilterEditText>(R.id.et_title).text.toString().trim()
            val content = findViewById<FilterEditText>(R.id.et_content).text.toString().trim()
            val isAnonymous = findViewById<DynamicInputContainer2>(R.id.input_container).isAnonymous
            presenter.publish(topicId, title, content, isAnonymous, adapter.imagePaths)
        } else {
            val title = findViewById<FilterEditText>(R.id.et_title).text.toString().trim()
            val content = findViewById<FilterEditText>(R.id.et_content).text.toString().trim()
            val isAnonymous = findViewById<DynamicInputContainer2>(R.id.input_container).isAnonymous
            // -1L is used as the topic id when no topic was passed in or selected.
            presenter.publish(-1L, title, content, isAnonymous, adapter.imagePaths)
        }
    }


}
