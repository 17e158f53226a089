/*
 * An open ViewModel subtype that adds no members, used as a shared parent.
 */
package com.module.config.views.bases

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
