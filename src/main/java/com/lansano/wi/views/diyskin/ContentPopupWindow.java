/*
 * Keeps content views registered under string keys and swaps the popup's content to the one stored
 * under a given key; putting a key again replaces its view.
 */
package com.lansano.wi.views.diyskin;

import android.content.Context;
import android.support.v4.util.SimpleArrayMap;
import android.view.View;
import android.widget.PopupWindow;

public class ContentPopupWindow extends PopupWindow {

    SimpleArrayMap views = new SimpleArrayMap();

    public ContentPopupWindow(Context context) {
        super(context);
    }

    public void showView(String key){
        setContentView((View) views.get(key));
    }

    public void putView(String key, View view){
        views.put(key, view);
    }
}
