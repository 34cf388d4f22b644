/*
 * Sets up the import-contacts checkbox's key, title and summary, then hands f.a the contacts value
 * from KeyboardMiscPrefs and a ContactsToggleListener whose outer is this object.
 */
package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference
import com.lansano.wi.settings.KeyboardMiscPrefs
import reckniht.space.multipreference.f

internal class ContactsPref(val outer: UserDictSection) : (CheckBoxPreference) -> Unit {
    override fun invoke(preference: CheckBoxPreference) {
        preference.setKey("import_contacts")
        // Only the checked state gets a summary here; no off-state summary is set.
        preference.setSummaryOn("取消勾选去除联系人词库")
        preference.setTitle("加载通讯录词库")
        f.a(preference, KeyboardMiscPrefs.instance.getContacts())
        f.a(preference, ContactsToggleListener(this))

    }
}
