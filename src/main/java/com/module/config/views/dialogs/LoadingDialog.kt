/*
 * Holds at most one loading AlertDialog per Activity, built lazily on the first showDialog call
 * and reused by later calls. Both showing and dismissing are skipped whenever
 * onCheckActivityIsFinished reports the activity as finished.
 */
package com.module.config.views.dialogs

import android.app.Activity
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.module.config.views.bases.ext.onCheckActivityIsFinished
import com.brivatro.call.prank.call.games.databinding.DialogLoadingBinding

class LoadingDialog(private val activity: Activity) {

    private var alertDialogLoading: AlertDialog? = null

    fun showDialog() {
        if (!onCheckActivityIsFinished(activity)) {
            if (alertDialogLoading == null) {
                val builder = AlertDialog.Builder(activity)
                val binding = DialogLoadingBinding.inflate(LayoutInflater.from(activity))
                builder.apply {
                    setView(binding.root)
                    // Back presses and outside taps cannot close it, so it stays up until
                    // dismissDialog is called.
                    setCancelable(false)
                }
                alertDialogLoading = builder.create()
                alertDialogLoading?.show()
            } else {
                alertDialogLoading?.show()
            }
        }
    }

    fun dismissDialog() {
        if (!onCheckActivityIsFinished(activity)) {
            // Dismisses only a dialog that is showing, so calling this before showDialog or twice
            // does nothing.
            if (alertDialogLoading?.isShowing == true) {
                alertDialogLoading?.dismiss()
            }
        }
    }
}
