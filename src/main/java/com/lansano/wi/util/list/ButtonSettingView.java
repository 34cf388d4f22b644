/*
 * Adapts a ButtonProvider to SettingView's cells: cell i is button i, and its text and its tap go
 * straight to the provider.
 */
package com.lansano.wi.util.list;

import com.lansano.wi.view.widget.SettingView;

/**
 * A row of buttons.
 */
public class ButtonSettingView extends SettingView {

    private final ButtonProvider provider;

    public ButtonSettingView(int width, int height, ButtonProvider provider) {
        super(width, height);
        this.provider = provider;
    }

    @Override
    protected int getCellCount() {
        return provider.getButtonNumber();
    }

    @Override
    protected String getCellText(int index) {
        return provider.getButtonText(index);
    }

    /**
     * No button is ever drawn as selected.
     */
    @Override
    protected boolean isCellSelected(int index) {
        return false;
    }

    @Override
    protected void onCellTapped(int index) {
        provider.onSelect(index);
    }
}
