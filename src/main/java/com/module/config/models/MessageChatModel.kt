/*
 * Holds one chat line (its text, a time string and a bot flag) and makes it Parcelable, so Android
 * can pass it between components by writing and reading the fields in one fixed order.
 */
package com.module.config.models

import android.os.Parcel
import android.os.Parcelable

data class MessageChatModel(
    val message: String = "",
    val time: String = "",
    val isBot: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(time)
        parcel.writeInt(if (isBot) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MessageChatModel> {
        /**
         * Reads the fields back in the order they were written: two strings, then the int flag.
         * Any nonzero value becomes true.
         */
        override fun createFromParcel(parcel: Parcel): MessageChatModel {
            return MessageChatModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MessageChatModel?> {
            return arrayOfNulls(size)
        }
    }
}
