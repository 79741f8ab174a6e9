/*
 * Static entry points, many of them aliases, that feed five private helpers; each helper opens one
 * detail screen, and does so only when the activity is not null. The screen that opens depends on
 * which helper a method calls, not on its name. openUserInfo and the three-argument
 * openMentorProfile reach the mentor screen, while openMentorPage, openHomepage and the
 * two-argument openMentorProfile reach the anchor page. The two search methods go through
 * ActivityNavigator instead of a helper.
 */
package com.quanevan.qingshuo.utils;

import android.app.Activity;

import com.quanevan.qingshuo.module.consult.activity.MentorDetailActivity;
import com.quanevan.qingshuo.module.consult.activity.MentorSearchActivity;
import com.quanevan.qingshuo.module.media.activity.AnchorDetailH5Activity;
import com.quanevan.qingshuo.module.media.activity.RadioAlbumDetailActivity;
import com.quanevan.qingshuo.module.media.activity.RadioChannelDetailH5Activity;
import com.quanevan.qingshuo.module.media.activity.RadioSearchH5Activity;
import com.quanevan.qingshuo.ui.activity.UserDetailH5Activity;

import app.util.ActivityNavigator;

/**
 * Opens the detail pages of users, mentors, anchors and radio albums. The forms with a third
 * String argument open the page of a mentor (identity 2), except those named after an anchor.
 */
public final class ChatNavigator {

    private ChatNavigator() {
    }

    /**
     * Each helper returns silently on a null activity, so callers never need their own check.
     */
    private static void user(Activity activity, long userId) {
        if (activity != null) {
            UserDetailH5Activity.start(activity, userId);
        }
    }

    private static void mentor(Activity activity, long userId) {
        if (activity != null) {
            // The mentor screen takes the id as a String with null as its second argument; for
            // example, user 42 is passed as "42".
            MentorDetailActivity.launch(activity, null, String.valueOf(userId));
        }
    }

    private static void anchor(Activity activity, long userId) {
        if (activity != null) {
            AnchorDetailH5Activity.start(activity, userId);
        }
    }

    private static void album(Activity activity, int albumId) {
        if (activity != null) {
            RadioAlbumDetailActivity.start(activity, albumId);
        }
    }

    private static void channel(Activity activity, int classifyId, String title) {
        if (activity != null) {
            // The argument order is switched here: title goes before classifyId when calling the
            // channel screen.
            RadioChannelDetailH5Activity.start(activity, title, classifyId);
        }
    }

    /**
     * openUserPage, toUserHome, openProfile, openUserDetail and openUserProfile all open the same
     * user page.
     */
    public static void openUserPage(Activity activity, long userId) {
        user(activity, userId);
    }

    public static void toUserHome(Activity activity, long userId) {
        user(activity, userId);
    }

    public static void openProfile(Activity activity, long userId) {
        user(activity, userId);
    }

    public static void openUserDetail(Activity activity, long userId) {
        user(activity, userId);
    }

    public static void openUserProfile(Activity activity, long userId) {
        user(activity, userId);
    }

    /**
     * Opens the mentor screen, not the user page that the other user-named methods open.
     */
    public static void openUserInfo(Activity activity, long mentorUserId) {
        mentor(activity, mentorUserId);
    }

    public static void startMentorDetail(Activity activity, long userId) {
        mentor(activity, userId);
    }

    public static void openMentorDetail(Activity activity, long userId) {
        mentor(activity, userId);
    }

    /**
     * This overload and the three-argument methods below it, up to openMentorAnchorPage, all reach
     * the mentor screen whatever String is passed.
     */
    public static void openMentorDetail(Activity activity, long userId, String from) {
        mentor(activity, userId);
    }

    public static void toMentorHome(Activity activity, long userId, String from) {
        mentor(activity, userId);
    }

    public static void openChat(Activity activity, long userId, String from) {
        mentor(activity, userId);
    }

    public static void openMentorProfile(Activity activity, long userId, String from) {
        mentor(activity, userId);
    }

    public static void openDetail(Activity activity, long userId, String from) {
        mentor(activity, userId);
    }

    public static void openMentorAnchorPage(Activity activity, long userId, String from) {
        mentor(activity, userId);
    }

    /**
     * toAnchorHome and the five two-argument methods after it open the anchor page, including the
     * two whose names mention a mentor.
     */
    public static void toAnchorHome(Activity activity, long userId) {
        anchor(activity, userId);
    }

    public static void openMentorPage(Activity activity, long userId) {
        anchor(activity, userId);
    }

    /**
     * Same name as the three-argument form above, but this overload opens the anchor page rather
     * than the mentor screen.
     */
    public static void openMentorProfile(Activity activity, long userId) {
        anchor(activity, userId);
    }

    public static void openHomepage(Activity activity, long userId) {
        anchor(activity, userId);
    }

    public static void openOfficialProfile(Activity activity, long userId) {
        anchor(activity, userId);
    }

    public static void openListenerDetail(Activity activity, long userId) {
        anchor(activity, userId);
    }

    /**
     * The three-argument anchor methods reach the same page as the two-argument ones.
     */
    public static void openAnchorDetail(Activity activity, long userId, String from) {
        anchor(activity, userId);
    }

    public static void toAnchorDetail(Activity activity, long userId, String from) {
        anchor(activity, userId);
    }

    public static void startAnchorDetail(Activity activity, long userId, String from) {
        anchor(activity, userId);
    }

    /**
     * The five album methods all open the album detail for the given albumId.
     */
    public static void openAlbumPage(Activity activity, int albumId) {
        album(activity, albumId);
    }

    public static void openAlbumDetail(Activity activity, int albumId) {
        album(activity, albumId);
    }

    public static void openRadioAlbum(Activity activity, int albumId) {
        album(activity, albumId);
    }

    public static void toAlbumDetail(Activity activity, int albumId) {
        album(activity, albumId);
    }

    public static void startAlbumDetail(Activity activity, int albumId) {
        album(activity, albumId);
    }

    /**
     * Both channel methods pass through to the channel helper with the same id and title.
     */
    public static void toChannelAlbumList(Activity activity, int classifyId, String title) {
        channel(activity, classifyId, title);
    }

    public static void startRadioClassify(Activity activity, int classifyId, String title) {
        channel(activity, classifyId, title);
    }

    /**
     * Opens the radio search screen; openSearch below opens the mentor search screen instead.
     */
    public static void toRadioSearch(Activity activity) {
        ActivityNavigator.openActivityFromRight(activity, RadioSearchH5Activity.class, true);
    }

    public static void openSearch(Activity activity) {
        ActivityNavigator.openActivityFromRight(activity, MentorSearchActivity.class, true);
    }
}
