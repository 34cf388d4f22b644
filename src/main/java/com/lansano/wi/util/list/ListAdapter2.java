package com.lansano.wi.util.list;

import com.lansano.wi.view.widget.SettingView;

/**
 * The rows of a scroll list.
 */
public interface ListAdapter2 {
    SettingView getView(int index);

    int getViewNumber();
}
