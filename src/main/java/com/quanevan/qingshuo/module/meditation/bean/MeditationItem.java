/*
 * One meditation with its name, cover, background image and audio URL, made Parcelable so it can
 * travel in an Intent or a Bundle. The Parcel constructor reads the four strings in exactly the
 * order writeToParcel writes them.
 */
package com.quanevan.qingshuo.module.meditation.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MeditationItem implements Parcelable {

    private String name;
    private String cover;
    private String imgBackgroundUrl;
    private String audioUrl;

    public MeditationItem() {
    }

    /**
     * Must read fields in the same order writeToParcel writes them; adding a field means changing
     * both methods at the same position.
     */
    protected MeditationItem(Parcel in) {
        name = in.readString();
        cover = in.readString();
        imgBackgroundUrl = in.readString();
        audioUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(cover);
        dest.writeString(imgBackgroundUrl);
        dest.writeString(audioUrl);
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    /**
     * Android uses this creator to rebuild single items and arrays from a Parcel.
     */
    public static final Creator<MeditationItem> CREATOR = new Creator<MeditationItem>() {
        @Override
        public MeditationItem createFromParcel(Parcel in) {
            return new MeditationItem(in);
        }

        @Override
        public MeditationItem[] newArray(int size) {
            return new MeditationItem[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getImgBackgroundUrl() {
        return imgBackgroundUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }
}
