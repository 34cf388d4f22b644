package com.lansano.wi.activity.fragment.keyboard;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a row's icon and label views so recycled rows skip lookups.
 */
class FontViewHolder {
    ImageView icon;
    TextView label;
}
