/*
 * Subcategory with its own id, a parentId and a title, made Parcelable so it can be passed between
 * Android components. The protected constructor reads id, parentId and title in the same order
 * that writeToParcel writes them.
 */
package com.quanevan.qingshuo.module.index.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class JournalCategoryChildBean implements Parcelable {

    private int id;
    private int parentId;
    private String title;

    public JournalCategoryChildBean() {
    }

    protected JournalCategoryChildBean(Parcel in) {
        // The two int reads come first; swapping their order here or in writeToParcel would
        // silently swap id and parentId.
        id = in.readInt();
        parentId = in.readInt();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(parentId);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<JournalCategoryChildBean> CREATOR = new Creator<JournalCategoryChildBean>() {
        @Override
        public JournalCategoryChildBean createFromParcel(Parcel in) {
            return new JournalCategoryChildBean(in);
        }

        @Override
        public JournalCategoryChildBean[] newArray(int size) {
            return new JournalCategoryChildBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public String getTitle() {
        return title;
    }
}
