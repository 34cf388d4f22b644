/*
 * Callback interface with a single void, no-argument method, OnWordsChanged.
 */
package com.lansano.wi.jni;

public interface WordsChangedListener {
    public void OnWordsChanged();
}
