package com.lansano.wi.jni;

/**
 * Native bindings for the user dictionary: user-defined words (a pinyin key and a word), learned
 * words and contact names. The native library must be loaded, and the dictionary opened with
 * InitWiIme, before the first call.
 */
public final class DictManager {
    public native static int GetUserdefWordNum();
    public native static String GetUserdefWordKeyByIndex(int _index);
    public native static String GetUserdefWordValueByIndex(int _index);
    public native static int AddUserDefWord(String _key, String _value);
    public native static int EditUserdefWord(String _oldKey, String _oldValue, String _newKey, String _newValue);
    public native static int DeleteUserdefWord(String _key, String _value);
    public native static int GetUserWordNum();
    public native static String GetUserWordByIndex(int _index);
    public native static int DeleteUserWordByIndex(int _index);
    public native static int InsertContactList(String _name);
    public native static int CleanUserlessContactList();
    public native static int BackupData(String _path);
    public native static int RestoreData(String _path);
}
