/*
 * Lets the user edit their profile: nickname, gender, height, region, relationship status, head
 * image and a photo album of at most eight images. Fields start from the UserInfoBean passed in
 * the intent, and each edit only changes the text shown on screen. Save later reads that text back
 * and sends it, with the head image URL, to the presenter. Picked images are uploaded with
 * CosImageUploader once the presenter has delivered a credential through showCredential. Upload
 * results come back as tagged events, and pickType decides whether a result becomes the head image
 * or a new album photo that is then sent to the presenter.
 */
package com.quanevan.qingshuo.module.mine.activity

import app.activityresult.ActivityResultHelper
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean
import com.quanevan.qingshuo.module.bean.UpLoadImageBean
import com.quanevan.qingshuo.module.consult.bean.MentorsAlbumV2Bean
import com.quanevan.qingshuo.module.mine.bean.UserInfoBean
import com.quanevan.qingshuo.module.mine.dialog.EmotionOrTeacherSelectDialog
import com.quanevan.qingshuo.module.mine.dialog.NumberRangeSelectDialog
import com.quanevan.qingshuo.module.mine.dialog.ProvinceSelectDialog
import com.quanevan.qingshuo.module.mine.dialog.SelectGenderDialog
import com.quanevan.qingshuo.module.mine.view.ModifyDataItemLayout
import com.quanevan.qingshuo.ui.activity.PhotoAlbumPreviewActivity
import com.quanevan.qingshuo.ui.dialog.SelectImageDialog
import com.quanevan.qingshuo.utils.RoundedImageView
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import mine.contract.EditProfileContract
import decoration.DividerItemDecoration
import decoration.RecyclerUtils
import app.analytics.TaggedEvent
import image.glide.GlideHelper
import mentor.adapter.AlbumEditAdapter
import dd.FileCallback
import dd.PermissionSelector
import preview.PhotoPreviewData
import app.mine.presenter.EditProfilePresenter
import app.util.CosImageUploader

/**
 * @Description :  编辑用户资料页面
 */
