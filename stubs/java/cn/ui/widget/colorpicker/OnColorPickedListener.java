package cn.ui.widget.colorpicker;

/**
 * Told of the colour picked in a colour picker dialog.
 */
public interface OnColorPickedListener {
    void onColorPicked(int color);
}
