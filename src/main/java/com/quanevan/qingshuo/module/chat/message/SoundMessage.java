/*
 * Renders a voice message in the self or else bubble of a chat row and tracks whether the peer's
 * clip has been heard. bindHolder builds a TIMSoundContainer, registers this object as its
 * OnRevClickListener and keeps the holder so onRevClick can later hide the unread tag. Read state
 * comes from a database lookup by the sound element's UUID.
 */
package com.quanevan.qingshuo.module.chat.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.dao.TIMSoundMsgReadDao;
import com.quanevan.qingshuo.module.chat.view.ElseBubbleLayout;
import com.quanevan.qingshuo.module.chat.view.SelfBubbleLayout;
import com.quanevan.qingshuo.module.chat.view.TIMSoundContainer;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSoundElem;

import app.heart.presenter.DatabaseManager;

import app.config.KeyNameFlag;

import java.io.File;

import app.message.MessageUtils;

import app.util.EmptyUtils;

public class SoundMessage extends UIMessage implements TIMSoundContainer.OnRevClickListener {
    TIMSoundContainer tvTimContainer;
    /**
     * Holder from the most recent bind. onRevClick writes to it, so it follows whichever row this
     * message was last bound to.
     */
    private BaseViewHolder holder;


    public SoundMessage(V2TIMMessage timMessage) {
        super(timMessage);
    }

    private boolean isSoundMsgRead(V2TIMSoundElem soundElem) {
        DatabaseManager databaseManager = DatabaseManager.getInstance();
        // Looks up a single read record by the sound element's UUID. No record, or a record that
        // is not enabled, counts as unread.
        KeyNameFlag voiceRead = databaseManager.getSoundMsgReadDao().queryBuilder().where(TIMSoundMsgReadDao.Properties.Uuid.eq(soundElem.getUUID())).unique();
        if(voiceRead != null && voiceRead.isEnabled()) {
            return true;
        }

        return false;
    }

    @Override
    public void bindHolder(BaseViewHolder holder) {
        tvTimContainer = new TIMSoundContainer(holder.getContext());
        tvTimContainer.setSoundContainerOnClickListener(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TIMSoundMessage content = new TIMSoundMessage();
        content.setMessage(getRealMessage().getSoundElem());
        tvTimContainer.setData(content, isSelf());

        /*单独的气泡*/
        holder.getView(R.id.only_bubble).setVisibility(View.GONE);
        V2TIMSoundElem soundElem = getRealMessage().getSoundElem();

        this.holder = holder;
        if (isSelf()) { /*右边*/
            showSoundViewSelf(holder, soundElem.getDuration());

            ((SelfBubbleLayout) holder.getView(R.id.self_bubble)).setBubbleStyle();
            ((SelfBubbleLayout) holder.getView(R.id.self_bubble)).removeAllViews();
            ((SelfBubbleLayout) holder.getView(R.id.self_bubble)).addView(tvTimContainer, lp);
        } else { /*左边*/
            holder.setVisibility2(R.id.else_progress, View.GONE);

            /*语音消息未读显示*/
            boolean isRead = isSoundMsgRead(soundElem);
            // Only the peer's messages show the unread tag, and its state comes from the database
            // lookup above.
            showSoundViewElse(holder, soundElem.getDuration(), isRead);

            ((ElseBubbleLayout) holder.getView(R.id.else_bubble)).setBubbleStyle();
            ((ElseBubbleLayout) holder.getView(R.id.else_bubble)).removeAllViews();
            ((ElseBubbleLayout) holder.getView(R.id.else_bubble)).addView(tvTimContainer, lp);
        }

        // This runs after both branches, so the duration labels made visible above end up hidden.
        // The unread tag keeps the state set above.
        hindTime(holder);
    }

    public String getSoundPath() {
        V2TIMSoundElem soundElem = getRealMessage().getSoundElem();
        /*本地路径*/
        String soundPath = soundElem.getPath();
        // A local path is used only if it is non-empty and the file exists; otherwise MessageUtils
        // builds the path from the UUID.
        if (!EmptyUtils.isEmpty(soundPath) && new File(soundPath).exists()) {
            return soundPath;
        }

        /*网络路径*/
        return MessageUtils.soundFilePath(soundElem.getUUID());
    }

    @Override
    public void onClick(BaseViewHolder holder) {
        // Uses the container created by the latest bindHolder.
        tvTimContainer.togglePlay();
    }

    @Override
    public void onRevClick() {
        // Callback from the container; the null check covers a call that arrives before any bind.
        if(holder != null) {
            holder.setVisibility2(R.id.else_read_tag, View.GONE);
        }
    }
}
