/*
 * Collects free-text feedback and passes it to an email app as the message body, with the address
 * and subject taken from string resources.
 */
package com.module.config.views.dialogs

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.module.config.views.bases.BaseDialog
import com.module.config.views.bases.ext.showToastByString
import com.brivatro.call.prank.call.games.R
import com.brivatro.call.prank.call.games.databinding.DialogFeedbackBinding

class FeedbackDialog(context: Context) : BaseDialog<DialogFeedbackBinding>(context) {

    override fun getLayoutDialog(): Int = R.layout.dialog_feedback

    override fun onClickViews() {
        super.onClickViews()
        // An empty text is refused and the dialog stays open; otherwise an email to the feedback
        // address is opened and the dialog closes.
        mBinding.btnFeedback.setOnClickListener {
            // Trimming makes a text of only spaces count as empty.
            val text = mBinding.edtFeedback.text.toString().trim()
            if (text.isEmpty()) {
                context.showToastByString("Please enter your feedback!")
                return@setOnClickListener
            }
            // ACTION_SENDTO with mailto: data offers only apps that handle email addresses, and
            // the recipient goes in EXTRA_EMAIL as an array.
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.install_application_email)))
            intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.email_feedback_subject))
            intent.putExtra(Intent.EXTRA_TEXT, text)
            // When no email app is installed, the exception is only logged and the dialog still
            // closes below.
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
            dismiss()
        }
    }
}
