/*
 * Points an intent at BatchUserWordActivity in package com.lansano.wi by its explicit class name.
 */
package com.lansano.wi.activity.fragment

import android.content.Intent

internal object BatchUserWordIntentInit : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.setClassName("com.lansano.wi", "com.lansano.wi.settings.BatchUserWordActivity")
    }

}
