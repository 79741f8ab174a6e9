/*
 * Carries one album image URL inside an Android Parcel. writeToParcel writes the single string,
 * and the Parcel constructor that CREATOR calls reads it back. The no-argument constructor leaves
 * url null.
 */
package com.quanevan.qingshuo.module.consult.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MentorsAlbumV2Bean implements Parcelable {

    private String url;

    public MentorsAlbumV2Bean() {
    }

    public MentorsAlbumV2Bean(String url) {
        this.url = url;
    }

    protected MentorsAlbumV2Bean(Parcel in) {
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MentorsAlbumV2Bean> CREATOR = new Creator<MentorsAlbumV2Bean>() {
        @Override
        public MentorsAlbumV2Bean createFromParcel(Parcel in) {
            return new MentorsAlbumV2Bean(in);
        }

        @Override
        public MentorsAlbumV2Bean[] newArray(int size) {
            return new MentorsAlbumV2Bean[size];
        }
    };

    public String getUrl() {
        return url;
    }
}
