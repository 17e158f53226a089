/*
 * Describes one chat character: a name, an asset name for its thumbnail, an image URL, question
 * and answer lists, and three display flags. pathAvatarUri builds a bundled-asset path from
 * backgroundId. The Parcelable methods write and read every field in one fixed order, so the
 * object can travel between Android components.
 */
package com.module.config.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class MessageModel(
    val name: String = "",
    val backgroundId: String = "",
    val imageUrl: String = "",
    val questionList: List<String> = emptyList(),
    val answerList: List<String> = emptyList(),
    var isVip: Boolean = false,
    val isShowContent: Boolean = true,
    val isKeyboardKPOP: Boolean = false
) : Parcelable {

    val pathAvatarUri: Uri
        get() = Uri.parse("file:///android_asset/thumbnail/$backgroundId")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(backgroundId)
        parcel.writeString(imageUrl)
        parcel.writeStringList(questionList)
        parcel.writeStringList(answerList)
        // isVip is a var, so the parcel gets whatever value it holds at write time. Booleans are
        // stored as 1 or 0 because the reader turns any nonzero int into true.
        parcel.writeInt(if (isVip) 1 else 0)
        parcel.writeInt(if (isShowContent) 1 else 0)
        parcel.writeInt(if (isKeyboardKPOP) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MessageModel> {
        override fun createFromParcel(parcel: Parcel): MessageModel {
            // Argument order mirrors writeToParcel: three strings, two lists, then three flags. The
            // fields are non-null, so the !! checks fail only when the parcel layout does not
            // match.
            return MessageModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MessageModel?> {
            return arrayOfNulls(size)
        }
    }
}
