package com.lansano.wi.activity.fragment

internal class RecoverClickHandler(private val outer: RecoverPref) : (Any?) -> Unit {
    override fun invoke(clicked: Any?) {
        // Three hops: RecoverPref, UserDictSection, then its outer's getFragment().
        outer.outer.outer.getFragment().restoreDict()

    }


}
