/*
 * Lets the user pick the app language from a fixed list of 22. The adapter starts with the tag
 * saved under LANGUAGE, which defaults to en, and row taps only change its selectedCode. Back
 * closes without saving, while done stores the adapter's current tag and then closes. Both buttons
 * go through canTouch, so a second tap within 500 ms of an accepted one is dropped.
 */
package com.module.config.views.activities.language

import com.module.config.utils.SharePrefUtils
import com.module.config.views.bases.BaseActivity
import com.module.config.views.bases.ext.canTouch
import com.brivatro.call.prank.call.games.R
import com.brivatro.call.prank.call.games.databinding.ActivityLanguageBinding

class LanguageActivity : BaseActivity<ActivityLanguageBinding>() {

    private var languageAdapter: LanguageAdapter? = null

    /**
     * The list order is the display order, and each code is the exact tag that is stored and later
     * given to Locale.forLanguageTag.
     */
    private val listLanguage = listOf(
        LanguageModel(R.drawable.ic_language_chinese, "Chinese", "zh"),
        LanguageModel(R.drawable.ic_language_croatia, "Croatian", "hr"),
        LanguageModel(R.drawable.ic_language_czech_republic, "Czech", "cs"),
        LanguageModel(R.drawable.ic_language_dutch, "Dutch", "nl"),
        LanguageModel(R.drawable.ic_language_english, "English", "en"),
        LanguageModel(R.drawable.ic_language_filipino, "Filipino", "fil"),
        LanguageModel(R.drawable.ic_language_france, "French", "fr"),
        LanguageModel(R.drawable.ic_language_german, "German", "de"),
        LanguageModel(R.drawable.ic_language_hindi, "Hindi", "hi"),
        LanguageModel(R.drawable.ic_language_indonesian, "Indonesian", "in"),
        LanguageModel(R.drawable.ic_language_italian, "Italian", "it"),
        LanguageModel(R.drawable.ic_language_japan, "Japanese", "ja"),
        LanguageModel(R.drawable.ic_language_korean, "Korean", "ko"),
        LanguageModel(R.drawable.ic_language_malay, "Malay", "ms"),
        LanguageModel(R.drawable.ic_language_polish, "Polish", "pl"),
        LanguageModel(R.drawable.ic_language_portugal, "Portuguese", "pt"),
        LanguageModel(R.drawable.ic_language_russian, "Russian", "ru"),
        LanguageModel(R.drawable.ic_language_serbian, "Serbian", "sr"),
        LanguageModel(R.drawable.ic_language_spanish, "Spanish", "es"),
        LanguageModel(R.drawable.ic_language_swedish, "Swedish", "sv"),
        LanguageModel(R.drawable.ic_language_turkish, "Turkish", "tr"),
        LanguageModel(R.drawable.ic_language_vietnamese, "Vietnamese", "vi")
    )

    override fun getLayoutActivity() = R.layout.activity_language

    override fun initViews() {
        super.initViews()
        // If the saved tag matches no code in the list, no row is marked until the user taps one.
        languageAdapter = LanguageAdapter(SharePrefUtils.getString("LANGUAGE", "en"))
        languageAdapter?.submitData(listLanguage)
        mBinding.rvLanguage.adapter = languageAdapter
    }

    override fun onClickViews() {
        super.onClickViews()
        mBinding.ivBack.setOnClickListener {
            // A dropped tap leaves the screen open.
            if (!canTouch()) return@setOnClickListener
            finish()
        }
        mBinding.ivDone.setOnClickListener {
            if (!canTouch()) return@setOnClickListener
            // Screens created from now on read the saved tag in BaseActivity.attachBaseContext.
            languageAdapter?.let { SharePrefUtils.putString("LANGUAGE", it.selectedCode) }
            finish()
        }
    }
}
