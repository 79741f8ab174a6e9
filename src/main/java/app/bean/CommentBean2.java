/*
 * Flattens three different comment bean types into one shape so the comment lists can show them
 * alike. Each static from method walks its input in order and builds one entry per bean through
 * the private create factory, copying user id, avatar, nickname, content and date. The date comes
 * from getCreatedStr for album record comments and from getCreatedAt for both audio column types.
 */
package app.bean;

import com.quanevan.qingshuo.module.media.bean.AlbumRecordCommentBean;
import com.quanevan.qingshuo.module.media.bean.AudioColumnCommentBean;
import com.quanevan.qingshuo.module.media.bean.AudioColumnRecordCommentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One comment as the comment lists show it, from either the radio or the audio column comments.
 */
public class CommentBean2 {

    private long userId;
    private String avatar;
    private String nickname;
    private String content;
    /**
     * Kept as the source string, unchanged; getDate and getCreateTime both return it.
     */
    private String date;

    public static List<CommentBean2> fromList(List<AlbumRecordCommentBean> list) {
        // A new list with the same order and size as the input: an empty input gives an empty
        // list, and a null input throws NullPointerException at the for-each.
        List<CommentBean2> result = new ArrayList<>();
        for (AlbumRecordCommentBean bean : list) {
            result.add(create(bean.getUserId(), bean.getPhotoUrl(), bean.getNickname(), bean.getContent(), bean.getCreatedStr()));
        }
        return result;
    }

    public static List<CommentBean2> fromRecordComments(List<AudioColumnRecordCommentBean> list) {
        List<CommentBean2> result = new ArrayList<>();
        for (AudioColumnRecordCommentBean bean : list) {
            result.add(create(bean.getUserId(), bean.getPhotoUrl(), bean.getNickname(), bean.getContent(), bean.getCreatedAt()));
        }
        return result;
    }

    public static List<CommentBean2> fromColumnComments(List<AudioColumnCommentBean> list) {
        List<CommentBean2> result = new ArrayList<>();
        for (AudioColumnCommentBean bean : list) {
            result.add(create(bean.getUserId(), bean.getPhotoUrl(), bean.getNickname(), bean.getContent(), bean.getCreatedAt()));
        }
        return result;
    }

    /**
     * The only place the fields are written, and there are no setters, so an entry does not change
     * after it is built.
     */
    private static CommentBean2 create(long userId, String avatar, String nickname, String content, String date) {
        CommentBean2 comment = new CommentBean2();
        comment.userId = userId;
        comment.avatar = avatar;
        comment.nickname = nickname;
        comment.content = content;
        comment.date = date;
        return comment;
    }

    public long getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getCreateTime() {
        return date;
    }
}
