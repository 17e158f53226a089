/*
 * Row holder over a data binding's root; subclasses fill the row in bindData.
 */
package com.module.config.views.bases

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bindData(obj: T)
}
