/*
 * Holds the fixed catalogue of prank video calls shown by the fake-call screen. The activity
 * copies listVideo into its own list, filtered by isShowContent when content is disabled, and uses
 * the row index as the adapter position. Because it is created through the viewModels delegate,
 * the same instance and the same model objects survive configuration changes for the life of the
 * activity. Changes the activity makes to isVip on these objects therefore stay in place while
 * that instance lives.
 */
package com.module.config.views.activities.fake_call

import com.module.config.models.VideoCallModel
import com.module.config.views.bases.BaseViewModel

/**
 * Has no state other than the catalogue and does no loading, since every entry is built in code
 * when the instance is created.
 */
class FakeCallViewModel : BaseViewModel() {

    /**
     * Twenty-two entries, in display order. Each one gives a display name, an avatar image in
     * assets, a remote avatar address, and a video file name in assets. Nine entries set isVip to
     * true, and the rest keep the model's default. Positions matter: with content enabled, index 8
     * is the first entry with isVip set to true, so a reward unlock on that row stores positionVip
     * as 8. Several names repeat, so entries are told apart by their asset and video files, not by
     * name.
     */
    val listVideo = listOf(
        VideoCallModel(name = "Santa Claus", pathAvatarAssets = "img_santa_claus_1.webp", urlAvatar = "https://i.ibb.co/gW8c003/img-santa-claus-1.png", pathVideoAssets = "SantaClaus_1.mp4"),
        VideoCallModel(name = "Santa Claus", pathAvatarAssets = "img_santa_claus_2.webp", urlAvatar = "https://i.ibb.co/C0HwRkT/img-santa-claus-2.png", pathVideoAssets = "SantaClaus_2.mp4"),
        VideoCallModel(name = "Santa Claus", pathAvatarAssets = "img_santa_claus_3.webp", urlAvatar = "https://i.ibb.co/QHgp58W/img-santa-claus-3.png", pathVideoAssets = "SantaClaus_3.mp4"),
        VideoCallModel(name = "Santa Claus", pathAvatarAssets = "img_santa_claus_4.webp", urlAvatar = "https://i.ibb.co/2PZFSv2/img-santa-claus-4.png", pathVideoAssets = "SantaClaus_4.mp4"),
        VideoCallModel(name = "Santa Claus", pathAvatarAssets = "img_santa_claus_5.webp", urlAvatar = "https://i.ibb.co/mvd7Lf4/img-santa-claus-5.png", pathVideoAssets = "SantaClaus_5.mp4"),
        VideoCallModel(name = "Santa Claus", pathAvatarAssets = "img_santa_claus_6.webp", urlAvatar = "https://i.ibb.co/5vrdJ3n/img-santa-claus-6.png", pathVideoAssets = "SantaClaus_6.mp4"),
        VideoCallModel(name = "Santa Claus", pathAvatarAssets = "img_santa_claus_7.webp", urlAvatar = "https://i.ibb.co/gvyQPfz/img-santa-claus-7.png", pathVideoAssets = "SantaClaus_7.mp4"),
        VideoCallModel(name = "Santa Claus", pathAvatarAssets = "img_santa_claus_8.webp", urlAvatar = "https://i.ibb.co/H4tjfH1/img-santa-claus-8.png", pathVideoAssets = "SantaClaus_8.mp4"),
        VideoCallModel(name = "Blackpink Jennie", pathAvatarAssets = "img_bp_jennie.webp", urlAvatar = "https://i.ibb.co/JvRR7LM/img-bp-jennie.png", pathVideoAssets = "Blackpink_Jennie_1.mp4", isVip = true, isRemove = false),
        VideoCallModel(name = "BTS V", pathAvatarAssets = "img_bts_v_1.webp", urlAvatar = "https://i.ibb.co/FH9mJxm/img-bts-v-1.png", pathVideoAssets = "BTS_V_1.mp4", isVip = true, isRemove = false),
        VideoCallModel(name = "BTS V", pathAvatarAssets = "img_bts_v_2.webp", urlAvatar = "https://i.ibb.co/JW1BhZs/img-bts-v-2.png", pathVideoAssets = "BTS_V_2.mp4", isVip = true, isRemove = false),
        VideoCallModel(name = "BTS V", pathAvatarAssets = "img_bts_v_3.webp", urlAvatar = "https://i.ibb.co/ysVDkjb/img-bts-v-3.png", pathVideoAssets = "BTS_V_3.mp4", isVip = true, isRemove = false),
        VideoCallModel(name = "Donald Trump", pathAvatarAssets = "img_donald_trump_1.webp", urlAvatar = "https://i.ibb.co/p4r0MSc/img-donald-trump-1.png", pathVideoAssets = "DonaldTrump_1.mp4", isVip = true, isRemove = false),
        VideoCallModel(name = "Donald Trump", pathAvatarAssets = "img_donald_trump_2.webp", urlAvatar = "https://i.ibb.co/pxmygkn/img-donald-trump-2.png", pathVideoAssets = "DonaldTrump_2.mp4", isVip = true, isRemove = false),
        VideoCallModel(name = "Jungkook", pathAvatarAssets = "img_bts_jungkook_1.webp", urlAvatar = "https://i.ibb.co/pQ7z9Y1/img-bts-jungkook-1.png", pathVideoAssets = "Jungkook_1.mp4", isVip = true, isRemove = false),
        VideoCallModel(name = "Jungkook", pathAvatarAssets = "img_bts_jungkook_2.webp", urlAvatar = "https://i.ibb.co/b2nPxRx/img-bts-jungkook-2.png", pathVideoAssets = "Jungkook_2.mp4", isVip = true, isRemove = false),
        VideoCallModel(name = "Jungkook", pathAvatarAssets = "img_bts_jungkook_3.webp", urlAvatar = "https://i.ibb.co/L0Bdf1Q/img-bts-jungkook-3.png", pathVideoAssets = "Jungkook_3.mp4", isVip = true, isRemove = false),
        VideoCallModel(name = "Nicki Minaj", pathAvatarAssets = "img_nicki_minaj.webp", urlAvatar = "https://i.ibb.co/vc4z60m/img-nicki-minaj.png", pathVideoAssets = "NickiMinaj_1.mp4", isRemove = false),
        VideoCallModel(name = "Selena Gomez", pathAvatarAssets = "img_selena_gomez.webp", urlAvatar = "https://i.ibb.co/4tTX7WH/img-selena-gomez.png", pathVideoAssets = "SelenaGomez_1.mp4", isRemove = false),
        VideoCallModel(name = "Skibidi Toilet", pathAvatarAssets = "img_skibidi_toilet.webp", urlAvatar = "https://i.ibb.co/RTKPT0g/img-skibidi-toilet.png", pathVideoAssets = "SkibidiToilet_1.mp4", isRemove = false),
        VideoCallModel(name = "Smurf Cat", pathAvatarAssets = "img_smurf_cat_1.webp", urlAvatar = "https://i.ibb.co/hcmY0XW/img-smurf-cat-1.png", pathVideoAssets = "SmurfCat_1.mp4", isRemove = false),
        VideoCallModel(name = "Smurf Cat", pathAvatarAssets = "img_smurf_cat_2.webp", urlAvatar = "https://i.ibb.co/NCN3phC/img-smurf-cat-2.png", pathVideoAssets = "SmurfCat_2.mp4", isRemove = false),
    )
}
