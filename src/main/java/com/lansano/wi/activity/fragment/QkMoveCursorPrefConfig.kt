/*
 * Configures the checkbox for moving the cursor by sliding left or right anywhere on the full
 * keyboard's top row, binding it to QkMoveCursorPrefs.qkMoveCursorFuncStatus and attaching the
 * MoveCursorFunction singleton.
 */
package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference
import com.lansano.wi.function.MoveCursorFunction
import com.lansano.wi.settings.QkMoveCursorPrefs
import reckniht.space.multipreference.bindPriBool
import reckniht.space.multipreference.setFunction

internal object QkMoveCursorPrefConfig : (CheckBoxPreference) -> Unit {
    override fun invoke(preference: CheckBoxPreference) {
        preference.bindPriBool(QkMoveCursorPrefs.qkMoveCursorFuncStatus)
        preference.summary = "全键盘首行任意位置左右滑动移动光标"
        preference.title = "滑动移动光标"
        preference.setFunction(MoveCursorFunction.getInstance())
    }
}
