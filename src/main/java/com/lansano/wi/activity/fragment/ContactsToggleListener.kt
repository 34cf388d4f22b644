package com.lansano.wi.activity.fragment

import com.lansano.wi.function.AppConfig

internal class ContactsToggleListener(private val outer: ContactsPref) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // The flag is stored in AppConfig before importContactsIfPermitted() runs.
        AppConfig.getInstance().setImportContacts(checked)
        outer.outer.outer.getFragment().importContactsIfPermitted()
    }

}
