/*
 * Describes one video-call entry: a display name, an avatar given both as an asset file name and
 * as a URL, a video asset file name, and three flags. The two computed Uri properties turn the
 * asset names into paths under the app's bundled assets. The Parcelable methods let the entry move
 * between Android components by writing and reading fields in a fixed order.
 */
package com.module.config.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class VideoCallModel(
    val name: String = "",
    val pathAvatarAssets: String = "",
    val urlAvatar: String = "",
    val pathVideoAssets: String = "",
    var isVip: Boolean = false,
    val isShowContent: Boolean = true,
    val isRemove: Boolean = false
) : Parcelable {

    val pathAvatarUri: Uri
        get() = Uri.parse("file:///android_asset/thumbnail/$pathAvatarAssets")

    val pathVideoUri: Uri
        get() = Uri.parse("file:///android_asset/video_call/$pathVideoAssets")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(pathAvatarAssets)
        parcel.writeString(urlAvatar)
        parcel.writeString(pathVideoAssets)
        // isVip is mutable, so the value parcelled is the one current at write time. Each flag
        // goes out as 1 or 0 and is read back as true for any nonzero value.
        parcel.writeInt(if (isVip) 1 else 0)
        parcel.writeInt(if (isShowContent) 1 else 0)
        parcel.writeInt(if (isRemove) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VideoCallModel> {
        override fun createFromParcel(parcel: Parcel): VideoCallModel {
            // Four strings, then three int flags, in the order they were written. Any field added to
            // writeToParcel needs a matching read at the same position.
            return VideoCallModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<VideoCallModel?> {
            return arrayOfNulls(size)
        }
    }
}