class EditUserInfoActivity : MVPActivity<EditProfilePresenter>(), EditProfileContract.View,
    RecyclerAdapter.OnItemClickListener, AlbumEditAdapter.OnItemRemovedListener {
    /**
     * Set by showImageChooser before the chooser opens; the upload event treats TYPE_HEAD as the
     * head image and any other value, including this initial -1, as an album photo.
     */
    private var pickType = -1
    private lateinit var albumStrategy: AlbumEditAdapter
    private lateinit var albumAdapter: RecyclerAdapter<MentorsAlbumV2Bean>
    /**
     * Null until showCredential runs; uploadCallback refuses to upload while it is null.
     */
    private var credentialBean: QCloudCredentialBean? = null
    private lateinit var uploadImageUtils: CosImageUploader
    private var imageDialog: SelectImageDialog? = null
    private var uploadPresenter: PermissionSelector? = null
    /**
     * Empty until a head upload succeeds; on save an empty value falls back to the head image from
     * the launching intent.
     */
    private var headImageUrl = ""
    /**
     * UI work is wrapped in runOnUiThread so the callback works whichever thread the selector
     * calls it on; with no credential yet it asks for one again instead of uploading, and the user
     * must pick the photo again.
     */
    private val uploadCallback = FileCallback { imageFile ->
        if (credentialBean == null) {
            runOnUiThread {
                showToast("获取照片签名异常，请重新选择照片")
                presenter.fetchCredential()
            }
        } else {
            uploadImageUtils.uploadImage(imageFile.absolutePath, 1)
        }
    }

    companion object {
        const val TYPE_HEAD = 1
        const val TYPE_ALBUM = 2
        const val REQUEST_CODE_NICKNAME = 7
        const val EXTRA_USER_DATA = "extra_user_data"
        /**
         * Puts the profile into the intent; fillUserInfo and the save branch both read it back
         * with !! and throw if it is absent.
         */
        fun start(activity: Activity, userInfo: UserInfoBean) {
            val intent = Intent(activity, EditUserInfoActivity::class.java)
            intent.putExtra(EXTRA_USER_DATA, userInfo)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_user_info
    }

    /**
     * The uploader instance and album adapter are created before fillUserInfo because it fills the
     * adapter; the credential request comes last and its answer arrives later in showCredential.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        GlideHelper.with(this).load("https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=3175504592,3756207526&fm=26&gp=0.jpg").into(findViewById<RoundedImageView>(R.id.img_header))
        uploadPresenter = PermissionSelector.create(this)
        uploadImageUtils = CosImageUploader.getInstance()
        albumStrategy = AlbumEditAdapter()
        // The strategy reports removals back to onItemRemoved.
        albumStrategy.setListener(this)
        albumStrategy.setEditable(true)
        albumAdapter = RecyclerAdapter.Builder<MentorsAlbumV2Bean>().setContext(this).build()
        findViewById<RecyclerView>(R.id.rv_head).setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        findViewById<RecyclerView>(R.id.rv_head).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rv_head).addItemDecoration(DividerItemDecoration.Builder().build())
        findViewById<RecyclerView>(R.id.rv_head).adapter = albumAdapter
        fillUserInfo()
        presenter.fetchCredential()
    }

    fun fillUserInfo() {
        // Throws if the activity was started without EXTRA_USER_DATA, so entry should go through
        // start.
        val userInfo = intent.getParcelableExtra<UserInfoBean>(EXTRA_USER_DATA)!!
        GlideHelper.with(this).load(userInfo.headImage).into(findViewById<RoundedImageView>(R.id.img_header))
        findViewById<ModifyDataItemLayout>(R.id.btn_nickname).content = userInfo.nickName
        // Only sex 1 shows as 男; every other value, including 0, shows as 女.
        findViewById<ModifyDataItemLayout>(R.id.btn_gender).content = if (userInfo.sex == 1) "男" else "女"
        findViewById<ModifyDataItemLayout>(R.id.btn_height).content = userInfo.height.toString()
        findViewById<ModifyDataItemLayout>(R.id.btn_location).content = userInfo.mobileRegion
        // Codes 1 to 5 map to labels; any other code, such as 0 or 6, shows as 保密.
        findViewById<ModifyDataItemLayout>(R.id.btn_emotion).content = when (userInfo.relationshipStatus) {
            1 -> "单身"
            2 -> "热恋"
            3 -> "求交往"
            4 -> "离异"
            5 -> "已婚"
            else -> "保密"
        }
        RecyclerUtils.setData(userInfo.photoList, albumStrategy, albumAdapter)
    }

    @OnClick(R.id.img_header, R.id.btn_nickname, R.id.btn_gender, R.id.btn_height, R.id.btn_location, R.id.btn_emotion,
        R.id.tv_add, R.id.tv_save)
    fun onClicked(view: View) {
        when (view.id) {
            R.id.img_header -> showImageChooser(TYPE_HEAD)
            // The cap counts photos already in the adapter: with 8 a toast is shown, with 7 the
            // chooser opens and an upload can bring it to 8.
            R.id.tv_add -> if (albumAdapter.count >= 8) {
                showToast("最多添加8张图片哦~")
                return
            } else
                showImageChooser(TYPE_ALBUM)
            R.id.btn_nickname -> {
                // The current nickname text goes out under the "data" key, and the returned "data"
                // value replaces it only when the result reports success.
                ActivityResultHelper.create(this).launchForCallback(Intent(this, ModifyNicknameActivity::class.java)
                        .putExtra("data", findViewById<ModifyDataItemLayout>(R.id.btn_nickname).content.toString()),
                        REQUEST_CODE_NICKNAME) { result ->
                    if (result.success) {
                        findViewById<ModifyDataItemLayout>(R.id.btn_nickname).content =
                                result.data.getStringExtra("data")
                    }
                }
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
            }
            R.id.btn_gender -> {
                val dialog = SelectGenderDialog(this)
                dialog.setListener {
                    // The dialog reports a boolean; true shows 男, false shows 女.
                    findViewById<ModifyDataItemLayout>(R.id.btn_gender).content = if (it) "男" else "女"
                }
                dialog.show()
            }
            R.id.btn_height -> {
                val dialog = NumberRangeSelectDialog(0, this,
                        findViewById<ModifyDataItemLayout>(R.id.btn_height).content.toString())
                dialog.setSelectListener { value, _ -> findViewById<ModifyDataItemLayout>(R.id.btn_height).content = value }
                dialog.show()
            }
            R.id.btn_location -> {
                val dialog = ProvinceSelectDialog(this,
                        findViewById<ModifyDataItemLayout>(R.id.btn_location).content.toString())
                dialog.setSelectListener { value, _ -> findViewById<ModifyDataItemLayout>(R.id.btn_location).content = value }
                dialog.show()
            }
            R.id.btn_emotion -> {
                val dialog = EmotionOrTeacherSelectDialog(1, this,
                        findViewById<ModifyDataItemLayout>(R.id.btn_emotion).content.toString())
                dialog.setSelectListener { value, _ -> findViewById<ModifyDataItemLayout>(R.id.btn_emotion).content = value }
                dialog.show()
            }
            // Values are read from the displayed labels, so the presenter receives text such as
            // "男" or "单身" rather than the numeric codes fillUserInfo started from.
            R.id.tv_save -> {
                showLoading("")
                val nickName = findViewById<ModifyDataItemLayout>(R.id.btn_nickname).content.toString()
                val sexStr = findViewById<ModifyDataItemLayout>(R.id.btn_gender).content.toString()
                val heightStr = findViewById<ModifyDataItemLayout>(R.id.btn_height).content.toString()
                val mobileRegion = findViewById<ModifyDataItemLayout>(R.id.btn_location).content.toString()
                val relationStatus = findViewById<ModifyDataItemLayout>(R.id.btn_emotion).content.toString()
                if (headImageUrl == "") {
                    headImageUrl = intent.getParcelableExtra<UserInfoBean>(EXTRA_USER_DATA)!!.headImage
                }
                presenter.updateProfile(nickName, sexStr, heightStr, mobileRegion, relationStatus, headImageUrl)
                return
            }
            else -> {
            }
        }
    }

    /**
     * Upload progress and results arrive as tagged events; each branch uses runOnUiThread before
     * touching views or the presenter.
     */
    override fun onEventReceived(event: TaggedEvent<*>) {
        when (event.tag) {
            "up_load_img" -> runOnUiThread { showLoading(null as String?) }
            "up_load_img_success" -> runOnUiThread { dismissLoading() }
            "event_register_upload_error" -> runOnUiThread {
                dismissLoading()
                showToast(event.body as String)
            }
            "up_load_invalid_access_key_id" -> runOnUiThread { presenter.fetchCredential() }
            "event_register_upload_head" -> runOnUiThread {
                // Loading is dismissed before the isFinishing check so the indicator is cleared
                // even when the result is then dropped.
                dismissLoading()
                val uploadImageBean = event.body as UpLoadImageBean
                if (isFinishing) {
                    return@runOnUiThread
                }
                if (pickType == TYPE_HEAD) {
                    headImageUrl = uploadImageBean.path
                    GlideHelper.with(this).load(uploadImageBean.path)
                            .error(R.drawable.avatar_rect_placeholder)
                            .placeholder(R.drawable.avatar_rect_placeholder)
                            .into(findViewById<RoundedImageView>(R.id.img_header))
                } else {
                    // A new list is built from the current items plus the uploaded path and handed
                    // to the adapter, so the stored album gains one entry.
                    val list = ArrayList<MentorsAlbumV2Bean>(albumAdapter.data)
                    list.add(MentorsAlbumV2Bean(uploadImageBean.path))
                    albumAdapter.setItems(list, albumStrategy)
                    albumAdapter.notifyDataSetChanged()
                    val all: MutableList<MentorsAlbumV2Bean> = albumAdapter.data
                    // Every album URL is joined with a trailing comma, e.g. "a,b,", and the whole
                    // list is sent, not only the new photo.
                    val builder = StringBuilder()
                    for (bean in all) {
                        builder.append(bean.url).append(",")
                    }
                    presenter.uploadPhotos(builder.toString())
                }
            }
            else -> {
            }
        }
    }

    override fun onItemClick(adapter: RecyclerAdapter<*>?, itemView: View?, position: Int) {
        // Only clicks from the album adapter open a preview; clicks from any other adapter are
        // ignored.
        if (adapter == albumAdapter) {
            val items = albumAdapter.data
            previewAlbum(items, position)
            return
        }
    }

    /**
     * pickType is recorded before the dialog opens so the upload event that follows knows where
     * the image belongs.
     */
    fun showImageChooser(type: Int) {
        pickType = type
        // The dialog is created once and reused, while its listener is set again on each call.
        if (imageDialog == null) {
            imageDialog = SelectImageDialog(this)
        }
        imageDialog!!.setTitle(null)
        imageDialog!!.setShowRepository(false)
        imageDialog!!.setShowDelete(false)
        imageDialog!!.setListener(object : SelectImageDialog.SelectImageListener {
            override fun onAlbum() {
                // Gallery picks and camera shots both end in uploadCallback, which checks for a
                // credential before uploading.
                uploadPresenter!!.pickImage(2, false, uploadCallback)
            }

            override fun onCamera() {
                uploadPresenter!!.takePhoto(1, false, uploadCallback)
            }

            override fun onDelete() {
                //No Implementation
            }

            override fun onRepository() {
                //No Implementation
            }
        })
        imageDialog!!.show()
    }

    /**
     * The item is taken out of the adapter's list before notifying, then the remaining URLs are
     * resent; removing index 1 from [a,b,c] sends "a,c,".
     */
    override fun onItemRemoved(position: Int) {
        albumAdapter.dataList.removeAt(position)
        albumAdapter.notifyItemRemoved(position)
        val images: MutableList<MentorsAlbumV2Bean> = albumAdapter.data
        val builder = StringBuilder()
        for (bean in images) {
            builder.append(bean.url).append(",")
        }
        presenter.uploadPhotos(builder.toString())
    }

    /**
     * One preview item is created per album bean in the same order, so position points at the
     * photo that was clicked.
     */
    fun previewAlbum(items: List<MentorsAlbumV2Bean>, position: Int) {
        val data = PhotoPreviewData()
        val list: MutableList<PhotoPreviewData.PhotoPreviewItem> = ArrayList(items.size)
        data.setItems(list)
        data.setPosition(position)
        for (bean in items) {
            val previewUrl = PhotoPreviewData.PhotoPreviewItem()
            previewUrl.url = bean.url
            list.add(previewUrl)
        }
        PhotoAlbumPreviewActivity.start(this, data, false)
    }

    /**
     * The uploader is initialised with each new credential; uploadCallback checks only that
     * credentialBean is non-null before using it.
     */
    override fun showCredential(data: QCloudCredentialBean) {
        credentialBean = data
        uploadImageUtils.init(context, credentialBean)
    }
}
