/*
 * Shows a chat as two kinds of rows: messages with isBot set use the left layout, and all other
 * messages use the right layout. getItemViewType picks ITEM_LEFT or ITEM_RIGHT for each position,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder casts the holder back by
 * that same type. The list can be replaced wholesale with submitData, or changed one item at a
 * time with addItem and removeItem, which send item-level notifications. Left rows show a loading
 * animation before revealing their text, while right rows show their text at once.
 */
package com.module.config.views.activities.message.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.module.config.models.MessageChatModel
import com.module.config.views.bases.BaseViewHolder
import com.module.config.views.bases.ext.goneView
import com.module.config.views.bases.ext.visibleView
import com.brivatro.call.prank.call.games.R
import com.brivatro.call.prank.call.games.databinding.ItemChatLeftBinding
import com.brivatro.call.prank.call.games.databinding.ItemChatRightBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * View types of chat items
 */

private const val ITEM_LEFT = 1

/**
 * The two values only need to differ, since getItemViewType returns them and both
 * onCreateViewHolder and onBindViewHolder branch on them.
 */
private const val ITEM_RIGHT = 2

class MessageChatAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only submitData, addItem and removeItem change this list, and each one sends the
     * notification that matches its change.
     */
    private val listMessage = ArrayList<MessageChatModel>()

    fun submitData(newData: List<MessageChatModel>) {
        listMessage.clear()
        listMessage.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than ITEM_RIGHT falls through to the left layout.
        return when (viewType) {
            ITEM_RIGHT -> {
                val itemRightBinding = DataBindingUtil.inflate<ItemChatRightBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_chat_right,
                    parent,
                    false
                )
                ItemRightViewHolder(itemRightBinding)
            }
            else -> {
                val itemLeftBinding = DataBindingUtil.inflate<ItemChatLeftBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_chat_left,
                    parent,
                    false
                )
                ItemLeftViewHolder(itemLeftBinding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = listMessage[position]
        // Branches on the holder's view type rather than on the message, so the cast matches the
        // holder that onCreateViewHolder built. A type that is neither constant binds nothing.
        when (holder.itemViewType) {
            ITEM_RIGHT -> {
                (holder as ItemRightViewHolder).bindData(message)
            }
            ITEM_LEFT -> {
                (holder as ItemLeftViewHolder).bindData(message)
            }
        }
    }

    override fun getItemCount(): Int {
        // Both branches yield listMessage.size, so an empty list gives 0.
        return if (listMessage.isNotEmpty()) {
            listMessage.size
        } else {
            0
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (listMessage[position].isBot) {
            ITEM_LEFT
        } else {
            ITEM_RIGHT
        }
    }

    /**
     * Appends at the end. With 3 messages, the new one lands at index 3, which is size-1 after the
     * add.
     */
    fun addItem(messageChatModel: MessageChatModel) {
        listMessage.add(messageChatModel)
        notifyItemInserted(listMessage.size-1)
    }

    /**
     * position must lie in 0 until size, or removeAt throws IndexOutOfBoundsException.
     */
    fun removeItem(position: Int) {
        listMessage.removeAt(position)
        notifyItemRemoved(position)
    }

    inner class ItemRightViewHolder(val mBinding: ItemChatRightBinding) :
        BaseViewHolder<MessageChatModel>(mBinding) {
        override fun bindData(obj: MessageChatModel) {
            mBinding.tvMessage.text = obj.message
        }

    }

    inner class ItemLeftViewHolder(val mBinding: ItemChatLeftBinding) :
        BaseViewHolder<MessageChatModel>(mBinding) {
        private var job: Job? = null
        override fun bindData(obj: MessageChatModel) {
            mBinding.lavLoading.visibleView()
            mBinding.tvMessage.goneView()
            // Every bind, including the rebind of a recycled holder, shows the loading animation
            // and hides the text. After 2 seconds on the main thread, it swaps them and shows the
            // message. A rebind cancels the previous bind's job, and the screen's destroy cancels it.
            job?.cancel()
            // The cast requires the item view's context to be a LifecycleOwner, such as an
            // activity; any other context throws ClassCastException here.
            job = (mBinding.root.context as LifecycleOwner).lifecycleScope.launch {
                delay(2000L)
                // The coroutine captures obj, so the text revealed always belongs to the message
                // of this bind.
                mBinding.tvMessage.text = obj.message
                mBinding.lavLoading.goneView()
                mBinding.tvMessage.visibleView()
            }
        }
    }
}
