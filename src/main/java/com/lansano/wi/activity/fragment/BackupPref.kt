package com.lansano.wi.activity.fragment

import android.preference.Preference
import reckniht.space.multipreference.f

internal class BackupPref(val outer: UserDictSection) : (Preference) -> Unit {
    override fun invoke(preference: Preference) {
        preference.setKey("data_back_up")
        preference.setSummary("备份您的用户词库到SD卡")
        preference.setTitle("备份用户词库")
        // The summary names the SD card as the target, and every click calls backupDict().
        f.b(preference, BackupClickHandler(this))

    }

}
