/*
 * Parses the list's new value into KeyFeedbackFunction's sound effect; values that are not strings
 * are ignored.
 */
package com.lansano.wi.activity.fragment

import com.lansano.wi.function.KeyFeedbackFunction

internal object KeyFeedbackLevelListener : (Any) -> Unit {
    override fun invoke(it: Any) {
        if (it is String) {
            KeyFeedbackFunction.getInstance().soundEffect = it.toInt()
        }
    }
}
