/*
 * Journal record of id, title, author, cover URL and browse count that can cross Android component
 * boundaries as a Parcelable. The protected constructor reads the fields back in exactly the order
 * writeToParcel writes them, and CREATOR exposes that constructor to the framework. JournalBean
 * uses this CREATOR for its record list.
 */
package com.quanevan.qingshuo.module.index.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GrowthJournalV2Bean implements Parcelable {

    private int id;
    private String title;
    private String author;
    private String coverUrl;
    private int browseNumber;

    public GrowthJournalV2Bean() {
    }

    /**
     * Reads must mirror writeToParcel field for field; adding a field on one side without the
     * other shifts every later read.
     */
    protected GrowthJournalV2Bean(Parcel in) {
        id = in.readInt();
        title = in.readString();
        author = in.readString();
        coverUrl = in.readString();
        browseNumber = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(coverUrl);
        dest.writeInt(browseNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GrowthJournalV2Bean> CREATOR = new Creator<GrowthJournalV2Bean>() {
        @Override
        public GrowthJournalV2Bean createFromParcel(Parcel in) {
            return new GrowthJournalV2Bean(in);
        }

        @Override
        public GrowthJournalV2Bean[] newArray(int size) {
            return new GrowthJournalV2Bean[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getBrowseNumber() {
        return browseNumber;
    }
}
