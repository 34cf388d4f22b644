package com.lansano.wi.activity.fragment

import reckniht.space.multipreference.a_2
import reckniht.space.multipreference.f

/**
 * Each item receives this block, and their toggles reach getDictComponent() through this block's
 * outer, so outer must stay a PrefScreenBuilder.
 */
internal class DictCategoryBlock(val outer: PrefScreenBuilder) : (a_2) -> Unit {
    override fun invoke(group: a_2) {
        f.a(group, DictCategoryItem1(this))
        f.a(group, DictCategoryItem2(this))
        f.a(group, DictCategoryItem3(this))
        f.a(group, DictCategoryItem4(this))
        f.a(group, DictCategoryItem5(this))
        f.a(group, DictCategoryItem6(this))
        f.a(group, GovCategoryPref(this))
        f.a(group, LolCategoryPref(this))
        f.a(group, SongsCategoryPref(this))
        f.a(group, DictCategoryItem10(this))
        f.a(group, DictCategoryItem11(this))
        f.a(group, DictCategoryItem12(this))

    }

}
