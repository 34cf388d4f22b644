package com.lansano.wi.jni;

/**
 * Native bindings for the full-pinyin input engine. The native library must be loaded before any
 * method here is called. It shares its dictionary with the nine-key engine; LoadDict reads the
 * dictionary files again from the paths last given to InitWiIme.
 */
public final class WIInputMethod {
    public native static int InitWiIme(String databaseFilePath, String lmFilePath);
    public native static int LoadDict();
    public native static int DeleteAction();
    public native static int GetWordsNumber();
    public native static String GetWordByIndex(int _index);
    public native static String GetWordSelectedWord(int _index);
    public native static int SetInputString(String _iImSource);
    public native static int GetPrefixNumber();
    public native static String GetPrefixByIndex(int _index);
    public native static String GetPrefixSelectedPrefix(int _index);
    public native static int SetWiIme(int index);
    public native static int GetAllWords(String _ImSource);
    public native static String ReturnAction();
    public native static String GetWordsPinyin(int _Index);
    public native static int CLeanKernel();
    public native static int FreeIme();
}
