package com.lansano.wi.function;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.function.base.BaseSettingFunction;

import java.util.ArrayList;

/**
 * The names of the contacts, read from the contacts provider by prepare, in their order there.
 */
public class ContactsFunction extends BaseSettingFunction {

	private static final ContactsFunction INSTANCE = new ContactsFunction();
	private Context context;
	private final ArrayList<String> names = new ArrayList<String>();

	private ContactsFunction() {
	}

	public static ContactsFunction getInstance() {
		return INSTANCE;
	}

	@Override
	public void initialize(Context context, GlobalContext global) {
		this.context = context;
	}

	/**
	 * Reads the names again; without permission to read the contacts there are none.
	 */
	public void prepare() {
		names.clear();
		Cursor cursor;
		try {
			cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
					new String[] { ContactsContract.Contacts.DISPLAY_NAME }, null, null,
					ContactsContract.Contacts.DISPLAY_NAME);
		} catch (SecurityException e) {
			return;
		}
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			String name = cursor.getString(0);
			if (name != null && !name.isEmpty()) {
				names.add(name);
			}
		}
		cursor.close();
	}

	public ArrayList<String> getNames() {
		return names;
	}
}
