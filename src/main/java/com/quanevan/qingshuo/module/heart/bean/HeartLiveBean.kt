/*
 * Holds the display data for one live session as a Parcelable, so it can be written to and rebuilt
 * from an Android Parcel. The Parcel constructor and writeToParcel must handle the sixteen fields
 * in the same order. formatPourBean copies every one of those fields into a new HeartPourBean.
 */
package com.quanevan.qingshuo.module.heart.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Counts such as listenerCount, loveCount and pouroutCount are nullable strings, not numbers. The
 * default values apply only when arguments are left out at construction, never when an instance is
 * read from a Parcel.
 */
data class HeartLiveBean(var id: Int = -1, //直播id
                         var cover: String? = "",
                         var listenerCount: String? = "",
                         var loveCount: String? = "",
                         var mentorId: Long = -1,
                         var mentorUserId: Long = -1,
                         var mentorName: String? = "",
                         var pouroutCount: String? = "",
                         var price: Double = 0.0, //门票价格
                         var status: Int = 0,
                         var tag: String? = "",
                         var theme: String? = "",
                         var title: String? = "",
                         var topic: String? = "",
                         var version: String? = "",
                         var photoUrl: String? = "") : Parcelable {
    /**
     * Reads values by position: int, three strings, two longs, two strings, a double, an int, then
     * six strings. This sequence must match writeToParcel exactly, or values land in the wrong
     * fields. A null string read back fits the String? types.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readDouble(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

    /**
     * Makes a new HeartPourBean and assigns each of the sixteen fields one by one. A field added
     * to this class is not carried over unless it is also copied here.
     */
    fun formatPourBean(): HeartPourBean {
        val bean = HeartPourBean()
        bean.id = id
        bean.cover = cover
        bean.listenerCount = listenerCount
        bean.loveCount = loveCount
        bean.mentorId = mentorId
        bean.mentorName = mentorName
        bean.pouroutCount = pouroutCount
        bean.price = price
        bean.status = status
        bean.tag = tag
        bean.theme = theme
        bean.title = title
        bean.topic = topic
        bean.version = version
        bean.photoUrl = photoUrl
        bean.mentorUserId = mentorUserId
        return bean

    }

    /**
     * Writes in the same order the Parcel constructor reads. For example, mentorUserId goes right
     * after mentorId, and both are longs.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(cover)
        parcel.writeString(listenerCount)
        parcel.writeString(loveCount)
        parcel.writeLong(mentorId)
        parcel.writeLong(mentorUserId)
        parcel.writeString(mentorName)
        parcel.writeString(pouroutCount)
        parcel.writeDouble(price)
        parcel.writeInt(status)
        parcel.writeString(tag)
        parcel.writeString(theme)
        parcel.writeString(title)
        parcel.writeString(topic)
        parcel.writeString(version)
        parcel.writeString(photoUrl)
    }

    /**
     * Zero marks that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so the Android framework can find the static field it uses to
     * rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<HeartLiveBean> {
        override fun createFromParcel(parcel: Parcel): HeartLiveBean {
            return HeartLiveBean(parcel)
        }

        /**
         * Gives the framework an empty array of the requested size for it to fill.
         */
        override fun newArray(size: Int): Array<HeartLiveBean?> {
            return arrayOfNulls(size)
        }
    }
}
