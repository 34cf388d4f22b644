/*
 * Sets the list's summary to "当前: " plus its selected entry label, using the constructor's
 * preference rather than the argument.
 */
package com.lansano.wi.activity.fragment

import com.afollestad.materialdialogs.prefs.MaterialListPreference

internal class KeyFeedbackSummaryUpdater(private val preference: MaterialListPreference) : (MaterialListPreference) -> Unit {
    override fun invoke(it: MaterialListPreference) {
        preference.summary = "当前: ${preference.entry}"
    }
}
