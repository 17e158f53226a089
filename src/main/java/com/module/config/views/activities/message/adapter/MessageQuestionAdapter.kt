/*
 * Lists question strings in item_chat_question rows and passes a tapped question, with its
 * position, to onClickItem. submitData replaces every question at once, while removeItem drops a
 * single question and refreshes the rows after it.
 */
package com.module.config.views.activities.message.adapter

import androidx.databinding.ViewDataBinding
import com.module.config.views.bases.BaseRecyclerView
import com.brivatro.call.prank.call.games.R
import com.brivatro.call.prank.call.games.databinding.ItemChatQuestionBinding

class MessageQuestionAdapter(val onClickItem: (String, Int) -> Unit) : BaseRecyclerView<String>() {
    override fun setData(binding: ViewDataBinding, item: String, layoutPosition: Int) {
        when (binding) {
            is ItemChatQuestionBinding -> {
                binding.tvQuestion.text = item
            }
        }
    }

    override fun submitData(newData: List<String>) {
        list.clear()
        list.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onClickViews(binding: ViewDataBinding, obj: String, layoutPosition: Int) {
        super.onClickViews(binding, obj, layoutPosition)
        when (binding) {
            is ItemChatQuestionBinding -> {
                binding.clRoot.setOnClickListener {
                    onClickItem.invoke(obj, layoutPosition)
                }
            }
        }
    }

    fun removeItem(position: Int) {
        list.removeAt(position)
        notifyItemRemoved(position)
        // The rows from position onward have moved up by one, so they are rebound. For example,
        // removing index 1 of 4 leaves 3 items and refreshes rows 1 and 2.
        notifyItemRangeChanged(position, list.size)
    }

    override fun getItemLayout(): Int {
       return R.layout.item_chat_question
    }
}
