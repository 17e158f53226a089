package com.module.config.models

/**
 * image is a drawable id; title and content are string ids.
 */
data class OnBoardingModel(val image: Int, val title: Int, val content: Int)
