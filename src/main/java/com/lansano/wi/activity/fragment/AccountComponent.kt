/*
 * Builds the account settings screen for AccountFragment: one preference category that holds a
 * single AccountPref bound to that fragment.
 */
package com.lansano.wi.activity.fragment

import reckniht.space.multipreference.PreferenceComponent
import reckniht.space.multipreference.pref

object AccountComponent : PreferenceComponent<AccountFragment>() {

    override fun AccountFragment.createPrefScreen() {
        pref {
            category {
                +AccountPref(this@createPrefScreen)
            }
        }
    }
}
