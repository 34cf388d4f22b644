/*
 * Configures the list preference under key UPDATE_RATE_SELECTOR with four labelled choices, a
 * dialog title and a default.
 */
package com.lansano.wi.activity.fragment

import com.afollestad.materialdialogs.prefs.MaterialListPreference

internal object UpdateRatePrefInit : (MaterialListPreference) -> Unit {
    override fun invoke(preference: MaterialListPreference) {
        preference.setDefaultValue("7")
        preference.setDialogTitle("新词更新频率")
        preference.setEntries(arrayOf("即时更新", "每天", "每周", "每月"))
        // Entries and values pair by index, so the default "7" selects the third entry, 每周.
        preference.setEntryValues(arrayOf("0", "1", "7", "30"))
        preference.setKey("UPDATE_RATE_SELECTOR")
        preference.setTitle("新词更新频率")
    }

}
