/*
 * Asks for a star rating and acts on it when the rate button is pressed, reading the bar's value
 * only at that moment.
 */
package com.module.config.views.dialogs

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.module.config.views.bases.BaseDialog
import com.module.config.views.bases.ext.showToastByString
import com.brivatro.call.prank.call.games.R
import com.brivatro.call.prank.call.games.databinding.DialogRateAppBinding

class RateAppDialog(context: Context) : BaseDialog<DialogRateAppBinding>(context) {

    override fun getLayoutDialog(): Int = R.layout.dialog_rate_app

    override fun onClickViews() {
        super.onClickViews()
        // Four or five stars open the app's store page, fewer only thank the user; either way the
        // dialog closes.
        mBinding.tvRateNow.setOnClickListener {
            // rating is a float, so 3.5 stars counts as fewer than four while 4.0 passes.
            if (mBinding.simpleRatingBar.rating >= 4) {
                try {
                    // The market: scheme needs a store app; without one, the exception is logged
                    // and nothing opens.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}")))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            } else {
                context.showToastByString(context.getString(R.string.text_thank_you))
            }
            dismiss()
        }
    }
}
