/*
 * Lists font names for a list view and shows each row's label in its own font, loaded from the
 * assets folder. A recycled row reuses its cached views through FontViewHolder. setSelectedIndex
 * decides which row is left out of the black text color.
 */
package com.lansano.wi.activity.fragment.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansano.ime.R;
import com.lansano.wi.define.FontDefinitions;

// 字体
public class FontListAdapter extends BaseAdapter {
    private String[] fontNames;
    private Context context;
    /**
     * Starts at 0, so the first row counts as selected until setSelectedIndex is called.
     */
    private int selectedIndex;

    public FontListAdapter(Context context, String[] newFontNames) {
        this.context = context;
        this.fontNames = newFontNames;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public int getCount() {
        // The row count comes from fontNames only, so FontDefinitions.fontFileNames needs an entry
        // at every one of these positions or getView fails.
        return fontNames.length;
    }

    @Override
    public Object getItem(int position) {
        return fontNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FontViewHolder holder;
        // A new row is inflated and its views are looked up once, then stored as the tag. A
        // recycled row reads them back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fonts_layout_item, null);
            holder = new FontViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.img);
            holder.label = (TextView) convertView.findViewById(R.id.tx);
            convertView.setTag(holder);
        } else {
            holder = (FontViewHolder) convertView.getTag();
        }

        //显示字体的样式
        holder.label.setText("字体：" + fontNames[position] + "      示例：WI");
        // Builds a new Typeface from assets on every bind, matched to the row by position. For
        // example, row 2 uses "fonts/" plus fontFileNames[2].
        Typeface face = Typeface.createFromAsset(context.getAssets(), "fonts/" + FontDefinitions.fontFileNames[position]);
        holder.label.setTypeface(face);
        // Only rows other than the selected one are set to black here. The selected row's color is
        // not set in this method.
        if (selectedIndex != position) {
            holder.label.setTextColor(Color.BLACK);
        }
        return convertView;
    }
}
