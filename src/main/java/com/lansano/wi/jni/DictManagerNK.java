/*
 * Native entry point that imports new words from a named text file into a named dictionary and
 * returns an int status.
 */
package com.lansano.wi.jni;

public final class DictManagerNK {
    public native static int ImportNewWords(String _DictName, String _TxtName);
}
