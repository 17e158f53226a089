/*
 * Shows onboarding pages in a recycler list. submitData replaces the whole backing list and
 * redraws it, and setData binds each item as an OnBoardingModel into the item layout, then loads
 * its image with Glide.
 */
package com.module.config.views.activities.on_boarding

import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.module.config.models.OnBoardingModel
import com.module.config.views.bases.BaseRecyclerView
import com.brivatro.call.prank.call.games.R
import com.brivatro.call.prank.call.games.databinding.ItemOnBoardingBinding

class OnBoardingAdapter: BaseRecyclerView<Any>() {
    override fun getItemLayout(): Int {
        return R.layout.item_on_boarding
    }

    /**
     * Clears and refills, so a call always replaces the list instead of adding to it;
     * notifyDataSetChanged redraws every row because no diff is computed.
     */
    override fun submitData(newData: List<Any>) {
        list.clear()
        list.addAll(newData)
        notifyDataSetChanged()
    }

    override fun setData(binding: ViewDataBinding, item: Any, layoutPosition: Int) {
        // Every submitted item must be an OnBoardingModel, because this cast runs before the
        // binding type check below.
        val mItem = item as OnBoardingModel
        if (binding is ItemOnBoardingBinding) {
            binding.onBoardingModel = mItem

            // When context is null the image load is skipped, but the model is still bound.
            context?.also {
                Glide.with(it).load(mItem.image).into(binding.ivTutorial)
            }
        }
    }

}
