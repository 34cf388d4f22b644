package com.lansano.wi.activity.fragment

internal class BackupClickHandler(private val outer: BackupPref) : (Any?) -> Unit {
    override fun invoke(clicked: Any?) {
        // The click argument is ignored, and each click calls backupDict() again.
        outer.outer.outer.getFragment().backupDict()

    }

}
