/*
 * Live label of id and name, made Parcelable so it can travel in Intents or Bundles. writeToParcel
 * writes id then name, and the protected constructor used by CREATOR reads them in that order. It
 * has no public constructor.
 */
package com.quanevan.qingshuo.module.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveLabelBean implements Parcelable {
    private int id;
    private String name;

    protected LiveLabelBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    public static final Creator<LiveLabelBean> CREATOR = new Creator<LiveLabelBean>() {
        @Override
        public LiveLabelBean createFromParcel(Parcel in) {
            return new LiveLabelBean(in);
        }

        @Override
        public LiveLabelBean[] newArray(int size) {
            return new LiveLabelBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }
}
