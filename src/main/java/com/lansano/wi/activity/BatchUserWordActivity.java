/*
 * Lists the words in the native user dictionary as checkboxes grouped by word length, and lets the
 * user delete the checked ones. loadUserWords fills the screen. The batch-delete menu item
 * collects the checked keys from the default shared preferences through getSelectedKeys, and
 * confirmDelete hands those keys and preferences to a confirm-dialog listener. Each checkbox key
 * is "UserWord" plus the word's index in the dictionary, and that key is the only link between a
 * checked box and its word.
 */
package com.lansano.wi.activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.lansano.wi.R;
import com.lansano.wi.jni.DictManager;

import java.util.ArrayList;

public class BatchUserWordActivity extends PreferenceActivity
{
    private PreferenceScreen preferenceScreen;

    /**
     * Walks only the direct children of the root screen, which include the length categories as
     * well as the checkboxes, and keeps each key whose stored boolean is true; an empty result
     * means nothing is checked.
     */
    private final ArrayList getSelectedKeys()
    {
        int count = preferenceScreen.getPreferenceCount();
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(this);
        ArrayList keys = new ArrayList();
        int i = 0;
        while (i < count)
        {
            String key = preferenceScreen.getPreference(i).getKey();
            if (sharedpreferences.getBoolean(key, false))
            {
                keys.add(key);
            }
            i++;
        }
        return keys;
    }

    private final void confirmDelete(ArrayList keys)
    {
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(this);
        com.lansano.wi.activity.DeleteConfirmListener deleteconfirmlistener = new com.lansano.wi.activity.DeleteConfirmListener(this, keys, sharedpreferences);
        // The positive button runs the listener with the selected keys; the negative button has no
        // listener and only closes the dialog.
        AlertDialog.Builder builder = (new AlertDialog.Builder(this)).setPositiveButton("\u786E\u5B9A", deleteconfirmlistener).setNegativeButton("\u53D6\u6D88", null);
        builder.setTitle("\u5220\u9664");
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        // The message starts with the number of selected keys, for example 3 when three words are
        // checked.
        builder.setMessage((new StringBuilder(String.valueOf(keys.size()))).append("\u4E2A\u7528\u6237\u8BCD\u5C06\u88AB\u5220\u9664").toString());
        builder.show();
    }

    final void loadUserWords()
    {
        // Clearing first lets this method be called again to rebuild the list from the
        // dictionary's current contents without duplicating entries.
        preferenceScreen.removeAll();
        int wordNum = DictManager.GetUserWordNum();
        if (wordNum > 0)
        {
            CheckBoxPreference preferences[] = new CheckBoxPreference[wordNum];
            for (int index = 0; index < wordNum; index++)
            {
                String word = DictManager.GetUserWordByIndex(index);
                CheckBoxPreference checkboxpreference = new CheckBoxPreference(this);
                checkboxpreference.setTitle(word);
                // The key carries the dictionary index, so index 4 gives UserWord4; it is set
                // here, before sorting moves the checkbox to another array slot.
                checkboxpreference.setKey((new StringBuilder("UserWord")).append(index).toString());
                checkboxpreference.setChecked(false);
                preferences[index] = checkboxpreference;
            }

            // sort by word length and group the words under a category per length
            for (int i = 0; i < wordNum; i++)
            {
                // For position i, the inner loop swaps in any shorter word found later, so
                // afterwards slot i holds a shortest remaining word. Lengths 3, 1, 2 become 1, 3,
                // 2 after i=0, then 1, 2, 3 after i=1. Words of equal length may not keep
                // dictionary order.
                for (int j = i + 1; j < wordNum; j++)
                {
                    CharSequence title1 = preferences[i].getTitle();
                    CharSequence title2 = preferences[j].getTitle();
                    if (title1.length() > title2.length())
                    {
                        CheckBoxPreference swapped = preferences[j];
                        preferences[j] = preferences[i];
                        preferences[i] = swapped;
                    }
                }

                // Because the array is sorted up to i, a length that differs from the previous
                // word's starts a new category titled with that length, and the category is added
                // before the word that goes under it.
                if (i == 0 || preferences[i].getTitle().length() != preferences[i - 1].getTitle().length())
                {
                    PreferenceCategory preferencecategory = new PreferenceCategory(this);
                    preferencecategory.setTitle((new StringBuilder(String.valueOf(preferences[i].getTitle().length()))).append("\u5B57\u8BCD").toString());
                    preferenceScreen.addPreference(preferencecategory);
                }
                preferenceScreen.addPreference(preferences[i]);
            }

        }
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.batch_user_word);
        preferenceScreen = getPreferenceScreen();
        loadUserWords();
    }

    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.user_word_batch_delete_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem menuitem)
    {
        switch (menuitem.getItemId())
        {
        default:
            return super.onOptionsItemSelected(menuitem);

        case R.id.batch_delete:
            ArrayList keys = getSelectedKeys();
            // An empty selection shows a toast instead of opening the confirm dialog.
            if (keys.size() == 0)
            {
                Toast.makeText(this, "\u672A\u9009\u62E9\u8981\u5220\u9664\u7684\u7528\u6237\u8BCD\uFF01", Toast.LENGTH_SHORT).show();
            } else
            {
                confirmDelete(keys);
            }
            break;
        }
        // Returning true marks the delete item as handled; every other item goes to the
        // superclass.
        return true;
    }
}
