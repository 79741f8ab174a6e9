/*
 * Presents a fixed beginner guide as a vertical list under an inflated header. The entries are
 * built locally in loadDescItems and are not fetched. Tapping an entry opens WebActivity with the
 * entry's title and a page address that ends in the entry's uri value. The share button first
 * requires login, then lazily creates a single ShareDialog, keeps it in shareDialog and reuses it
 * on later taps.
 */
package com.quanevan.qingshuo.module.index.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.base.BaseActivity
import com.quanevan.qingshuo.module.index.bean.NewUserUsedDescBean
import com.quanevan.qingshuo.ui.activity.LoginActivity
import com.quanevan.qingshuo.ui.activity.WebActivity
import com.quanevan.qingshuo.ui.dialog.ShareDialog
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter
import app.index.NewUserDescAdapter
import app.util.ShareUtils
import decoration.RecyclerUtils
import kotlinx.android.synthetic.main.activity_new_user_desc.*

@SuppressLint("NonConstantResourceId")
class NewUserUsedDescActivity: BaseActivity(), RecyclerAdapter.OnItemClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_new_user_desc
    }

    lateinit var itemStrategy: NewUserDescAdapter
    lateinit var adapter : RecyclerAdapter<NewUserUsedDescBean>

    override fun initView(bundle: Bundle?) {
        val linearLayoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = linearLayoutManager
        // The header is inflated against recyclerView for its layout params but not attached,
        // because the adapter builder adds it as a header view.
        var header = layoutInflater.inflate(R.layout.view_new_user_used_desc, recyclerView, false)
        itemStrategy = NewUserDescAdapter()
        adapter = RecyclerAdapter.Builder<NewUserUsedDescBean>()
            .addHeaderView(header)
            .build()
        adapter.setOnItemClickListener(this)
        recyclerView.adapter = adapter
        loadDescItems()

    }

    override fun onItemClick(adapter: RecyclerAdapter<*>?, view: View?, position: Int) {
        // Each entry's uri ("1" to "7") becomes the pageIndex query value, so the third entry
        // opens its page with pageIndex=3.
        WebActivity.start(this, this.adapter.getItem(position).title, "http://static.example/h5/#/pages/what-consult?pageIndex=" + this.adapter.getItem(position).uri)
    }

    fun loadDescItems() {
        // Each bean takes a title, a short summary, a background drawable and a page index string,
        // and the add order here is the display order.
        var desc = mutableListOf<NewUserUsedDescBean>()
        desc.add(NewUserUsedDescBean("什么是心理咨询？","每个人都可能会有负面的心理状态，当我们不知道如何改变时就可以求助于心理咨询。", R.drawable.icon_new_user_used_bg1,"1"))
        desc.add(NewUserUsedDescBean("我需要心理咨询吗？","并不是因为心理\u201C有病\u201D 才需要心理咨询，只要你觉得需要帮助就可以尝试心理咨询。",R.drawable.icon_new_user_used_bg2,"2"))
        desc.add(NewUserUsedDescBean("如何选择咨询师","来访者与咨询师是否匹配，一半取决于来访者，另一半取决于咨询师。",R.drawable.icon_new_user_used_bg3,"3"))
        desc.add(NewUserUsedDescBean("咨询前的锦囊","我们建议你对心理咨询的大致内容、作用和影响因素等进行了解。",R.drawable.icon_new_user_used_bg4,"4"))
        desc.add(NewUserUsedDescBean("咨询设置是什么？","咨询师可能会在咨询开始前告知一些咨询的设置，就像是咨询师与来访者定下的规则。",
            R.drawable.icon_new_user_used_bg5,"5"))
        desc.add(NewUserUsedDescBean("咨询过程中的\u201C不舒适\u201D","咨询初期，心里产生\u201C阻抗\u201D是很正常的，希望你能在咨询师的帮助下努力克服它。",R.drawable.icon_new_user_used_bg6,"6"))
        desc.add(NewUserUsedDescBean("在悦谈进行心理咨询","悦谈平台致力于提升每一位用户的心理服务体验，点击了解如何在悦谈进行心理咨询。",R.drawable.icon_new_user_used_bg7,"7"))
        RecyclerUtils.refreshData(desc, itemStrategy, adapter)

    }

    @OnClick(R.id.bm_share)
    fun onClick(){
        // A user who is not logged in is sent to login and nothing is shared, so they must tap
        // share again afterwards.
        if (!App.isLoggedIn()) {
            LoginActivity.launchFromActivity(this)
            return
        }
        // The dialog and its listener are created only once, and every later tap shows the same
        // instance.
        if (shareDialog == null) {
            shareDialog = ShareDialog(this)
            // integer is the share target picked in the dialog, passed straight to ShareUtils
            // along with the guide page address from a string resource.
            shareDialog!!.setOnShareSelected { integer ->
                ShareUtils.shareWebPage(this, getString(R.string.web_guide_newer), "悦谈-心理咨询指南",
                    "心理咨询新手指南，做咨询前你需要知道这些...", integer, ShareUtils.ShareType.HELP, null)
            }
        }
        shareDialog!!.show()
    }
    // Stays null until the first tap by a logged-in user.
    var shareDialog: ShareDialog? = null
}
