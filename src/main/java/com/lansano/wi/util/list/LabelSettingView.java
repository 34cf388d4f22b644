package com.lansano.wi.util.list;

import com.lansano.wi.view.widget.SettingView;

/**
 * A setting's row: its label, then its options, the current one selected; a tap on an option
 * selects it.
 */
public class LabelSettingView extends SettingView {

    private final SettingItem item;

    public LabelSettingView(int width, int height, SettingItem item) {
        super(width, height);
        this.item = item;
    }

    @Override
    protected int getCellCount() {
        return 1 + item.getOptionNumber();
    }

    @Override
    protected String getCellText(int index) {
        return index == 0 ? item.getLabel() : item.getOptionText(index - 1);
    }

    @Override
    protected boolean isCellSelected(int index) {
        return index == item.getCurrentSelection() + 1;
    }

    @Override
    protected void onCellTapped(int index) {
        if (index > 0) {
            item.onSelect(index - 1);
        }
    }
}
