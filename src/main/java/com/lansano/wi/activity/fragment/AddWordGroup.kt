/*
 * Builds the add-word entry by handing f.b the group and a new AddWordPref whose outer is this
 * object.
 */
package com.lansano.wi.activity.fragment

import reckniht.space.multipreference.PrefsBuilder
import reckniht.space.multipreference.f

internal class AddWordGroup(val outer: UserDictSection) : (PrefsBuilder) -> Unit {
    override fun invoke(group: PrefsBuilder) {
        f.b(group, AddWordPref(this))


    }

}
