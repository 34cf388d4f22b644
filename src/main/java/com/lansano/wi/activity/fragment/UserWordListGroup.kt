/*
 * Sets the key user_def_word_list and a title on the personal-phrase preference group.
 */
package com.lansano.wi.activity.fragment

import android.preference.PreferenceGroup

internal object UserWordListGroup : (PreferenceGroup) -> Unit {
    override fun invoke(group: PreferenceGroup) {
        group.setKey("user_def_word_list")
        group.setTitle("管理个性短语")
    }
}
