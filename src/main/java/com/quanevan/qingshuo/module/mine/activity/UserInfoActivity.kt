/*
 * Shows a user's profile screen: a blurred header, the avatar, three counters, a horizontal photo
 * album and a list of the user's dynamics. initViews wires the album and dynamic lists and the
 * refresh layout, then asks the presenter for the profile and the first page of dynamics. The
 * presenter answers through showUserInfo, refreshDynamicList and appendDynamicList. The last
 * profile shown is kept for the edit button. Scrolling fades the title bar in over the first 600
 * pixels. Warm toggles and deletes go through presenter callbacks, which then patch the dynamic
 * adapter in place by position.
 */
package com.quanevan.qingshuo.module.mine.activity

import mentor.adapter.AlbumEditAdapter
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.MVPActivity
import com.quanevan.qingshuo.module.consult.bean.MentorsAlbumV2Bean
import com.quanevan.qingshuo.module.dynamic.activity.DynamicDetailActivity
import com.quanevan.qingshuo.module.dynamic.activity.TopicListActivity
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuo.module.dynamic.bean.DynamicWarmItemBean
import com.quanevan.qingshuo.module.dynamic.dialog.CommonDelDialog
import com.quanevan.qingshuo.module.mine.bean.UserInfoBean
import com.quanevan.qingshuo.ui.activity.PhotoAlbumPreviewActivity
import com.quanevan.qingshuo.utils.RoundedImageView
import com.quanevan.qingshuo.view.CustomSmartRefreshLayout
import com.quanevan.qingshuo.view.DisableRecyclerView
import com.quanevan.qingshuo.view.MonitorNestedScrollView
import com.quanevan.qingshuo.view.PFMTextView
import com.quanevan.qingshuo.view.tui.TUIImageView
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import androidx.core.content.ContextCompat
import mine.contract.UserInfoContract
import decoration.DividerItemDecoration
import decoration.RecyclerUtils
import app.dynamic.DynamicActionListener
import app.dynamic2.MineDynamicAdapter
import app.analytics.TaggedEvent
import image.glide.GlideHelper
import com.bumptech.glide.request.RequestOptions
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.mine.presenter.DynamicListPresenter
import preview.PhotoPreviewData
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.util.BlurTransformation
import app.util.DensityUtil
import app.util.EmptyUtils
import app.util.SpanBuilder
import app.util.StatusBarUtils
import kotlin.math.max
import kotlin.math.min

/**
 * One instance serves as the presenter's view, the item-click listener for both adapters, the
 * refresh listener and the dynamic-row action listener; the lint suppression covers texts built by
 * string concatenation below.
 */
