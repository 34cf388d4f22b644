package cn.ui.widget.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the colour picker dialog (not served by any registry): a row of swatches, the
 * colour it was given first, then a palette; a tap on one tells the listener and closes the dialog.
 */
public class ColorPickerDialog extends Dialog {

    private static final int[] PALETTE = { Color.BLACK, Color.WHITE, Color.GRAY, Color.RED, 0xFFFF9800, Color.YELLOW,
            Color.GREEN, Color.CYAN, Color.BLUE, 0xFF9C27B0, 0xFFE91E63 };

    private final LinearLayout swatches;
    private OnColorPickedListener listener;

    public ColorPickerDialog(Context context) {
        super(context);
        swatches = new LinearLayout(context);
        setContentView(swatches);
        setColor(Color.BLACK);
    }

    /**
     * The colour offered first.
     */
    public void setColor(int color) {
        swatches.removeAllViews();
        addSwatch(color);
        for (int paletteColor : PALETTE) {
            addSwatch(paletteColor);
        }
    }

    private void addSwatch(final int color) {
        View swatch = new View(getContext());
        swatch.setBackgroundColor(color);
        swatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onColorPicked(color);
                }
                dismiss();
            }
        });
        int size = (int) (32 * getContext().getResources().getDisplayMetrics().density);
        swatches.addView(swatch, new LinearLayout.LayoutParams(size, size));
    }

    public void setOnColorPickedListener(OnColorPickedListener listener) {
        this.listener = listener;
    }
}
