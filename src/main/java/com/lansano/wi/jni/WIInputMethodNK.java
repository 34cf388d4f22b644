/*
 * Native bindings for the input method kernel. They cover start-up from a database file and a
 * language model file, setting the input string, and reading words, prefixes and pinyin by index.
 * There are also calls for delete, return, kernel cleaning and freeing.
 */
package com.lansano.wi.jni;

public final class WIInputMethodNK {
    public native static int InitWiIme(String databaseFilePath, String lmFilePath);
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
