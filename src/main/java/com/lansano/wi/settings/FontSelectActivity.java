/*
 * Shows the seven fonts as a list of preview images, marks the current one as checked, and
 * switches the keyboard's font when one is picked. The position in fontNames, the order in
 * buildFontItems, the cases in putCheckedImage and the list row all share one index from 0 to 6. A
 * click applies the font at once if it is the asset font or a verified file is on storage.
 * Otherwise it starts FontDownloadActivity for a result, and a result code of 1 applies the
 * remembered selectedIndex. Applying a font sets ThemeConfig's name and typeface and saves the
 * file name in the keyboard preferences.
 */
package com.lansano.wi.settings;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.lansano.wi.R;
import com.lansano.wi.security.FontFileVerifier;
import com.lansano.wi.util.ThemeConfig;
import com.lansano.wi.util.WIPaths;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class FontSelectActivity extends ListActivity {
    /**
     * Order matters: index 0 is the font bundled in assets, and each index must match the image at
     * the same index in buildFontItems and putCheckedImage.
     */
    static final ArrayList fontNames;
    private int resultCode;
    private ArrayList fontItems;
    private Context context;
    /**
     * The list position of the last chosen font, kept across the download so onActivityResult can
     * apply it.
     */
    private int selectedIndex;

    static {
        fontNames = new ArrayList();
        fontNames.add("calibri");
        fontNames.add("consolas");
        fontNames.add("arial");
        fontNames.add("futura");
        fontNames.add("optima");
        fontNames.add("verdana");
        fontNames.add("igaramond");
    }

    /**
     * Fills fontItems with one unchecked preview image per font, in fontNames order; it only
     * appends, so callers clear the list first.
     */
    private void buildFontItems() {
        HashMap item1 = new HashMap();
        item1.put("Image", R.drawable.calibri);
        fontItems.add(item1);

        HashMap item2 = new HashMap();
        item2.put("Image", R.drawable.consolas);
        fontItems.add(item2);

        HashMap item3 = new HashMap();
        item3.put("Image", R.drawable.arial);
        fontItems.add(item3);

        HashMap item4 = new HashMap();
        item4.put("Image", R.drawable.futura);
        fontItems.add(item4);

        HashMap item5 = new HashMap();
        item5.put("Image", R.drawable.optima);
        fontItems.add(item5);

        HashMap item6 = new HashMap();
        item6.put("Image", R.drawable.verdana);
        fontItems.add(item6);

        HashMap item7 = new HashMap();
        item7.put("Image", R.drawable.igaramond);
        fontItems.add(item7);
    }

    private void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    private void selectFontByName(String fontName) {
        selectedIndex = fontNames.indexOf(fontName);
    }

    /**
     * Any index outside 0..6, such as -1, leaves the map empty.
     */
    private void putCheckedImage(HashMap item, int selectedIndex) {
        switch (selectedIndex) {
            case 0:
                item.put("Image", R.drawable.calibri_checked);
                break;
            case 1:
                item.put("Image", R.drawable.consolas_checked);
                break;
            case 2:
                item.put("Image", R.drawable.arial_checked);
                break;
            case 3:
                item.put("Image", R.drawable.futura_checked);
                break;
            case 4:
                item.put("Image", R.drawable.optima_checked);
                break;
            case 5:
                item.put("Image", R.drawable.verdana_checked);
                break;
            case 6:
                item.put("Image", R.drawable.igaramond_checked);
                break;
        }
    }

    private void refreshList() {
        SimpleAdapter adapter = new SimpleAdapter(this, fontItems, R.layout.font_list_row,
                new String[] {
                    "Image"
                }, new int[] {
                    R.id.imageView1
                });
        setListAdapter(adapter);
    }

    /**
     * selectedIndex is 0..6, or -1 (an unknown current font), which leaves no item checked.
     */
    private void updateCheckedItem(int selectedIndex) {
        fontItems.clear();
        buildFontItems();
        HashMap checkedItem = new HashMap();
        putCheckedImage(checkedItem, selectedIndex);
        // The guard keeps -1 away from set, which throws for a negative index.
        if (selectedIndex >= 0)
            fontItems.set(selectedIndex, checkedItem);
        refreshList();
    }

    private void startFontDownload(String fontName) {
        Intent intent = new Intent(this, FontDownloadActivity.class);
        intent.putExtra("fontName", fontName);
        startActivityForResult(intent, 0);
    }

    private void showSdCardError() {
        ThemeConfig.showToast(this, "SD卡不存在或被移除");
    }

    /**
     * Checks the file against the MD5 expected for that font, deletes it when the check fails, and
     * then reports whether the file still exists. Any exception shows the storage toast and gives
     * false.
     */
    private boolean fontFileExists(String fontName) {
        boolean isFontFileExists = false;
        try {
            String fontPath = WIPaths.basePath + "/" + WIPaths.fontDir + "/" + fontName + ".ttf";
            File file = new File(fontPath);
            boolean isFontVerified = FontFileVerifier.verify(getFontMd5(fontName), file);
            if (!isFontVerified)
                file.delete();
            isFontFileExists = file.exists();
        }
        catch (Exception ex) {
            showSdCardError();
        }
        return isFontFileExists;
    }

    /**
     * Maps each known font file name to the MD5 hex digest that FontFileVerifier checks against.
     */
    private String getFontMd5(String fontName) {
        String fontMd5 = "";
        String fontFileName = fontName + ".ttf";
        if (fontFileName.equals("calibri.ttf")) {
            fontMd5 = "40F7C768FC3D5C07F945BB7870408304";
        }
        else if (fontFileName.equals("consolas.ttf")) {
            fontMd5 = "EB4CE01063F5342D6B284B3FD5ED1A96";
        }
        else if (fontFileName.equals("arial.ttf")) {
            fontMd5 = "BECC3F13A54E8156A2CDB3D859045AF7";
        }
        else if (fontFileName.equals("futura.ttf")) {
            fontMd5 = "9ACC6D9C7924EBBA5B38A6BB61A2305D";
        }
        else if (fontFileName.equals("igaramond.ttf")) {
            fontMd5 = "0BBEAC37F01A20AE6356FDB465E05324";
        }
        else if (fontFileName.equals("optima.ttf")) {
            fontMd5 = "1DC4A624355386FB20D6523C1DBE5FA9";
        }
        else if (fontFileName.equals("verdana.ttf")) {
            fontMd5 = "5AF2B36A9F3030EC8A2EE86B639033C3";
        }
        return fontMd5;
    }

    /**
     * Loads the bundled font from assets; it serves index 0 and is the fallback when a downloaded
     * file cannot be loaded.
     */
    private void useDefaultFont() {
        ThemeConfig.fontName = "calibri";
        ThemeConfig.typeface = Typeface.createFromAsset(getAssets(), "fonts/calibri.ttf");
    }

    /**
     * Reads selectedIndex, so setSelectedIndex must already have run for the clicked item.
     */
    private void applySelectedFont() {
        String fontName = (String) fontNames.get(selectedIndex);
        applyFont(fontName);
        updateCheckedItem(selectedIndex);
    }

    private void applyFont(String fontName) {
        // The default font is always loaded from assets.
        if (fontName.equals(fontNames.get(0)))
            useDefaultFont();
        else {
            String fontPath = WIPaths.basePath + "/" + WIPaths.fontDir + "/" + fontName + ".ttf";
            try {
                // The name is set before loading; if loading throws, useDefaultFont overwrites
                // both the name and the typeface, so they stay in step.
                ThemeConfig.fontName = fontName;
                ThemeConfig.typeface = Typeface.createFromFile(fontPath);
            }
            catch (Exception ex) {
                useDefaultFont();
                ThemeConfig.showToast(this, "字体设置失败, 将使用默认字体");
            }
        }
        // Saves the font file name, e.g. "arial.ttf", under the key that KeyboardMiscPrefs gives
        // for the typeface.
        KeyboardMiscPrefs.instance.setString(this, KeyboardMiscPrefs.instance.getTypeface(),
                ThemeConfig.fontName + ".ttf");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Compares against 1, the code set in onCreate; any other result leaves the font
        // unchanged.
        if (resultCode == this.resultCode)
            applySelectedFont();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        resultCode = 1;
        fontItems = new ArrayList();
        // A current font missing from the list gives -1, so no item shows as checked.
        int index = fontNames.indexOf(ThemeConfig.fontName);
        selectFontByName(ThemeConfig.fontName);
        updateCheckedItem(index);
        refreshList();
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        setSelectedIndex(position);
        String fontName = (String) fontNames.get(position);
        // The default font comes from assets and needs no downloaded file.
        boolean isFontFileExists = fontName.equals(fontNames.get(0)) || fontFileExists(fontName);
        if (!isFontFileExists)
            startFontDownload(fontName);
        else
            applySelectedFont();
    }
}
