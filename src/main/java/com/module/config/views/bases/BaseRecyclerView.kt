/*
 * Keeps the rows in list and binds each one through a data-binding item layout. onCreateViewHolder
 * inflates getItemLayout, and onBindViewHolder calls setData and then onClickViews with the same
 * item and position. submitData replaces the whole list and redraws every row without diffing.
 */
package com.module.config.views.bases

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerView<T> : RecyclerView.Adapter<BaseRecyclerView.ViewHolder>() {

    val list = ArrayList<T>()

    /**
     * Set from the parent when the first row is created; null before that.
     */
    var context: Context? = null

    abstract fun getItemLayout(): Int

    abstract fun setData(binding: ViewDataBinding, item: T, layoutPosition: Int)

    open fun submitData(newData: List<T>) {
        list.clear()
        list.addAll(newData)
        notifyDataSetChanged()
    }

    open fun onClickViews(binding: ViewDataBinding, obj: T, layoutPosition: Int) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Reassigned on every created row, each time from the parent.
        context = parent.context
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), getItemLayout(), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        setData(holder.binding, list[position], position)
        // Listeners are set again on every bind, so a recycled row's listener refers to its new
        // item.
        onClickViews(holder.binding, list[position], position)
    }

    override fun getItemCount(): Int = list.size

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
