package com.lansano.wi.util.list;

/**
 * A setting shown as a label and its options, one of them selected.
 */
public interface SettingItem {
    int getCurrentSelection();

    String getLabel();

    int getOptionNumber();

    String getOptionText(int index);

    void onSelect(int index);
}
