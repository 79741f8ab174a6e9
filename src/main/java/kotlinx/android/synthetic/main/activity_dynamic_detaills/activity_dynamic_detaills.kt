/*
 * Exposes the dynamic detail screen's views as Activity extension properties that resolve through
 * cachedView. The first read of an id searches the view tree and stores a weak reference in a
 * per-Activity map; later reads return the stored view while it is still alive. Because viewCache
 * is keyed weakly by Activity and holds views only weakly, the cache keeps neither the screen nor
 * its views alive.
 */
package kotlinx.android.synthetic.main.activity_dynamic_detaills

import com.quanevan.qingshuo.R

// Each view is looked up once per screen and kept, as the synthetics' own view cache does.
private val viewCache = java.util.WeakHashMap<android.app.Activity, HashMap<Int, java.lang.ref.WeakReference<android.view.View>>>()

/**
 * The cast to T is unchecked, so T must match the view class that the id has in the layout; each
 * property below passes its own declared type.
 */
@Suppress("UNCHECKED_CAST")
private fun <T : android.view.View> android.app.Activity.cachedView(id: Int): T {
    // On the first lookup for this Activity, getOrPut creates the inner map, so each Activity gets
    // its own table of ids.
    val views = viewCache.getOrPut(this) { HashMap() }
    // If the entry is absent or its view has been collected, the view is found again and a new
    // weak reference replaces the old entry. An id absent from the tree throws at !! and nothing
    // is stored.
    return (views[id]?.get() ?: findViewById<T>(id)!!.also { views[id] = java.lang.ref.WeakReference(it) }) as T
}

/**
 * head_more uses OverlappingMultiImageView from module.dynamic.view, while multi uses the class of
 * that name in module.dynamic.veiw. These are different types, so the two properties cannot be
 * swapped in calling code.
 */
val android.app.Activity.head_more: com.quanevan.qingshuo.module.dynamic.view.OverlappingMultiImageView get() = cachedView<com.quanevan.qingshuo.module.dynamic.view.OverlappingMultiImageView>(R.id.head_more)
val android.app.Activity.img_dynamic_btn: android.widget.ImageView get() = cachedView<android.widget.ImageView>(R.id.img_dynamic_btn)
val android.app.Activity.img_header: android.widget.ImageView get() = cachedView<android.widget.ImageView>(R.id.img_header)
val android.app.Activity.img_mentor_flag: android.widget.ImageView get() = cachedView<android.widget.ImageView>(R.id.img_mentor_flag)
val android.app.Activity.img_more: android.widget.ImageView get() = cachedView<android.widget.ImageView>(R.id.img_more)
val android.app.Activity.img_user_v: android.widget.ImageView get() = cachedView<android.widget.ImageView>(R.id.img_user_v)
val android.app.Activity.ll_topic_container: android.widget.LinearLayout get() = cachedView<android.widget.LinearLayout>(R.id.ll_topic_container)
val android.app.Activity.multi: com.quanevan.qingshuo.module.dynamic.veiw.OverlappingMultiImageView get() = cachedView<com.quanevan.qingshuo.module.dynamic.veiw.OverlappingMultiImageView>(R.id.multi)
/**
 * play_view and view_dynamic_audio likewise take SoundDynamicPlayView from the view and veiw
 * packages respectively.
 */
val android.app.Activity.play_view: com.quanevan.qingshuo.module.dynamic.view.SoundDynamicPlayView get() = cachedView<com.quanevan.qingshuo.module.dynamic.view.SoundDynamicPlayView>(R.id.play_view)
/**
 * recycleView and rv_comment are separate ids of the same type, and each caches its own entry.
 */
val android.app.Activity.recycleView: androidx.recyclerview.widget.RecyclerView get() = cachedView<androidx.recyclerview.widget.RecyclerView>(R.id.recycleView)
val android.app.Activity.refresh_layout: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = cachedView<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refresh_layout)
val android.app.Activity.rv_comment: androidx.recyclerview.widget.RecyclerView get() = cachedView<androidx.recyclerview.widget.RecyclerView>(R.id.rv_comment)
/**
 * three_grid_layout and view_three_grid both resolve to ThreeGridLayout, under different ids.
 */
val android.app.Activity.three_grid_layout: com.quanevan.qingshuo.view.ThreeGridLayout get() = cachedView<com.quanevan.qingshuo.view.ThreeGridLayout>(R.id.three_grid_layout)
val android.app.Activity.tv_comment: android.widget.TextView get() = cachedView<android.widget.TextView>(R.id.tv_comment)
val android.app.Activity.tv_comment_header: android.widget.TextView get() = cachedView<android.widget.TextView>(R.id.tv_comment_header)
val android.app.Activity.tv_comment_tip: android.widget.TextView get() = cachedView<android.widget.TextView>(R.id.tv_comment_tip)
val android.app.Activity.tv_content: android.widget.TextView get() = cachedView<android.widget.TextView>(R.id.tv_content)
val android.app.Activity.tv_dynamic_reply: android.widget.TextView get() = cachedView<android.widget.TextView>(R.id.tv_dynamic_reply)
val android.app.Activity.tv_empty_comment: android.widget.TextView get() = cachedView<android.widget.TextView>(R.id.tv_empty_comment)
val android.app.Activity.tv_flag: android.widget.TextView get() = cachedView<android.widget.TextView>(R.id.tv_flag)
val android.app.Activity.tv_flag_content: android.widget.TextView get() = cachedView<android.widget.TextView>(R.id.tv_flag_content)
val android.app.Activity.tv_flag_title: android.widget.TextView get() = cachedView<android.widget.TextView>(R.id.tv_flag_title)
/**
 * tv_name, tv_nickname and the other TextView properties share one cache map per Activity, keyed
 * by id, so lookups of distinct ids never overwrite each other.
 */
val android.app.Activity.tv_name: android.widget.TextView get() = cachedView<android.widget.TextView>(R.id.tv_name)
val android.app.Activity.tv_nickname: android.widget.TextView get() = cachedView<android.widget.TextView>(R.id.tv_nickname)
val android.app.Activity.tv_time: android.widget.TextView get() = cachedView<android.widget.TextView>(R.id.tv_time)
val android.app.Activity.tv_title: android.widget.TextView get() = cachedView<android.widget.TextView>(R.id.tv_title)
val android.app.Activity.tv_title_comment_tip: android.widget.TextView get() = cachedView<android.widget.TextView>(R.id.tv_title_comment_tip)
val android.app.Activity.tv_topic_info: android.widget.TextView get() = cachedView<android.widget.TextView>(R.id.tv_topic_info)
val android.app.Activity.tv_topic_info_des: android.widget.TextView get() = cachedView<android.widget.TextView>(R.id.tv_topic_info_des)
val android.app.Activity.tv_topic_info_dynamic_detail: android.widget.TextView get() = cachedView<android.widget.TextView>(R.id.tv_topic_info_dynamic_detail)
val android.app.Activity.tv_warning: android.widget.TextView get() = cachedView<android.widget.TextView>(R.id.tv_warning)
val android.app.Activity.view_dynamic_audio: com.quanevan.qingshuo.module.dynamic.veiw.SoundDynamicPlayView get() = cachedView<com.quanevan.qingshuo.module.dynamic.veiw.SoundDynamicPlayView>(R.id.view_dynamic_audio)
val android.app.Activity.view_three_grid: com.quanevan.qingshuo.view.ThreeGridLayout get() = cachedView<com.quanevan.qingshuo.view.ThreeGridLayout>(R.id.view_three_grid)
