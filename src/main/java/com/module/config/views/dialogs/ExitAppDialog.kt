/*
 * A confirmation dialog on the dialog_exit_app layout: the exit button closes it and then runs the
 * caller's onClickExit callback, while the continue button only closes it.
 */
package com.module.config.views.dialogs

import android.content.Context
import com.module.config.views.bases.BaseDialog
import com.brivatro.call.prank.call.games.R
import com.brivatro.call.prank.call.games.databinding.DialogExitAppBinding

class ExitAppDialog(context: Context, val onClickExit : () -> Unit) : BaseDialog<DialogExitAppBinding>(context) {

    override fun getLayoutDialog(): Int = R.layout.dialog_exit_app
    override fun initViews() {
        super.initViews()
    }

    override fun onClickViews() {
        super.onClickViews()
        mBinding.tvExit.setOnClickListener {
            // The dialog is dismissed before the callback runs.
            dismiss()
            onClickExit.invoke()
        }
        mBinding.tvContinue.setOnClickListener {
            dismiss()
        }
    }
}
