package com.lansano.wi.util.list;

/**
 * The buttons of a row: their number, texts and what a tap on one does.
 */
public interface ButtonProvider {
    int getButtonNumber();

    String getButtonText(int index);

    void onSelect(int index);
}
