package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference

internal class LolCategoryToggle(private val outer: LolCategoryPref, private val pref: CheckBoxPreference) : (Boolean) -> Unit {
    override final fun invoke(checked: Boolean) {
        // Three outer hops: LolCategoryPref, DictCategoryBlock, then the PrefScreenBuilder that
        // owns getFragment().
        outer.outer.outer.getFragment().enableDict("lol", "英雄联盟", checked, pref)
    }

}
