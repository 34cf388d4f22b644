/*
 * Preference screen for the user dictionary: it lists user-defined words from DictManager, opens
 * add and edit dialogs, imports contact names once READ_CONTACTS is granted, enables or downloads
 * category dictionaries, and backs up or restores the dictionary on external storage. onCreate
 * must run first, since it sets context, which the other methods use. The two EditText fields are
 * shared with the dialog callbacks: each dialog builder reassigns them, and the callbacks read
 * them when a button is pressed and then call refreshWordList to rebuild the list from the engine.
 */
package com.lansano.wi.activity.fragment;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lansano.ime.KeyboardManagerProvider;
import com.lansano.ime.R;
import com.lansano.wi.define.PathConfig;
import com.lansano.wi.function.AppConfig;
import com.lansano.wi.function.UserLoginFunction;
import com.lansano.wi.jni.DictManager;
import com.lansano.wi.jni.DictManagerNK;
import com.lansano.wi.util.DialogHelper;
import com.lansano.wi.util.FileUtils;
import com.lansano.wi.util.ToastUtil;

import java.io.File;

public class UserDictFragment extends PreferenceFragment {

    /**
     * 用户词库
     */


    Context context;

    private Preference addWordPreference;
    private PreferenceScreen wordListScreen;

    /**
     * These point at the fields of whichever dialog was built most recently; AddWordCallback and
     * EditWordCallback read them.
     */
    EditText pinyinEditText;
    EditText wordEditText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the dictionary that the user words, backups and contacts go to
        KeyboardManagerProvider.get(this.getActivity());
        DictComponent.INSTANCE.bind(this);
        this.context = this.getActivity();