@SuppressLint("SetTextI18n")
class UserInfoActivity : MVPActivity<DynamicListPresenter>(), UserInfoContract.DynamicView,
    RecyclerAdapter.OnItemClickListener, OnRefreshLoadMoreListener,DynamicActionListener {

    /**
     * Passed with the album adapter to RecyclerUtils.refreshData whenever a profile arrives.
     */
    private lateinit var mentorsAlbumV2Strategy: AlbumEditAdapter
    /**
     * Its data list is read on click to build the photo preview, so click positions index the same
     * photos.
     */
    private lateinit var mentorsAlbumV2Adapter: RecyclerAdapter<MentorsAlbumV2Bean>

    /**
     * Holds the dynamics; every position received from row callbacks is looked up or edited in
     * this adapter's list.
     */
    private lateinit var adapter: RecyclerAdapter<DynamicItemBean>
    /**
     * Passed to every setData and addData call on the dynamic adapter, and receives this activity
     * as its action listener.
     */
    private lateinit var strategy: MineDynamicAdapter

    /**
     * Stays null until the first showUserInfo; until then the edit button does nothing.
     */
    private var userInfo: UserInfoBean? = null

    override fun getLayoutId(): Int=R.layout.activity_user_info

    /**
     * The scroll listener is set up first so the title bar starts transparent, and the presenter
     * filter is set before the first loads so they use it.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        // Passes 0, the ARGB value with zero alpha, as the status bar color so the header shows
        // behind it.
        StatusBarUtils.setStatusBarColor(this,0)
        StatusBarUtils.setLightMode(this,true)
        initScrollListener()
        mentorsAlbumV2Strategy = AlbumEditAdapter()
        mentorsAlbumV2Adapter = RecyclerAdapter.Builder<MentorsAlbumV2Bean>()
            .setOnItemClickListener(this)
            .build()
        // The album strip scrolls horizontally in one row.
        findViewById<RecyclerView>(R.id.albumRecyclerView).setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        findViewById<RecyclerView>(R.id.albumRecyclerView).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.albumRecyclerView).addItemDecoration(
            DividerItemDecoration.Builder().build()
        )
        findViewById<RecyclerView>(R.id.albumRecyclerView).adapter = mentorsAlbumV2Adapter
        findViewById<CustomSmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadMoreListener(this)

        // The dynamic list is vertical with a 0.5 dp light divider under each row; context!!
        // throws if the context is null.
        findViewById<DisableRecyclerView>(R.id.dynamicRecyclerView).run {
            setHasFixedSize(true)
            this.layoutManager = LinearLayoutManager(this@UserInfoActivity.context!!)
            addItemDecoration(
                DividerItemDecoration.Builder().setBottomSize(DensityUtil.DP_0_5)
                    .setColor(ContextCompat.getColor(this@UserInfoActivity.context!!, R.color.color_eeeeee))
                    .build()
            )
        }
        strategy = MineDynamicAdapter().apply {
            registerListener(this@UserInfoActivity)
        }
        // Paging is switched off on this adapter, and an empty-state layout and a network-error
        // layout are supplied.
        adapter =
            RecyclerAdapter.Builder<DynamicItemBean>().setLoadMoreEnabled(false)
                .setEmptyLayout(
                    ImageTextLayout(context).setContentRes(
                        R.string.dynamic_mine_null)
                        .setImageRes(R.drawable.icon_dynamic_null)
                ) //空布局
                .setErrorLayout(context?.let { ImageTextLayout.createNetErrorLayout(it) })
                .setOnItemClickListener(this)
                .build()
        findViewById<DisableRecyclerView>(R.id.dynamicRecyclerView).adapter = adapter.apply {
            setOnItemClickListener(this@UserInfoActivity)
        }

        presenter.setFilter(3, false)
        showFullLoading()
        presenter.loadUserInfo()
        presenter.refreshDynamics()

        // Only pull-to-refresh is enabled on the refresh layout; load-more stays off.
        findViewById<CustomSmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
        findViewById<CustomSmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
    }

    /**
     * The same head image is loaded twice: once blurred into the header background, once plain
     * into the round avatar.
     */
    override fun showUserInfo(userInfo: UserInfoBean) {
        this.userInfo = userInfo
        GlideHelper.with(this).load(userInfo.headImage).apply(
            RequestOptions.bitmapTransform(BlurTransformation(this))
        )
            .into(findViewById<ImageView>(R.id.headBackgroundImage))
        GlideHelper.with(this)
            .load(userInfo.headImage)
            .into(findViewById<RoundedImageView>(R.id.avatarImage))
        findViewById<PFMTextView>(R.id.nickNameText).text = userInfo.nickName
        findViewById<PFMTextView>(R.id.titleNickNameText).text = userInfo.nickName

        // sex 1 picks the boy icon; any other value, including 0, picks the other icon.
        val drawable = ContextCompat.getDrawable(
            context
            ,
            if (userInfo.sex == 1) R.drawable.icon_user_in_boy
            else R.drawable.icon_user_in_gril
        )
        findViewById<PFMTextView>(R.id.nickNameText).setCompoundDrawablesWithIntrinsicBounds(
            null, null,drawable, null
        )
        // Gap between the name and the sex icon, in pixels.
        findViewById<PFMTextView>(R.id.nickNameText).compoundDrawablePadding = 10
        findViewById<TextView>(R.id.userIdText).text = "ID："+userInfo.userId
        // Each counter shows its number in a larger bold span followed by a plain label, e.g.
        // attention 12 gives "12 关注" with only "12" enlarged.
        findViewById<TextView>(R.id.attentionText).text = SpanBuilder.of(userInfo.attention.toString())
            .size(20, true)
            .bold()
            .append(" 关注")
            .build()
        findViewById<TextView>(R.id.fansText).text = SpanBuilder.of(userInfo.beAttention.toString())
            .size(20, true)
            .bold()
            .append(" 粉丝")
            .build()
        // A null warmNum is shown as "0".
        findViewById<TextView>(R.id.warmText).text = SpanBuilder.of(userInfo.warmNum?:"0")
            .size(20, true)
            .bold()
            .append(" 收到温暖")
            .build()


        // The album adapter is refreshed even for an empty list, and the whole album section is
        // then hidden if there are no photos.
        RecyclerUtils.refreshData(
            userInfo.photoList,
            mentorsAlbumV2Strategy,
            mentorsAlbumV2Adapter
        )
        if(userInfo.photoList.isEmpty()){
            findViewById<LinearLayout>(R.id.albumLayout).visibility = View.GONE
        } else{
            findViewById<LinearLayout>(R.id.albumLayout).visibility = View.VISIBLE
        }
    }

    /**
     * Ends the pull-to-refresh spinner, then replaces the whole list with the first page.
     */
    override fun refreshDynamicList(data: List<DynamicItemBean>) {
        findViewById<CustomSmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        adapter.setData(data, strategy)
    }

    /**
     * Results of loadMoreDynamics are appended. An empty page ends paging in the no-more-data
     * state; a non-empty page finishes normally and asks the list to lay out again for the added
     * rows.
     */
    override fun appendDynamicList(data: List<DynamicItemBean>) {
        adapter.addData(data,strategy)
        if (EmptyUtils.isEmpty(data)) {
            findViewById<CustomSmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
        } else {
            findViewById<CustomSmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            findViewById<DisableRecyclerView>(R.id.dynamicRecyclerView).requestLayout()
        }
    }

    /**
     * Butter Knife routes both title-bar buttons here.
     */
    @OnClick(
        R.id.img_back,
        R.id.img_edit
    )
    fun onClicked(view: View) {
        when (view.id) {
            R.id.img_back -> {
                finish()
            }
            R.id.img_edit -> {
                // Opens the editor only after a profile has been shown.
                if(userInfo!=null){
                    EditUserInfoActivity.start(this,userInfo!!)
                }
            }
        }
    }

    private fun initScrollListener() {
        updateTitleAlpha(0f)
        findViewById<MonitorNestedScrollView>(R.id.scrollView).setOnScrollListener(object :
            MonitorNestedScrollView.ScrollListener{
            override fun onScrollStateChanged(view: NestedScrollView, scrollState: Int) {
                // Do Nothing
            }

            override fun onScrollChanged(
                scrollX: Int,
                scrollY: Int,
                preScrollX: Int,
                preScrollY: Int
            ) {
                // Opacity grows linearly with scroll: scrollY 300 gives 0.5, and 600 or more gives
                // 1.
                updateTitleAlpha(scrollY * 1f / 600)
            }

        })
    }

    private fun updateTitleAlpha(alpha: Float) {
        // Clamps to 0..1, which also covers negative values from overscroll.
        val validAlpha = max(min(alpha, 1f), 0f)

        // White with alpha 255 times the fraction, truncated: 0.5 gives alpha 127.
        val argb = Color.argb((255 * validAlpha).toInt(), 255, 255, 255)
        val titleBar = findViewById<LinearLayout>(R.id.titleBar)
        val drawable = titleBar.background
        // If the background already has this exact color, the alpha is unchanged, so the
        // visibility and selected states below already match and the update is skipped.
        if (drawable != null) {
            if (drawable is ColorDrawable) {
                if (drawable.color == argb) {
                    return
                }
            }
        }

        // The title name appears, and the back and edit icons switch to their selected state, only
        // at full opacity.
        findViewById<PFMTextView>(R.id.titleNickNameText).visibility =
            if (validAlpha == 1f) View.VISIBLE else View.INVISIBLE
        findViewById<TUIImageView>(R.id.img_back).isSelected = validAlpha == 1f
        findViewById<TUIImageView>(R.id.img_edit).isSelected = validAlpha == 1f
        titleBar.setBackgroundColor(argb)
    }

    /**
     * Both adapters share this listener, so the source adapter is compared by reference to choose
     * the action.
     */
    override fun onItemClick(recyclerAdapter: RecyclerAdapter<*>?, view: View?, listPosition: Int) {
        if(recyclerAdapter==mentorsAlbumV2Adapter){
            val images = mentorsAlbumV2Adapter.data
            openPhotoPreview(images, listPosition)
        }
        // A dynamic row opens its detail page with the bean at that position.
        if(recyclerAdapter==adapter){
            val item = adapter.getListItem(listPosition)
            DynamicDetailActivity.launchWithBean(this,item, 5)
        }
    }

    /**
     * 预览大图
     */
    private fun openPhotoPreview(images: List<MentorsAlbumV2Bean>, currentPosition: Int) {
        // One preview item is built per album photo, in the same order, so currentPosition points
        // at the tapped photo.
        val previewData = PhotoPreviewData()
        val items: MutableList<PhotoPreviewData.PhotoPreviewItem> =
            ArrayList(images.size)
        previewData.setItems(items)
        previewData.setCurrentPosition(currentPosition)
        for (image in images) {
            val item = PhotoPreviewData.PhotoPreviewItem()
            item.setUrl(image.url)
            items.add(item)
        }
        PhotoAlbumPreviewActivity.start(this, previewData, false)
    }

    /**
     * Requests the next page; the rows come back through appendDynamicList.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadMoreDynamics()
    }

    /**
     * Ends the load-more animation with a failed result.
     */
    override fun onLoadMoreFinished() {
        findViewById<CustomSmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.refreshDynamics()
    }

    /**
     * "modify_data_success" reloads the profile and "dynamic_mine" reloads the first page of
     * dynamics; any other tag is handled only by super.
     */
    override fun onEventReceived(event: TaggedEvent<*>) {
        super.onEventReceived(event)
        when (event.tag) {
            "modify_data_success" -> {
                presenter.loadUserInfo()
            }
            "dynamic_mine" -> {
                presenter.refreshDynamics()
            }
        }
    }

    /**
     * Reads the bean from the adapter at position rather than using the passed one.
     */
    override fun onTopicClick(data: DynamicItemBean, position: Int) {
        val item = adapter.getListItem(position)
        TopicListActivity.startWithDynamic(this,item)
    }

    /**
     * A user click on a row opens the delete confirmation.
     */
    override fun onUserClick(data: DynamicItemBean, position: Int) = deleteDynamic(data, position)

    /**
     * The dialog stays open until the presenter's success callback runs. That callback removes the
     * row at the position captured when the dialog opened, then dismisses the dialog.
     */
    fun deleteDynamic(data: DynamicItemBean, position: Int) {
        val dialog = CommonDelDialog(context)
        dialog.setListener(object : CommonDelDialog.OnDeleteListener {
            override fun onConfirm() {
                // The request goes to the presenter's cancelLike with the dynamic's id, and
                // nothing changes locally until its callback runs.
                presenter.cancelLike(data.id) {
                    adapter.dataList.removeAt(position)
                    adapter.notifyItemRemoved(position)
                    dialog.dismiss()
                }
            }
        })
        dialog.show()
    }

    override fun onWarmClick(data: DynamicItemBean, position: Int) = toggleWarm(data, position)

    /**
     * The current isHasWarm is sent so the presenter knows which way to toggle; its Boolean result
     * becomes the row's new warm state.
     */
    fun toggleWarm(data: DynamicItemBean, position: Int) {
        presenter.toggleLike(data.id, data.isHasWarm) {
            onWarmResult(position,it)
        }
    }

    /**
     * A true result adds one warm and puts the current user first in warms. A false result
     * subtracts one and drops the current user's own entry, if warms holds one.
     */
    private fun onWarmResult(position: Int, operationResult: Boolean) {
        // The bean is read again by position when the result arrives. For example, warmNum 4 with
        // a true result becomes 5, with the current user first in warms.
        val bean = adapter.getListItem(position)
        if (operationResult) {
            bean.warmNum = bean.warmNum + 1
            bean.warms.add(
                0, DynamicWarmItemBean(
                    App.currentUserAvatar(),
                    App.currentUserName()
                )
            )
        } else {
            bean.warmNum = bean.warmNum - 1
            // Only the first entry matching both the current avatar and the current name is
            // removed.
            bean.warms.firstOrNull { it.photoUrl == App.currentUserAvatar() && it.nickname == App.currentUserName() }
                ?.let { bean.warms.remove(it) }
        }
        // Only this row is redrawn after the count, the list and the flag are updated.
        bean.isHasWarm = operationResult
        adapter.notifyItemChanged(position)
    }

}
