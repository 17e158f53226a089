/*
 * Dialogs on this base use the ThemeDialog style. onCreate inflates the subclass layout through
 * data binding, sets its root as content, and then calls initViews and onClickViews in that order,
 * so mBinding is ready before either hook runs.
 */
package com.module.config.views.bases

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.brivatro.call.prank.call.games.R

abstract class BaseDialog<T : ViewDataBinding>(context: Context) : Dialog(context, R.style.ThemeDialog) {

    lateinit var mBinding: T

    abstract fun getLayoutDialog(): Int

    open fun initViews() {}

    open fun onClickViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutDialog(), null, false)
        setContentView(mBinding.root)
        initViews()
        onClickViews()
    }
}
