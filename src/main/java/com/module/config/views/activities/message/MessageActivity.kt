/*
 * Shows a list of messages with a banner and a preloaded reward ad. When content is enabled, all
 * messages load and any equal to an entry saved in Hawk lose VIP status; otherwise only messages
 * flagged to show content are listed. Tapping a VIP item needs network and a completed reward ad,
 * which saves the item under the same Hawk key and opens the chat screen. Free items open after an
 * interstitial. positionVip carries the rewarded row to onResume, which clears its VIP badge.
 */
package com.module.config.views.activities.message

import android.content.Intent
import android.view.View
import com.ga.controller.network.ga.BannerInApp
import com.ga.controller.network.ga.IntersInApp
import com.ga.controller.network.ga.RewardUtils
import com.ga.controller.query.FirebaseQuery
import com.module.config.models.MessageModel
import com.module.config.views.activities.message.adapter.MessageAdapter
import com.module.config.views.bases.BaseActivity
import com.module.config.views.bases.ext.canTouch
import com.module.config.views.bases.ext.isNetwork
import com.module.config.views.bases.ext.showToastByString
import com.orhanobut.hawk.Hawk
import com.brivatro.call.prank.call.games.R
import com.brivatro.call.prank.call.games.databinding.ActivityMessageBinding

class MessageActivity : BaseActivity<ActivityMessageBinding>() {
    private var messageAdapter: MessageAdapter? = null
    private var listMessage = ArrayList<MessageModel?>()
    /**
     * Messages unlocked through a reward ad, saved in Hawk under "LIST_REMOVE_VIP_MESSAGE" and
     * reloaded in initViews and onResume.
     */
    private var listRemoveVip = ArrayList<MessageModel?>()
    /**
     * Row index of the last rewarded item, with -1 meaning none. The adapter receives
     * listMessage.filterNotNull(), so its positions match listMessage only while that list holds
     * no nulls.
     */
    private var positionVip = -1

    override fun getLayoutActivity(): Int = R.layout.activity_message

    override fun initViews() {
        super.initViews()
        BannerInApp.getInstance().showBanner(this, mBinding.lnBanner, FirebaseQuery.getIdBannerGA(this))
        RewardUtils.getInstance().loadReward(this)
        listRemoveVip = Hawk.get<ArrayList<MessageModel?>>("LIST_REMOVE_VIP_MESSAGE", ArrayList<MessageModel?>())
        if (FirebaseQuery.getEnableContent(this)) {
            val rawList = DataMessage.getListMessage(this)
            listMessage.addAll(rawList)
            if (listRemoveVip.isNotEmpty()) {
                // Messages already unlocked by a reward are no longer VIP
                for (objModel in listRemoveVip) {
                    // contains and indexOf rely on MessageModel equality, so a saved copy matches
                    // a freshly loaded message only if equals compares content.
                    if (listMessage.contains(objModel)) {
                        val index = listMessage.indexOf(objModel)
                        listMessage[index]!!.isVip = false
                    }
                }
            }
        } else {
            val rawList = DataMessage.getListMessage(this)
            // This branch never reads listRemoveVip, so earlier unlocks are not applied here.
            listMessage.addAll(rawList.filter { it.isShowContent })
        }
        initList()
    }

    override fun onClickViews() {
        super.onClickViews()
        mBinding.ivBack.setOnClickListener(View.OnClickListener {
            if (!canTouch()) {
                return@OnClickListener
            }
            IntersInApp.getInstance().showIntersInScreen(this@MessageActivity) {
                finish()
            }
        })
    }

    private fun initList() {
        messageAdapter =
            MessageAdapter { objMessageModel: MessageModel, position: Int ->
                if (objMessageModel.isVip) {
                    if (isNetwork()) {
                        RewardUtils.getInstance().showReward(this) {
                            // This is set only inside the reward callback, so the item stays
                            // locked until that callback runs.
                            positionVip = position
                            // Skips items already saved, so unlocking the same message twice adds
                            // no duplicate.
                            if (!listRemoveVip.contains(objMessageModel)) {
                                listRemoveVip.add(objMessageModel)
                            }
                            Hawk.put(
                                "LIST_REMOVE_VIP_MESSAGE",
                                listRemoveVip
                            )
                            startActivity(
                                Intent(
                                    this, MessageChatActivity::class.java
                                ).putExtra("OBJ_MESSAGE_MODEL", objMessageModel)
                            )
                        }
                    } else {
                        showToastByString("No Internet!")
                    }
                } else {
                    IntersInApp.getInstance().showIntersInScreen(this) {
                        startActivity(
                            Intent(
                                this,
                                MessageChatActivity::class.java
                            ).putExtra("OBJ_MESSAGE_MODEL", objMessageModel)
                        )
                    }
                }
            }
        messageAdapter?.submitData(listMessage.filterNotNull())
        mBinding.rvMessage.setHasFixedSize(true)
        mBinding.rvMessage.adapter = messageAdapter
    }

    override fun onResume() {
        super.onResume()
        listRemoveVip = Hawk.get<ArrayList<MessageModel?>>("LIST_REMOVE_VIP_MESSAGE", ArrayList<MessageModel?>())
        if (positionVip != -1) {
            // Clears VIP on the item and redraws only that row. positionVip is not reset, so every
            // later resume repeats this update on the same row.
            listMessage[positionVip]!!.isVip = false
            messageAdapter?.notifyItemChanged(positionVip)
        }
    }
}
