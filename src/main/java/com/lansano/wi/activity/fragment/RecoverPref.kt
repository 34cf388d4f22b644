package com.lansano.wi.activity.fragment

import android.preference.Preference
import reckniht.space.multipreference.f

internal class RecoverPref(val outer: UserDictSection) : (Preference) -> Unit {
    override fun invoke(preference: Preference) {
        preference.setKey("data_recover")
        preference.setSummary("从SD卡恢复您的用户词库")
        preference.setTitle("恢复用户词库")
        // This matches BackupPref: key data_recover, an SD card summary, and a click that calls
        // restoreDict().
        f.b(preference, RecoverClickHandler(this))

    }

}
