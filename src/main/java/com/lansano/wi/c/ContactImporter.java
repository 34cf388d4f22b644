package com.lansano.wi.c;

import android.content.Context;

import com.lansano.wi.function.ContactsFunction;
import com.lansano.wi.jni.DictManager;
import com.lansano.wi.util.ThemeConfig;

/**
 * Puts the names of the contacts into the user dictionary, where the engine offers them.
 */
public final class ContactImporter {

	private ContactImporter() {
	}

	/**
	 * Imports the names and tells how many; returns that number.
	 */
	public static int importContacts(Context context) {
		ContactsFunction contacts = ContactsFunction.getInstance();
		contacts.prepare();
		int count = 0;
		for (String name : contacts.getNames()) {
			if (DictManager.InsertContactList(name) >= 0) {
				count++;
			}
		}
		ThemeConfig.showToast(context, "导入" + count + "个联系人");
		return count;
	}
}