        // userLogin is assigned by its field initializer, which runs before onCreate, so it is
        // ready here.
        this.userLogin.bindLoginPreference(this.findPreference("pk_user_login"));
        this.wordListScreen = (PreferenceScreen) this.findPreference("user_def_word_list");
        this.addWordPreference = this.findPreference("user_def_word_add");
        // Needs wordListScreen and addWordPreference, which are found just above.
        this.refreshWordList();
    }

    // 开启时把通讯录中的人名插入词库，否则清理联系人词条；返回导入的人数.
    private int importContacts(Context context) {
        int count = 0;
        if (AppConfig.getInstance().isImportContactsEnabled()) {
            ContentResolver resolver = context.getContentResolver();
            Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI,
                    null, null, null, null);
            // A null cursor gets a toast and leaves count at 0.
            if (cursor == null) {
                Toast.makeText(context, "导入联系人失败，请检查权限", Toast.LENGTH_SHORT).show();
            } else {
                count = 0;
                while(cursor.moveToNext()) {
                    int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
                    String name = cursor.getString(nameFieldColumnIndex);

                    // Every row is counted and passed on as read, including a row whose display
                    // name is null.
                    count++;
                    DictManager.InsertContactList(name);
                }

                cursor.close();
                Toast.makeText(context, context.getResources().getString(R.string.success_import_contact) +
                        count + context.getResources().getString(R.string.num), Toast.LENGTH_SHORT).show();
            }
        } else {
            DictManager.CleanUserlessContactList();
            Toast.makeText(context, R.string.clear_contact_dict, Toast.LENGTH_SHORT).show();
        }
        return count;
    }

    final void refreshWordList() {
        // Clearing and then re-adding addWordPreference keeps the add entry first, above all word
        // groups.
        this.wordListScreen.removeAll();
        this.wordListScreen.addPreference(this.addWordPreference);
        int wordNum = DictManager.GetUserdefWordNum();
        if (wordNum > 0) {
            Preference[] preferences = new Preference[wordNum];

            String pin;
            String word;
            Preference pref;
            for(int subIndex = 0; subIndex < wordNum; ++subIndex) {
                pin = DictManager.GetUserdefWordKeyByIndex(subIndex);
                word = DictManager.GetUserdefWordValueByIndex(subIndex);
                pref = new Preference(this.context);
                pref.setTitle(pin);
                pref.setSummary(word);
                // All word rows share one key; the edit dialog identifies a word by its title and
                // summary, not by its key.
                pref.setKey("UserDefWord");
                pref.setOnPreferenceClickListener(new WordClickListener(this));
                preferences[subIndex] = pref;
            }

            // 按拼音排序，首字母变化时插入分组标题
            int i;
            // Selection sort fused with output: after the inner loop preferences[i] holds the
            // smallest remaining title, so slot i is final and can be added right away. Example
            // with titles ni, an, hao: at i=0 an is swapped forward and gets header A; at i=1 hao
            // is swapped forward, h differs from a, so header H is added; at i=2 ni gets header N.
            for(i = 0; i < wordNum; ++i) {
                int j;
                for(j = i + 1; j < wordNum; ++j) {
                    String title1 = preferences[j].getTitle().toString();
                    String title2 = preferences[i].getTitle().toString();
                    // String.compareTo orders by UTF-16 code units, so the order is
                    // case-sensitive; only the header text is uppercased.
                    if (title1.compareTo(title2) < 0) {
                        pref = preferences[j];
                        preferences[j] = preferences[i];
                        preferences[i] = pref;
                    }
                }

                // Compares with the previous, already placed entry; each title needs at least one
                // character for charAt(0) and subSequence(0, 1).
                if (i == 0 || preferences[i].getTitle().charAt(0) != preferences[i - 1].getTitle().charAt(0)) {
                    PreferenceCategory category = new PreferenceCategory(this.context);
                    category.setTitle(preferences[i].getTitle().subSequence(0, 1).toString().toUpperCase());
                    this.wordListScreen.addPreference(category);
                }

                this.wordListScreen.addPreference(preferences[i]);
            }

        }
    }

    /**
     * Without the permission, Android M and later show the request and the import resumes in
     * onRequestPermissionsResult; older versions do nothing here.
     */
    public void importContactsIfPermitted() {
        if (ContextCompat.checkSelfPermission(this.context, android.Manifest.permission.READ_CONTACTS) !=
                PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.requestPermissions(new String[]{ android.Manifest.permission.READ_CONTACTS }, 1);
            }
        } else {
            this.importContacts(this.context);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the request above, and only the first result is checked because a
        // single permission was requested.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            this.importContacts(this.context);
        }

    }

    /**
     * Turning a dictionary off only shows a toast. Turning it on with pinyin "abc" imports at once
     * when dict/catdict holds both abc.txt and abcWord.txt; otherwise a new thread downloads it,
     * and that task unchecks checkbox if it fails.
     */
    public void enableDict(String pinyin, String dictName, Boolean enabled, CheckBoxPreference checkbox) {
        if (!enabled) {
            ToastUtil.show(this.getActivity(), "成功关闭词库!");
        } else {
            String txtName = pinyin + ".txt";
            String wordtxtName = pinyin + "Word.txt";
            if (FileUtils.exists(this.context.getFilesDir() + "/dict/catdict", txtName) &&
                    FileUtils.exists(this.context.getFilesDir() + "/dict/catdict", wordtxtName)) {
                importDict(pinyin);
                ToastUtil.show(this.context, "词库启用成功!");
            } else {
                // The network work runs off the calling thread, so this method returns before the
                // download ends.
                Thread thread = new Thread(new DictDownloadTask(this, checkbox, dictName, pinyin));
                thread.start();
            }

        }
    }

    /**
     * Imports the category dictionary's unzipped files into the engine.
     */
    void importDict(String pinyin) {
        String catdict = this.context.getFilesDir() + "/dict/catdict/";
        // The Word file is passed first and the plain file second; they are the two names that
        // enableDict checks for.
        DictManagerNK.ImportNewWords(catdict + pinyin + "Word.txt", catdict + pinyin + ".txt");
    }

    public void showAddWordDialog() {
        DialogHelper.prepare();
        MaterialDialog dialog = new MaterialDialog.Builder(this.context)
                .customView(R.layout.user_def_word_add_layout, true)
                .positiveText(R.string.add).negativeText(R.string.cancel)
                .callback(new AddWordCallback(this))
                .build();
        // Views are looked up after build() and before show(), so the callback can read them when
        // a button is pressed.
        this.pinyinEditText = (EditText)dialog.getCustomView().findViewById(R.id.pinyin);
        this.wordEditText = (EditText)dialog.getCustomView().findViewById(R.id.word);

        dialog.show();
    }

    void showEditWordDialog(Preference preference) {
        MaterialDialog dialog = new MaterialDialog.Builder(this.context)
                .customView(R.layout.user_def_word_add_layout, true)
                .positiveText(R.string.ok).negativeText(R.string.cancel)
                .neutralText(R.string.delete).neutralColorRes(R.color.md_red_A700)
                .callback(new EditWordCallback(this, preference))
                .build();
        this.pinyinEditText = (EditText)dialog.getCustomView().findViewById(R.id.pinyin);
        this.wordEditText = (EditText)dialog.getCustomView().findViewById(R.id.word);
        // Prefilled with the current entry; EditWordCallback still reads the old values from
        // preference, so edits here don't change which entry is targeted.
        this.pinyinEditText.setText(preference.getTitle());
        this.wordEditText.setText(preference.getSummary());
        dialog.show();
    }

    public void backupDict() {
        if (Environment.getExternalStorageState().equals("mounted")) {
            String prefix = PathConfig.BACKUP_DIR;
            File prefixdir = new File(prefix);
            if (!prefixdir.exists()) {
                boolean created = prefixdir.mkdir();
                // A failed mkdir only warns; the backup is still attempted and its result decides
                // the next toast.
                if (!created) {
                    Toast.makeText(this.context, "目录创建失败", Toast.LENGTH_SHORT).show();
                }
            }

            prefix += "/" + PathConfig.BACKUP_FILE_NAME;
            // Zero means success; any other return value is shown as a failure.
            int succeed = DictManager.BackupData(prefix);
            if (succeed == 0) {
                Toast.makeText(this.context, "词库成功备份到" + prefix, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.context, "词库备份失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.context, "词库备份失败\n未找到SD卡", Toast.LENGTH_SHORT).show();
        }

    }

    public void restoreDict() {
        if (Environment.getExternalStorageState().equals("mounted")) {
            String prefix = PathConfig.BACKUP_DIR;
            prefix += "/" + PathConfig.BACKUP_FILE_NAME;
            File src = new File(prefix);
            if (src.exists()) {
                // A non-negative result is the number of restored user words; a negative one is
                // reported as a damaged file.
                int size = DictManager.RestoreData(prefix);
                if (size >= 0) {
                    Toast.makeText(this.context, "恢复" + size + "个用户词", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this.context, "词库恢复失败\n文件被损坏", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this.context, "词库恢复失败\n未找到备份文件:" + prefix, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.context, "词库恢复失败\n未找到SD卡", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Created along with the fragment; onCreate binds it to the login preference.
     */
    private UserLoginFunction userLogin = UserLoginFunction.getInstance();
}
