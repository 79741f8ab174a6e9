/*
 * Carries summary figures for a finished live session as a Parcelable. The no-argument constructor
 * sets defaults first, and the Parcel constructor then overwrites every field. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.quanevan.qingshuo.module.heart.bean

import android.os.Parcel
import android.os.Parcelable

class HeartLiveEndBean() : Parcelable {
    var id: Int = 0
    var mentorId: Long = 0
    /**
     * listenerCount, loveCount and jobTime default to the string "0". receptionCount and
     * goodNumber default to an empty string.
     */
    var listenerCount: String? = "0"
    var loveCount: String? = "0"
    var jobTime: String? = "0"
    var second: Int = 0
    var photoUrl: String? = ""
    var mentorName: String? = ""
    var receptionCount: String? = ""
    var goodNumber: String? = ""
    var repurchaseRate: Double = 0.0
    var mentorImAccount: String? = ""

    /**
     * Chains to this() so the defaults are set first, then replaces all twelve fields from the
     * parcel. A string read back as null replaces its non-null default.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        mentorId = parcel.readLong()
        listenerCount = parcel.readString()
        loveCount = parcel.readString()
        jobTime = parcel.readString()
        second = parcel.readInt()
        photoUrl = parcel.readString()
        mentorName = parcel.readString()
        receptionCount = parcel.readString()
        goodNumber = parcel.readString()
        repurchaseRate = parcel.readDouble()
        mentorImAccount = parcel.readString()
    }

    /**
     * Order is int, long, three strings, int, four strings, double, string. The Parcel constructor
     * above depends on this exact sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeLong(mentorId)
        parcel.writeString(listenerCount)
        parcel.writeString(loveCount)
        parcel.writeString(jobTime)
        parcel.writeInt(second)
        parcel.writeString(photoUrl)
        parcel.writeString(mentorName)
        parcel.writeString(receptionCount)
        parcel.writeString(goodNumber)
        parcel.writeDouble(repurchaseRate)
        parcel.writeString(mentorImAccount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The name CREATOR lets the Android framework find this factory when unparceling
     * HeartLiveEndBean.
     */
    companion object CREATOR : Parcelable.Creator<HeartLiveEndBean> {
        override fun createFromParcel(parcel: Parcel): HeartLiveEndBean {
            return HeartLiveEndBean(parcel)
        }

        override fun newArray(size: Int): Array<HeartLiveEndBean?> {
            return arrayOfNulls(size)
        }
    }

}
