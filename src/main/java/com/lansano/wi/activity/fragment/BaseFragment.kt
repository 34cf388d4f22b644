package com.lansano.wi.activity.fragment

import android.os.Bundle
import android.preference.PreferenceFragment
import com.lansano.ime.KeyboardManagerProvider

/**
 * A settings screen: it starts the application's keyboard context first, so that the functions it
 * switches and the values it stores reach the keyboard whether or not the keyboard has run.
 */
open class BaseFragment : PreferenceFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        KeyboardManagerProvider.get(activity)
        super.onCreate(savedInstanceState)
    }
}
