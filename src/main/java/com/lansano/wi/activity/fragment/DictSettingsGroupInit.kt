/*
 * Gives the category-dictionary settings group the key cat_dict_setting and a title, and enables
 * it.
 */
package com.lansano.wi.activity.fragment

import android.preference.PreferenceGroup

internal object DictSettingsGroupInit : (PreferenceGroup) -> Unit {
    override fun invoke(group: PreferenceGroup) {
        group.setKey("cat_dict_setting")
        group.setTitle("分类词典设置")
        group.setEnabled(true)
    }

}
