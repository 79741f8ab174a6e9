/*
 * Shows a mentor's photo album as a three-column grid and opens a full-screen preview when a photo
 * is tapped. The album list reaches this activity only as a parcelable intent extra, which launch
 * puts under MENTOR_ALBUM_KEY. initView sizes each cell from the screen width, sets up the grid
 * and hands the list to RecyclerUtils together with the adapters. onItemClick maps the tapped
 * position back to the adapter's items, and previewAlbum converts them into PhotoPreviewData.
 * Views are found through an id-keyed cache.
 */
package com.quanevan.qingshuo.module.consult.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.BaseActivity
import com.quanevan.qingshuo.module.consult.bean.MentorsAlbumV2Bean
import com.quanevan.qingshuo.ui.activity.PhotoAlbumPreviewActivity
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter

import app.util.DensityUtil
import app.util.ScreenUtils2
import app.util.StatusBarUtils

import decoration.GridItemDecoration
import decoration.RecyclerUtils

import preview.PhotoPreviewData

import mentor.adapter.MentorAlbumAdapter

class AlbumListActivity : BaseActivity(), RecyclerAdapter.OnItemClickListener {

    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Assigned in initView before any click can arrive; onItemClick compares the clicked adapter
     * against it by equality.
     */
    private lateinit var mentorsAlbumV2Adapter: RecyclerAdapter<MentorsAlbumV2Bean>


    override fun getLayoutId(): Int {
        return R.layout.activity_album_list
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarLightMode(this, true)

        // Four 12dp gaps (two outer edges and two between columns) are taken off the screen width
        // before splitting it three ways; for instance, a 1080px screen with 36px gaps gives (1080
        // - 144) / 3 = 312px per cell.
        val photoItemWidth: Int =
            Math.round((ScreenUtils2.getScreenWidth() - 4 * DensityUtil.DP_12) * 1f / 3)


        findCachedView<RecyclerView>(R.id.recyclerAlbum)!!.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(this@AlbumListActivity, 3)
            // Spacing applies between cells and on both outer edges, including the bottom edge, so
            // the 4-gap sum above matches what is drawn.
            addItemDecoration(
                GridItemDecoration.Builder()
                    .setSpacing(DensityUtil.DP_12)
                    .setEdgeSpacing(DensityUtil.DP_12, DensityUtil.DP_12)
                    .setIncludeBottomEdge(true)
                    .setExcludedViewTypes(-10001, -10000)
                    .build()
            )
        }

        val mentorAlbumAdapter = MentorAlbumAdapter(photoItemWidth)
        mentorsAlbumV2Adapter =
            RecyclerAdapter.Builder<MentorsAlbumV2Bean>().build()
        mentorsAlbumV2Adapter.setOnItemClickListener(this)
        findCachedView<RecyclerView>(R.id.recyclerAlbum)!!.adapter = mentorsAlbumV2Adapter

        // The !! makes a launch without the MENTOR_ALBUM_KEY extra throw here; launch is the entry
        // point that sets it.
        RecyclerUtils.refreshData(intent.getParcelableArrayListExtra<MentorsAlbumV2Bean>(MENTOR_ALBUM_KEY)!!, mentorAlbumAdapter, mentorsAlbumV2Adapter)
    }

    /**
     * Builds one preview item per album entry in list order, so the unchanged position still
     * points at the tapped photo in the preview.
     */
    fun previewAlbum(list: List<MentorsAlbumV2Bean>, position: Int) {
        val previewData = PhotoPreviewData()
        val previewItems: MutableList<PhotoPreviewData.PhotoPreviewItem> = ArrayList(list.size)
        previewData.setItems(previewItems)
        previewData.setPosition(position)
        for (album in list) {
            val item = PhotoPreviewData.PhotoPreviewItem()
            item.setUrl(album.url)
            previewItems.add(item)
        }
        PhotoAlbumPreviewActivity.start(this, previewData, false)
    }


    fun clearViewCache() {
        viewCache.clear()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T? {
        var value: T? = viewCache[id] as? T
        if (value == null) {
            value = findViewById<T>(id)
            if (value != null) {
                viewCache[id] = value
            }
        }
        return value
    }

    override fun onItemClick(recyclerAdapter: RecyclerAdapter<*>, view: View, position: Int) {
        when (recyclerAdapter) {
            mentorsAlbumV2Adapter -> {
                // The click position indexes data, the adapter's current items.
                val data = mentorsAlbumV2Adapter.data
                previewAlbum(data, position)
            }
        }
    }

    companion object {
        const val MENTOR_ALBUM_KEY = "mentor_album"

        /**
         * Puts the album list into the intent under MENTOR_ALBUM_KEY, the key initView reads.
         */
        @JvmStatic
        fun launch(activity: Activity, albums: ArrayList<MentorsAlbumV2Bean>) {
            activity.startActivity(Intent(activity, AlbumListActivity::class.java).apply {
                putParcelableArrayListExtra(MENTOR_ALBUM_KEY, albums)
            })
            // Called right after startActivity so the slide-in-from-right transition applies to
            // this launch.
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }
}
