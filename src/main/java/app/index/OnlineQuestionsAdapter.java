/*
 * Binds one online question into an item row: the asker's name and avatar, the title and body, a
 * preview of the first answer, a strip of answerer avatars, and the answer and warm counts. The
 * first answer is shown as a playable audio clip when its content starts with "http", and as plain
 * text otherwise. Answerer avatars load through Glide and are handed to the overlapping image view
 * as bitmaps through a callback. Taps on the warm counter go to the single listener registered
 * with setListener.
 */
package app.index;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.dynamic.veiw.OverlappingMultiImageView;
import com.quanevan.qingshuo.module.dynamic.veiw.SoundDynamicPlayV2View;
import com.quanevan.qingshuo.module.index.bean.CommentList;
import com.quanevan.qingshuo.module.index.bean.OnlineQuestionsV2Bean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import java.util.List;

import com.bumptech.glide.request.target.SimpleTarget;
import app.ui.ResultCallback;
import app.util.BitmapUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import image.glide.GlideHelper;
import com.bumptech.glide.request.transition.Transition;

public class OnlineQuestionsAdapter extends ItemProvider<OnlineQuestionsV2Bean> {

    /**
     * Callback for a tap on the warm counter; it receives the bound bean and the value of
     * holder.getDataCount() at the moment of the tap.
     */
    public interface OnWarmClickListener {
        void onWarmClick(OnlineQuestionsV2Bean dynamic,int dataCount);
    }

    public OnWarmClickListener listener;

    /**
     * Only the first non-null listener is kept; any later call is ignored while a listener is
     * already set.
     */
    public void setListener(OnWarmClickListener listener) {
        if (this.listener == null){
            this.listener = listener;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.item_online_questions_v2;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final OnlineQuestionsV2Bean bean) {
        // An anonymous flag of 0 replaces the nickname with a fixed label, and the block below
        // swaps the avatar for a bundled anonymous header image, so the two branches must test the
        // same flag.
        holder.setText2(R.id.name, bean.getAnonymous()==0?"匿名":bean.getNickname());
        if (bean.getAnonymous() == 0){
            holder.setImageRes(R.id.img_header,R.drawable.icon_dynamic_anonymous_header);
        }else {
            holder.setImageUrl(R.id.img_header,bean.getPhotoUrl());
        }
        holder.setText2(R.id.tv_title,bean.getTitle());
        // The body is trimmed so that leading or trailing whitespace from the server does not show
        // in the row.
        holder.setText2(R.id.content,bean.getContent().trim());
        List<CommentList> commentList =bean.getCommentList();
        // The comment area is hidden when the list is null or empty; the next check repeats the
        // same test so that only a non-empty list is read.
        if (commentList != null && !commentList.isEmpty()){
            holder.setViewVisibility(R.id.ll_comment_container,View.VISIBLE);
        }else {
            holder.setViewVisibility(R.id.ll_comment_container,View.GONE);
        }
        if (commentList != null && !commentList.isEmpty()){
            // Only the first comment is previewed, however many the list holds.
            final CommentList comment = commentList.get(0);
            holder.setImageUrlWithPlaceholder(R.id.img_receiver_head,comment.getPhotoUrl(),R.drawable.avatar_rect_placeholder,R.drawable.avatar_rect_placeholder);
            holder.setText2(R.id.tv_receiver_name,comment.getNickname());
            // Content starting with "http" is treated as an audio URL; the text reply view is
            // hidden and the player view is bound to that URL and the comment's audio length.
            if (comment.getContent().startsWith("http")){
                holder.setViewVisibility(R.id.tv_replay,View.GONE)
                        .setViewVisibility(R.id.play_view,View.VISIBLE);
                final SoundDynamicPlayV2View playView = (SoundDynamicPlayV2View) holder.getView(R.id.play_view);
                playView.bindAudio(comment.getContent(),comment.getAudioLength());
                playView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click handler repeats the "http" test on the captured comment before
                        // it toggles playback.
                        if (comment.getContent().startsWith("http")){

                            playView.togglePlay();
                        }
                    }
                });
            }else{
                holder.setViewVisibility(R.id.tv_replay,View.VISIBLE).setText2(R.id.tv_replay,comment.getContent())
                        .setViewVisibility(R.id.play_view,View.GONE);
            }
        }

        final OverlappingMultiImageView multiImageView = (OverlappingMultiImageView) holder.getView(R.id.head_more);
        // The loader is set again on every bind; each image key is fetched through Glide, and the
        // ready drawable is turned into a Bitmap before it is passed to the callback.
        multiImageView.setLoadListener(new OverlappingMultiImageView.ImageLoader<String>() {
            /**
             * 加载图片
             *
             * @param item     图片资源，String类型
             */
            @Override
            public void loadImage(String item, final ResultCallback<Bitmap> resultCallback) {
                GlideHelper.with(holder.getContext())
                        .load(item)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                resultCallback.onResult(BitmapUtils.drawableToBitmap(resource));
                            }
                        });
            }
        });
        // Images are cleared and added again only when the header list is non-empty; when the list
        // is null or empty this block does not touch the view.
        if (bean.getCommentUserHeader() != null && !bean.getCommentUserHeader().isEmpty()){
            multiImageView.clearImages();
            for (String headerUrl : bean.getCommentUserHeader()){
                // Each avatar URL is added under the same key "0".
                multiImageView.addImage("0",headerUrl);
            }
        }

        // The answer count appears twice: inside this sentence and as the bare number in
        // tv_comment below.
        holder.setText2(R.id.tv_warning_name,"已有"+bean.getCommentsNum()+"位咨询师回答");
        holder.setText2(R.id.tv_warning,String.valueOf(bean.getWarmNum()));
        // The selected state of the warm counter mirrors isHasWarm, so a warmed question draws its
        // counter in the selected style.
        holder.setViewSelected(R.id.tv_warning,bean.isHasWarm());
        holder.setText2(R.id.tv_comment,String.valueOf(bean.getCommentsNum()));

        // The click is forwarded only when a listener is set; the adapter itself changes neither
        // the count nor the selected state.
        holder.setOnClickListener2(R.id.tv_warning, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onWarmClick(bean,holder.getDataCount());
                }
            }
        });
    }
}
