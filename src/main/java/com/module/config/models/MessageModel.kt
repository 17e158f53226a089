package com.module.config.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class MessageModel(
    val name: String = "",
    val nameAvatar: String = "",
    val urlAvatar: String = "",
    val listQuestion: List<String> = emptyList(),
    val listAnswer: List<String> = emptyList(),
    var isVip: Boolean = false,
    val isShowContent: Boolean = true
) : Parcelable {

    fun getPathAvatarUri(): Uri {
        return Uri.parse("file:///android_asset/thumbnail/$nameAvatar")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(nameAvatar)
        parcel.writeString(urlAvatar)
        // Lists are written as string lists so createStringArrayList can rebuild them.
        parcel.writeStringList(listQuestion)
        parcel.writeStringList(listAnswer)
        parcel.writeInt(if (isVip) 1 else 0)
        parcel.writeInt(if (isShowContent) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MessageModel> {
        override fun createFromParcel(parcel: Parcel): MessageModel {
            // Argument order mirrors writeToParcel: three strings, two lists, then two flags. The
            // fields are non-null, so the !! checks fail only when the parcel layout does not
            // match.
            return MessageModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MessageModel?> {
            return arrayOfNulls(size)
        }
    }
}
