package com.lansano.wi.activity.fragment

import reckniht.space.multipreference.a_2
import reckniht.space.multipreference.group
import reckniht.space.multipreference.subScreen

/**
 * The dictionary screen's content: the user dictionary section, then the category dictionaries.
 * The items' handlers call the members of its fragment.
 */
class PrefScreenBuilder(private val fragment: UserDictFragment) : (a_2) -> Unit {
    fun getFragment(): UserDictFragment = fragment

    override fun invoke(group: a_2) {
        UserDictSection(this).invoke(group)
        group.subScreen(DictCategoryBlock(this)).group(DictSettingsGroupInit)
    }

}
