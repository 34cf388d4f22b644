/*
 * Lists the user dictionary's words as checkboxes grouped by word length and lets the user delete
 * a chosen set. onCreate loads the screen from XML and fills it through loadUserWords, which reads
 * the words from the native dictionary. The batch-delete menu item collects the checked keys with
 * getCheckedKeys and, if there are any, asks for confirmation in confirmDelete. Checkbox state is
 * read back from the default shared preferences, where each box is stored under its "UserWord"
 * key.
 */
package com.lansano.wi.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.Menu;
import android.view.MenuItem;

import com.lansano.wi.R;
import com.lansano.wi.util.ThemeConfig;
import com.lansano.wi.jni.DictManager;

import java.util.ArrayList;

public class BatchUserWordActivity extends PreferenceActivity {
    
    /**
     * The screen that loadUserWords fills and getCheckedKeys scans; it is set in onCreate, so both
     * methods need onCreate to have run first.
     */
    private PreferenceScreen preferenceScreen;
    
    /**
     * Walks the screen's top-level entries, category headers included, and keeps each key whose
     * stored boolean is true; a key with no stored value counts as unchecked.
     */
    private final ArrayList getCheckedKeys() {
        int count = preferenceScreen.getPreferenceCount();
        
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        
        ArrayList checkedKeys = new ArrayList();
        for (int j = 0; j < count; j++) {
            Preference pref = preferenceScreen.getPreference(j);
            String key = pref.getKey();
            boolean checked = prefs.getBoolean(key, false);
            if (checked) {
                checkedKeys.add(key);
            }
        }
        
        return checkedKeys;
    }
    
    /**
     * The positive button hands the keys and preferences to ConfirmDeleteListener; the negative
     * button only closes the dialog. The message states how many words are selected, e.g. 3 keys
     * gives "3个用户词将被删除".
     */
    private final void confirmDelete(ArrayList checkedKeys) {        
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        DialogInterface.OnClickListener deleteListener = new ConfirmDeleteListener(this, checkedKeys,prefs);
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setPositiveButton("确定", deleteListener)
                .setNegativeButton("取消", null);
        builder.setTitle("删除");
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        
        int size = checkedKeys.size();
        builder.setMessage(size + "个用户词将被删除");
        builder.show();
    }
    
    /**
     * Clears the screen first, so a second call rebuilds the list from the current dictionary
     * instead of appending to it. Keys use each word's dictionary index from before sorting, so
     * "UserWord2" always names the word the dictionary returned at index 2.
     */
    final void loadUserWords() {        
        preferenceScreen.removeAll();
        
        int userWordNum = DictManager.GetUserWordNum();
        if (userWordNum > 0) {
            CheckBoxPreference[] prefs = new CheckBoxPreference[userWordNum];
            for (int i = 0; i < userWordNum; i++) {
                String word = DictManager.GetUserWordByIndex(i);
                CheckBoxPreference singleCheckBoxPreference = new CheckBoxPreference(this);
                singleCheckBoxPreference.setTitle(word);
                singleCheckBoxPreference.setKey("UserWord" + i);
                singleCheckBoxPreference.setChecked(false);
                prefs[i] = singleCheckBoxPreference;
            }

            // Each pass of the inner loop moves the shortest remaining title into slot j, so
            // entries are added in order of increasing length, and a header naming the length is
            // added whenever the length changes. Example: words of lengths 2, 1 and 3 come out as
            // lengths 1, 2 and 3, each under its own header.
            for (int j = 0; j < userWordNum; j++) {
                for (int k = j + 1; k < userWordNum; k++) {
                    CharSequence s1 = prefs[j].getTitle();
                    CharSequence s2 = prefs[k].getTitle();

                    if (s1.length() > s2.length()) {
                        CheckBoxPreference temp = prefs[k];
                        prefs[k] = prefs[j];
                        prefs[j] = temp;
                    }
                }

                if (j == 0 || prefs[j].getTitle().length() != prefs[j - 1].getTitle().length()) {
                    PreferenceCategory category = new PreferenceCategory(this);
                    String title = prefs[j].getTitle().length() + "字词";
                    category.setTitle(title);
                    preferenceScreen.addPreference(category);
                }
                preferenceScreen.addPreference(prefs[j]);
            }
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.batch_user_word);
        preferenceScreen = getPreferenceScreen();
        loadUserWords();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user_word_batch_delete_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.batch_delete:
            {
                ArrayList checkedKeys = getCheckedKeys();
                // An empty selection only shows a toast and opens no dialog.
                if (checkedKeys.size() == 0) {
                    ThemeConfig.showToast(this, "未选择要删除的用户词！");
                } else {
                    confirmDelete(checkedKeys);
                }
                handled = true;
                break;
            }
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
}
