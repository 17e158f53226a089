package com.module.config.views.activities.language

import androidx.databinding.ViewDataBinding
import com.module.config.views.bases.BaseRecyclerView
import com.brivatro.call.prank.call.games.R
import com.brivatro.call.prank.call.games.databinding.ItemLanguageBinding

/**
 * flag is a drawable id and code a language tag, such as "en".
 */
data class LanguageModel(val flag: Int, val name: String, val code: String)

/**
 * selectedCode is the tag of the marked row; a tap on a row marks it instead.
 */
class LanguageAdapter(var selectedCode: String) : BaseRecyclerView<LanguageModel>() {

    override fun getItemLayout() = R.layout.item_language

    override fun setData(binding: ViewDataBinding, item: LanguageModel, layoutPosition: Int) {
        if (binding is ItemLanguageBinding) {
            val isSelected = item.code == selectedCode
            binding.imgLanguage.setImageResource(item.flag)
            binding.tvLanguage.text = item.name
            binding.checkboxLanguage.setImageResource(if (isSelected) R.drawable.ic_checkbox_selected else R.drawable.ic_checkbox)
            binding.clRoot.setBackgroundResource(if (isSelected) R.drawable.bg_item_language_selected else R.drawable.bg_item_language)
        }
    }

    override fun onClickViews(binding: ViewDataBinding, obj: LanguageModel, layoutPosition: Int) {
        super.onClickViews(binding, obj, layoutPosition)
        if (binding is ItemLanguageBinding) {
            binding.clRoot.setOnClickListener {
                selectedCode = obj.code
                notifyDataSetChanged()
            }
        }
    }
}
