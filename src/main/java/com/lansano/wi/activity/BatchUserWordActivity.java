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

    private final ArrayList getSelectedKeys()
    {
        int j = preferenceScreen.getPreferenceCount();
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(this);
        ArrayList arraylist = new ArrayList();
        int i = 0;
        while (i < j)
        {
            String s = preferenceScreen.getPreference(i).getKey();
            if (sharedpreferences.getBoolean(s, false))
            {
                arraylist.add(s);
            }
            i++;
        }
        return arraylist;
    }

    private final void confirmDelete(ArrayList arraylist)
    {
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(this);
        com.lansano.wi.activity.DeleteConfirmListener deleteconfirmlistener = new com.lansano.wi.activity.DeleteConfirmListener(this, arraylist, sharedpreferences);
        AlertDialog.Builder builder = (new AlertDialog.Builder(this)).setPositiveButton("\u786E\u5B9A", deleteconfirmlistener).setNegativeButton("\u53D6\u6D88", null);
        builder.setTitle("\u5220\u9664");
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setMessage((new StringBuilder(String.valueOf(arraylist.size()))).append("\u4E2A\u7528\u6237\u8BCD\u5C06\u88AB\u5220\u9664").toString());
        builder.show();
    }

    final void loadUserWords()
    {
        preferenceScreen.removeAll();
        int k = DictManager.GetUserWordNum();
        if (k > 0)
        {
            CheckBoxPreference acheckboxpreference[] = new CheckBoxPreference[k];
            for (int l = 0; l < k; l++)
            {
                String s = DictManager.GetUserWordByIndex(l);
                CheckBoxPreference checkboxpreference = new CheckBoxPreference(this);
                checkboxpreference.setTitle(s);
                checkboxpreference.setKey((new StringBuilder("UserWord")).append(l).toString());
                checkboxpreference.setChecked(false);
                acheckboxpreference[l] = checkboxpreference;
            }

            // sort by word length and group the words under a category per length
            for (int i = 0; i < k; i++)
            {
                for (int i1 = i + 1; i1 < k; i1++)
                {
                    CharSequence charsequence1 = acheckboxpreference[i].getTitle();
                    CharSequence charsequence2 = acheckboxpreference[i1].getTitle();
                    if (charsequence1.length() > charsequence2.length())
                    {
                        CheckBoxPreference checkboxpreference1 = acheckboxpreference[i1];
                        acheckboxpreference[i1] = acheckboxpreference[i];
                        acheckboxpreference[i] = checkboxpreference1;
                    }
                }

                if (i == 0 || acheckboxpreference[i].getTitle().length() != acheckboxpreference[i - 1].getTitle().length())
                {
                    PreferenceCategory preferencecategory = new PreferenceCategory(this);
                    preferencecategory.setTitle((new StringBuilder(String.valueOf(acheckboxpreference[i].getTitle().length()))).append("\u5B57\u8BCD").toString());
                    preferenceScreen.addPreference(preferencecategory);
                }
                preferenceScreen.addPreference(acheckboxpreference[i]);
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
            ArrayList arraylist = getSelectedKeys();
            if (arraylist.size() == 0)
            {
                Toast.makeText(this, "\u672A\u9009\u62E9\u8981\u5220\u9664\u7684\u7528\u6237\u8BCD\uFF01", 0).show();
            } else
            {
                confirmDelete(arraylist);
            }
            break;
        }
        return true;
    }
}
