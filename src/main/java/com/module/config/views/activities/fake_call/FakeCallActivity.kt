/*
 * Lists prank video calls and opens the incoming-call screen for the tapped one, with VIP-flagged
 * items unlocked by watching a rewarded ad. initViews shows a banner, preloads the reward, reads
 * the saved unlock list from Hawk and builds the list. The adapter's click callback picks the
 * reward path or the interstitial path, and both pass the model as the extra OBJ_VIDEO_MODEL.
 * Unlocks are saved under LIST_REMOVE_VIP_VIDEO, and positionVip carries the last unlocked row to
 * onResume.
 */
package com.module.config.views.activities.fake_call

import android.content.Intent
import androidx.activity.viewModels
import com.ga.controller.network.ga.BannerInApp
import com.ga.controller.network.ga.IntersInApp
import com.ga.controller.network.ga.RewardUtils
import com.ga.controller.query.FirebaseQuery
import com.module.config.models.VideoCallModel
import com.module.config.views.activities.incoming_call.IncomingCallActivity
import com.module.config.views.bases.BaseActivity
import com.module.config.views.bases.ext.canTouch
import com.module.config.views.bases.ext.isNetwork
import com.module.config.views.dialogs.NoInternetDialog
import com.orhanobut.hawk.Hawk
import com.brivatro.call.prank.call.games.R
import com.brivatro.call.prank.call.games.databinding.ActivityFakeCallBinding

class FakeCallActivity : BaseActivity<ActivityFakeCallBinding>() {

    private val mViewModel by viewModels<FakeCallViewModel>()
    private var listVideo = arrayListOf<VideoCallModel>()
    private var fakeCallAdapter: FakeCallAdapter? = null

    /**
     * Models unlocked by a reward, loaded from and written back to Hawk so unlocks last across
     * launches.
     */
    private var listRemoveVip = arrayListOf<VideoCallModel>()
    /**
     * Adapter row of the last reward unlock, or -1 when none is pending.
     */
    private var positionVip = -1

    override fun getLayoutActivity() = R.layout.activity_fake_call

    override fun initViews() {
        super.initViews()
        BannerInApp.getInstance().showBanner(this, mBinding.lnBanner, FirebaseQuery.getIdBannerGA(this))
        RewardUtils.getInstance().loadReward(this)

        listRemoveVip = Hawk.get("LIST_REMOVE_VIP_VIDEO", arrayListOf<VideoCallModel>())

        initList()
    }

    override fun onClickViews() {
        super.onClickViews()
        mBinding.apply {
            ivBack.setOnClickListener {
                if (!this@FakeCallActivity.canTouch()) return@setOnClickListener
                IntersInApp.getInstance().showIntersInScreen(this@FakeCallActivity) {
                    finish()
                }
            }
        }
    }

    private fun initList() {
        listVideo.clear()
        // With content enabled the full list is used and saved unlocks clear isVip; otherwise only
        // isShowContent items are kept and VIP flags stay as they are.
        if (FirebaseQuery.getEnableContent(this)) {
            listVideo.addAll(mViewModel.listVideo)

            if (listRemoveVip.isNotEmpty()) {
                listRemoveVip.forEach {
                    // Matching uses equals, and the flag is cleared on the shared object that the
                    // view model also holds.
                    if (listVideo.contains(it)) {
                        val index = listVideo.indexOf(it)
                        listVideo[index].isVip = false
                    }
                }
            }
        } else {
            listVideo.addAll(mViewModel.listVideo.filter { it.isShowContent })
        }
        fakeCallAdapter = FakeCallAdapter { videoCallModel, position ->
            if (videoCallModel.isVip) {
                if (isNetwork()) {
                    RewardUtils.getInstance().showReward(this) {
                        // Runs only after the reward callback fires; the model is recorded once
                        // and the whole list is saved again.
                        positionVip = position
                        if (!listRemoveVip.contains(videoCallModel)) {
                            listRemoveVip.add(videoCallModel)
                        }
                        Hawk.put("LIST_REMOVE_VIP_VIDEO", listRemoveVip)

                        val intent = Intent(this, IncomingCallActivity::class.java)
                        intent.putExtra("OBJ_VIDEO_MODEL", videoCallModel)
                        startActivity(intent)
                    }
                } else {
                    NoInternetDialog(this).show()
                }
            } else {
                IntersInApp.getInstance().showIntersInScreen(this) {
                    val intent = Intent(this, IncomingCallActivity::class.java)
                    intent.putExtra("OBJ_VIDEO_MODEL", videoCallModel)
                    startActivity(intent)
                }
            }
        }
        // The adapter copies the items, but the models stay shared, so later isVip changes show
        // after a rebind.
        fakeCallAdapter?.submitData(listVideo)

        mBinding.apply {
            rvFakeCall.apply {
                setHasFixedSize(true)
                adapter = fakeCallAdapter
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Reloads the stored unlock list so the next reward adds to what was saved.
        listRemoveVip = Hawk.get("LIST_REMOVE_VIP_VIDEO", arrayListOf<VideoCallModel>())

        // Drop the VIP badge of the item unlocked through a rewarded ad
        if (positionVip != -1) {
            // Example: with content enabled, unlocking row 8, the first VIP entry, sets
            // positionVip to 8, and returning here clears that row's badge and rebinds only that
            // row.
            listVideo[positionVip].isVip = false
            fakeCallAdapter?.notifyItemChanged(positionVip)
        }
    }
}
