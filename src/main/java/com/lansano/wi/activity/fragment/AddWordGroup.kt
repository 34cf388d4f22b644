package com.lansano.wi.activity.fragment

import reckniht.space.multipreference.a_2
import reckniht.space.multipreference.f

internal class AddWordGroup(val outer: UserDictSection) : (a_2) -> Unit {
    override fun invoke(group: a_2) {
        // AddWordPref is the only item handed to f.b here.
        f.b(group, AddWordPref(this))


    }

}
