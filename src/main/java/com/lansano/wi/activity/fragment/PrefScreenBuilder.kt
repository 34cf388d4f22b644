package com.lansano.wi.activity.fragment

import reckniht.space.multipreference.PrefsBuilder
import reckniht.space.multipreference.group
import reckniht.space.multipreference.subScreen

/**
 * The dictionary screen's content: the user dictionary section, then the category dictionaries.
 * The items' handlers call the members of its fragment.
 */
class PrefScreenBuilder(private val fragment: UserDictFragment) : (PrefsBuilder) -> Unit {
    fun getFragment(): UserDictFragment = fragment

    override fun invoke(group: PrefsBuilder) {
        UserDictSection(this).invoke(group)
        group.subScreen(DictCategoryBlock(this)).group(DictSettingsGroupInit)
    }

}
