/*
 * Holds one record's fields as mutable properties with defaults, and implements Parcelable so an
 * instance can be flattened into an Android Parcel and rebuilt. writeToParcel and the Parcel
 * constructor must handle the fields in the same order and with the same types. Both follow the
 * primary constructor's order.
 */
package com.quanevan.qingshuo.module.heart.bean

import android.os.Parcel
import android.os.Parcelable

data class HeartPourBean(
    var id:Int=-1,
    var cover:String?="",
    var listenerCount:String?="",
    var loveCount:String?="",
    var mentorId:Long=-1L,
    var mentorUserId:Long=-1L,
    var mentorName:String?="",
    var mentorImAccount:String?="",
    var pouroutCount:String?="",
    var status:Int=0,
    var tag:String?="",
    var actualPrice:Double=0.0,
    var discount:Float=0f,
    var price:Double=0.0,
    var theme:String?="",
    var title:String?="",
    var topic:String?="",
    var version:String?="",
    var channelName:String?="",
    var jobTime:Int=-1,
    var photoUrl:String?=""
) : Parcelable {
    /**
     * Reads values positionally, so adding, removing or reordering a field here without the same
     * change in writeToParcel shifts every later read. readString can return null, which the
     * nullable String properties accept.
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
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readFloat(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()
    )



    /**
     * The order and types here are the contract the Parcel constructor reads back; for example, id
     * is written first as an Int and must be read first with readInt.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(cover)
        parcel.writeString(listenerCount)
        parcel.writeString(loveCount)
        parcel.writeLong(mentorId)
        parcel.writeLong(mentorUserId)
        parcel.writeString(mentorName)
        parcel.writeString(mentorImAccount)
        parcel.writeString(pouroutCount)
        parcel.writeInt(status)
        parcel.writeString(tag)
        parcel.writeDouble(actualPrice)
        parcel.writeFloat(discount)
        parcel.writeDouble(price)
        parcel.writeString(theme)
        parcel.writeString(title)
        parcel.writeString(topic)
        parcel.writeString(version)
        parcel.writeString(channelName)
        parcel.writeInt(jobTime)
        parcel.writeString(photoUrl)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android's Parcelable
     * machinery looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<HeartPourBean> {
        override fun createFromParcel(parcel: Parcel): HeartPourBean {
            return HeartPourBean(parcel)
        }

        /**
         * Returns a null-filled array of the requested size for the framework to populate.
         */
        override fun newArray(size: Int): Array<HeartPourBean?> {
            return arrayOfNulls(size)
        }
    }
}
