package com.lansano.wi.activity.fragment

internal class AddWordClickHandler(private val outer: AddWordPref) : (Any?) -> Unit {
    override fun invoke(clicked: Any?) {
        // Four hops: AddWordPref, AddWordGroup, UserDictSection, then its outer's
        // getFragment(). The click argument is ignored.
        outer.outer.outer.outer.getFragment().showAddWordDialog()

    }

}
