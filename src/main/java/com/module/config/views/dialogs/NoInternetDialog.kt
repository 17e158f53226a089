/*
 * A dialog on the dialog_no_internet layout whose two buttons are wired through
 * setOnCustomTouchViewAlphaNotOther. Cancel closes the dialog. Retry closes it only when
 * context.isNetwork() returns true. Otherwise the dialog stays open and shows a "No Internet!"
 * toast, so the user can tap retry again.
 */
package com.module.config.views.dialogs

import android.content.Context
import android.view.MotionEvent
import android.view.View
import com.module.config.views.bases.BaseDialog
import com.module.config.views.bases.ext.OnCustomClickListener
import com.module.config.views.bases.ext.isNetwork
import com.module.config.views.bases.ext.setOnCustomTouchViewAlphaNotOther
import com.module.config.views.bases.ext.showToastByString
import com.brivatro.call.prank.call.games.R
import com.brivatro.call.prank.call.games.databinding.DialogNoInternetBinding

class NoInternetDialog(context: Context) : BaseDialog<DialogNoInternetBinding>(context) {

    override fun getLayoutDialog(): Int = R.layout.dialog_no_internet

    override fun initViews() {
        super.initViews()
    }

    override fun onClickViews() {
        super.onClickViews()
        mBinding.tvCancel.setOnCustomTouchViewAlphaNotOther(object : OnCustomClickListener {
            override fun onCustomClick(view: View, event: MotionEvent) {
                dismiss()
            }
        })
        mBinding.tvRetry.setOnCustomTouchViewAlphaNotOther(object : OnCustomClickListener {
            override fun onCustomClick(view: View, event: MotionEvent) {
                // Connectivity is checked at the moment of each tap, not when the dialog opens, so
                // a retry after reconnecting closes the dialog.
                if (context.isNetwork()) {
                    dismiss()
                } else {
                    context.showToastByString("No Internet!")
                }
            }
        })
    }
}
