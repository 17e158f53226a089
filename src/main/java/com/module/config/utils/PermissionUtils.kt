/*
 * Request codes for permission prompts, one distinct integer per permission group.
 */
package com.module.config.utils

const val REQUEST_CODE_LOCATION = 1
const val REQUEST_CODE_STORAGE_PERMISSION = 2
const val REQUEST_CODE_POST_NOTIFICATION = 3
const val REQUEST_CODE_RECORD_AUDIO = 4
const val REQUEST_CODE_CAMERA = 5
