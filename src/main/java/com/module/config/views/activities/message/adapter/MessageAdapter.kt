/*
 * Binds a list of MessageModel rows to item_message views through the BaseRecyclerView hooks.
 * setData fills in the VIP badge, the avatar and the name. onClickViews wires the row's root click
 * to onClickItem, passing the item and its position. submitData replaces the whole list at once.
 */
package com.module.config.views.activities.message.adapter

import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.ga.controller.utils.PurchaseUtils
import com.module.config.models.MessageModel
import com.module.config.views.bases.BaseRecyclerView
import com.module.config.views.bases.ext.goneView
import com.module.config.views.bases.ext.isNetwork
import com.module.config.views.bases.ext.visibleView
import com.brivatro.call.prank.call.games.R
import com.brivatro.call.prank.call.games.databinding.ItemMessageBinding

class MessageAdapter(
    val onClickItem: (MessageModel, Int) -> Unit
) : BaseRecyclerView<MessageModel>() {

    override fun setData(binding: ViewDataBinding, item: MessageModel, layoutPosition: Int) {
        when (binding) {
            is ItemMessageBinding -> {
                // While context is null nothing is bound, so a row keeps whatever it last showed.
                context?.let {
                    // The VIP badge shows only when ads are not removed and the item is VIP. For
                    // example, isNoAds returning true hides the badge even on a VIP item.
                    when {
                        (!PurchaseUtils.isNoAds(it))
                        -> {
                            if (item.isVip) {
                                binding.ivVip.visibleView()
                            } else {
                                binding.ivVip.goneView()
                            }
                        }

                        else -> binding.ivVip.goneView()
                    }
                    // With a network, the avatar loads from imageUrl. Without one, it loads from
                    // the local pathAvatarUri.
                    if (it.isNetwork()) {
                        Glide.with(it).load(item.imageUrl)
                            .into(binding.ivAvatar)
                    } else {
                        Glide.with(it).load(item.pathAvatarUri)
                            .into(binding.ivAvatar)
                    }
                    binding.tvName.text = item.name
                }

            }
        }
    }

    /**
     * Clears and refills the list and redraws every row, so any size change works, including an
     * empty list.
     */
    override fun submitData(newData: List<MessageModel>) {
        list.clear()
        list.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onClickViews(binding: ViewDataBinding, obj: MessageModel, layoutPosition: Int) {
        // The base onClickViews runs first, and only then is the root listener set.
        super.onClickViews(binding, obj, layoutPosition)
        with(binding) {
            when (this) {
                is ItemMessageBinding -> {
                    clRoot.setOnClickListener {
                        // The callback gets the item and the position that were captured when this
                        // listener was set.
                        onClickItem.invoke(obj, layoutPosition)
                    }
                }
            }
        }
    }

    /**
     * The ItemMessageBinding checks in setData and onClickViews depend on this layout producing
     * that binding class.
     */
    override fun getItemLayout(): Int {
        return R.layout.item_message
    }
}
