/*
 * Shows one follow-status message: each setData call re-inflates the message layout into this
 * container and picks its text from the status code, and views are looked up through an id-keyed
 * cache.
 */
package com.quanevan.qingshuo.module.chat.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.chat.bean.FollowStatus

class FollowStatusContainer(context: Context) : LinearLayout(context) {

    /**
     * Maps view ids to views found in the current inflated layout, and must be emptied whenever
     * the children are replaced.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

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

    fun setData(data: FollowStatus, isLookMyComment: Boolean) {
        if (childCount != 0) {
            removeAllViews()
        }
        // The old children were just removed, so without this clear the cache would hand back
        // detached views instead of the newly inflated ones.
        clearViewCache()
        LayoutInflater.from(context).inflate(R.layout.item_follow_status_message, this)

        // Status 1 shows the followed-you text; 0 and every other value show the
        // viewed-your-review text.
        if (data.status == 1) {
            findCachedView<TextView>(R.id.tvFollowStatus)!!.text = "对方关注了您"
        } else {
            findCachedView<TextView>(R.id.tvFollowStatus)!!.text = "对方查看了您的评价"
        }
    }
}
