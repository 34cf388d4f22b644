package com.lansano.wi.activity.fragment

import reckniht.space.multipreference.PrefsBuilder
import reckniht.space.multipreference.f

/**
 * Each item receives this block, and their toggles reach getFragment() through this block's
 * outer, so outer must stay a PrefScreenBuilder.
 */
class DictCategoryBlock(val outer: PrefScreenBuilder) : (PrefsBuilder) -> Unit {
    override fun invoke(group: PrefsBuilder) {
        f.a(group, ComputerCategory(this))
        f.a(group, FinanceCategory(this))
        f.a(group, LawCategory(this))
        f.a(group, MedicalCategory(this))
        f.a(group, FootballCategory(this))
        f.a(group, BasketballCategory(this))
        f.a(group, GovCategoryPref(this))
        f.a(group, LolCategoryPref(this))
        f.a(group, SongsCategoryPref(this))
        f.a(group, MovieCategory(this))
        f.a(group, DnfCategory(this))
        f.a(group, WowCategory(this))

    }

}
