/*
 * Adds the input options to a PrefsBuilder in the order shown here, five checkboxes and one plain
 * entry, each described by its own config object.
 */
package com.lansano.wi.activity.fragment

import reckniht.space.multipreference.PrefsBuilder
import reckniht.space.multipreference.checkBox
import reckniht.space.multipreference.preference

internal object InputPrefsBuilder : (PrefsBuilder) -> Unit {
    override fun invoke(builder: PrefsBuilder) {
        builder.checkBox(QkMoveCursorPrefConfig)
        builder.checkBox(SlideInputPrefConfig)
        // SlidePinPrefConfig goes through preference() rather than checkBox() because it holds no
        // checked state and only links to another screen.
        builder.preference(SlidePinPrefConfig)
        builder.checkBox(SmartPinyinPrefConfig)
        builder.checkBox(UpSlideSymbolPrefConfig)
        builder.checkBox(DownSlideCapitalPrefConfig)
    }
}
