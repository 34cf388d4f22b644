package com.lansano.wi.activity.fragment

import reckniht.space.multipreference.a_2
import reckniht.space.multipreference.group
import reckniht.space.multipreference.subScreen

/**
 * The dictionary screen's content: the user dictionary section, then the category dictionaries.
 * Its dict component is the fragment, whose members the items' handlers call.
 */
class PrefScreenBuilder(private val fragment: UserDictFragment) : (a_2) -> Unit {
    fun getDictComponent(): UserDictFragment = fragment

    override fun invoke(group: a_2) {
        UserDictSection(this).invoke(group)
        group.subScreen(DictCategoryBlock(this)).group(DictSettingsGroupInit)
    }

}
