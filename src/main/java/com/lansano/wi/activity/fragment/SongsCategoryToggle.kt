package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference

internal class SongsCategoryToggle(private val outer: SongsCategoryPref, private val pref: CheckBoxPreference) : (Boolean) -> Unit {
    override final fun invoke(checked: Boolean) {
        // Three outer hops: SongsCategoryPref, DictCategoryBlock, then the PrefScreenBuilder that
        // owns getFragment().
        outer.outer.outer.getFragment().enableDict("songs", "歌曲", checked, pref)
    }

}
