/*
 * Binds each video-call model to an item row, showing the VIP badge and avatar, and sends taps
 * back to the activity's callback with the row position. submitData replaces the whole list and
 * redraws every row, so badge changes on shared models show on the next bind.
 */
package com.module.config.views.activities.fake_call

import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.ga.controller.utils.PurchaseUtils
import com.module.config.models.VideoCallModel
import com.module.config.views.bases.BaseRecyclerView
import com.module.config.views.bases.ext.goneView
import com.module.config.views.bases.ext.isNetwork
import com.module.config.views.bases.ext.visibleView
import com.brivatro.call.prank.call.games.R
import com.brivatro.call.prank.call.games.databinding.ItemFakeCallBinding

class FakeCallAdapter(val onClickItem: (VideoCallModel, Int) -> Unit) : BaseRecyclerView<VideoCallModel>() {

    override fun getItemLayout() = R.layout.item_fake_call

    override fun setData(binding: ViewDataBinding, item: VideoCallModel, layoutPosition: Int) {
        if (binding is ItemFakeCallBinding) {
            context?.let {
                // When PurchaseUtils.isNoAds is true the badge is hidden whatever isVip is;
                // otherwise it follows isVip.
                if (!PurchaseUtils.isNoAds(it)) {
                    if (item.isVip) {
                        binding.ivVip.visibleView()
                    } else {
                        binding.ivVip.goneView()
                    }
                } else {
                    binding.ivVip.goneView()
                }

                binding.tvName.text = item.name
                // Online the avatar comes from urlAvatar, and offline from pathAvatarUri.
                if (it.isNetwork()) {
                    Glide.with(it)
                        .load(item.urlAvatar)
                        .into(binding.ivAvatar)
                } else {
                    Glide.with(it)
                        .load(item.pathAvatarUri)
                        .into(binding.ivAvatar)
                }
            }
        }
    }

    override fun submitData(newData: List<VideoCallModel>) {
        list.clear()
        list.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onClickViews(binding: ViewDataBinding, obj: VideoCallModel, layoutPosition: Int) {
        super.onClickViews(binding, obj, layoutPosition)
        if (binding is ItemFakeCallBinding) {
            binding.clRoot.setOnClickListener {
                // The position is the one captured when the row was bound.
                onClickItem(obj, layoutPosition)
            }
        }
    }
}
