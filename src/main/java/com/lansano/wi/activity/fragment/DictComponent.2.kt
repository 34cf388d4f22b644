package com.lansano.wi.activity.fragment

import reckniht.space.multipreference.PreferenceComponent
import reckniht.space.multipreference.pref

object DictComponent : PreferenceComponent<UserDictFragment>() {

    /**
     * Builds one category holding a single DictPref bound to this fragment.
     */
    override fun UserDictFragment.createPrefScreen() {
        pref {
            category {
                +DictPref(this@createPrefScreen)
            }
        }
    }
}
