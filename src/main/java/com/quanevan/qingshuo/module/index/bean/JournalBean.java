/*
 * Page of journal records with an id. It is made Parcelable by writing the id and then the record
 * list, whose elements go through GrowthJournalV2Bean's own Parcelable code.
 */
package com.quanevan.qingshuo.module.index.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class JournalBean implements Parcelable {

    private int id;
    private List<GrowthJournalV2Bean> records;

    public JournalBean() {
    }

    protected JournalBean(Parcel in) {
        id = in.readInt();
        // createTypedArrayList needs the element CREATOR; a null list written by writeTypedList
        // reads back as null.
        records = in.createTypedArrayList(GrowthJournalV2Bean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeTypedList(records);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<JournalBean> CREATOR = new Creator<JournalBean>() {
        @Override
        public JournalBean createFromParcel(Parcel in) {
            return new JournalBean(in);
        }

        @Override
        public JournalBean[] newArray(int size) {
            return new JournalBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public List<GrowthJournalV2Bean> getRecords() {
        return records;
    }
}
