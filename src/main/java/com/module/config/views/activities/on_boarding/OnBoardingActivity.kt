/*
 * Shows three intro pages on the first launch and then hands over to MainActivity, which later
 * launches open directly. The FIRST_OPEN flag reads as true until it is stored as false. That
 * happens only when next is pressed on the last page, so leaving earlier brings the pages back
 * next time.
 */
package com.module.config.views.activities.on_boarding

import android.content.Intent
import com.module.config.models.OnBoardingModel
import com.module.config.utils.SharePrefUtils
import com.module.config.views.activities.main.MainActivity
import com.module.config.views.bases.BaseActivity
import com.brivatro.call.prank.call.games.R
import com.brivatro.call.prank.call.games.databinding.ActivityOnBoardingBinding

class OnBoardingActivity : BaseActivity<ActivityOnBoardingBinding>() {

    private val onBoardingAdapter = OnBoardingAdapter()

    override fun getLayoutActivity() = R.layout.activity_on_boarding

    override fun initViews() {
        super.initViews()
        // The pages show on the first start only; later starts go straight to the main screen.
        if (!SharePrefUtils.getBoolean("FIRST_OPEN", true)) {
            openMain()
            // Returning here skips the adapter setup, because this screen is already finishing.
            return
        }
        onBoardingAdapter.submitData(
            listOf(
                OnBoardingModel(R.drawable.img_on_boarding_1, R.string.title_on_boarding_1, R.string.content_on_boarding_1),
                OnBoardingModel(R.drawable.img_on_boarding_2, R.string.title_on_boarding_2, R.string.content_on_boarding_2),
                OnBoardingModel(R.drawable.img_on_boarding_3, R.string.title_on_boarding_3, R.string.content_on_boarding_3)
            )
        )
        mBinding.vpOnBoarding.adapter = onBoardingAdapter
    }

    override fun onClickViews() {
        super.onClickViews()
        mBinding.tvNext.setOnClickListener {
            // Example: on index 1 of 3, next is 2 and the pager moves on. On index 2, next is 3,
            // which equals itemCount, so the flag is saved and main opens.
            val next = mBinding.vpOnBoarding.currentItem + 1
            if (next < onBoardingAdapter.itemCount) {
                mBinding.vpOnBoarding.currentItem = next
            } else {
                SharePrefUtils.putBoolean("FIRST_OPEN", false)
                openMain()
            }
        }
    }

    private fun openMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // finish removes this screen, so pressing back from main does not return here.
        finish()
    }
}
