/*
 * Adds eleven fuzzy-syllable checkboxes to the given preference group, each stored under its own
 * FUZZY_SYLLABLE key with no default set. Each key names a pair of sounds, while the title shows
 * only the first sound of the pair.
 */
package com.lansano.wi.activity.fragment

import reckniht.space.multipreference.PreferenceGroupScope
import reckniht.space.multipreference.checkBoxPreference

class FuzzySyllableScreen(): (PreferenceGroupScope) -> Unit{
    override fun invoke(factory: PreferenceGroupScope) {
        factory.checkBoxPreference {
            // For example, the box titled z is stored under FUZZY_SYLLABLE_Z_ZH, which pairs z
            // with zh.
            this.title = "z"
            this.key = "FUZZY_SYLLABLE_Z_ZH"
        }
        factory.checkBoxPreference {
            this.title = "c"
            this.key = "FUZZY_SYLLABLE_C_CH"
        }
        factory.checkBoxPreference {
            this.title = "s"
            this.key = "FUZZY_SYLLABLE_S_SH"
        }
        factory.checkBoxPreference {
            this.title = "f"
            this.key = "FUZZY_SYLLABLE_F_H"
        }
        factory.checkBoxPreference {
            this.title = "l"
            this.key = "FUZZY_SYLLABLE_L_N"
        }
        factory.checkBoxPreference {
            this.title = "r"
            this.key = "FUZZY_SYLLABLE_R_L"
        }
        // From here on the pairs are finals rather than initials: an with ang, en with eng, in
        // with ing, uan with uang, and ian with iang.
        factory.checkBoxPreference {
            this.title = "an"
            this.key = "FUZZY_SYLLABLE_AN_ANG"
        }
        factory.checkBoxPreference {
            this.title = "en"
            this.key = "FUZZY_SYLLABLE_EN_ENG"
        }
        factory.checkBoxPreference {
            this.title = "in"
            this.key = "FUZZY_SYLLABLE_IN_ING"
        }
        factory.checkBoxPreference {
            this.title = "uan"
            this.key = "FUZZY_SYLLABLE_UAN_UANG"
        }
        factory.checkBoxPreference {
            this.title = "ian"
            this.key = "FUZZY_SYLLABLE_IAN_IANG"
        }
    }

}
