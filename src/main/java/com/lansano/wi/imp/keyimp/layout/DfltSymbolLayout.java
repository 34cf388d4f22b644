/*
 * Computes fixed rectangles for one key of the symbol keyboard from the static sizes in
 * KeyboardDimens. The touch region is chosen by the key's SymbolKeyName, and the pin region copies
 * it one key height higher. refreshSize rebuilds both, touch first because the pin is derived from
 * it, and initAfterCreate runs it once. Hit testing, drawing and the touch center all read the
 * same touch rectangle, and every slide direction gets EMPTY_REGION.
 */
package com.lansano.wi.imp.keyimp.layout;

import android.graphics.Rect;

import com.lansano.wi.settings.KeyboardDimens;
import com.lansano.wi.core.key.KeyLayout;
import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.define.keyname.SymbolKeyName;
import com.lansano.wi.imp.keyimp.KeyComponentTemplate;

public class DfltSymbolLayout
    extends KeyComponentTemplate
    implements KeyLayout
{


    private Rect mTouchRegion;
    private Rect mPinRegion;



    @Override
    public void initAfterCreate()
    {
        refreshSize();
    }



    @Override
    public void resetInTouchStatus()
    {

    }

    private void initTouchRegion()
    {

        SymbolKeyName keyName = (SymbolKeyName) getKey().getKeyName();


        // Five bottom-row keys are placed in the second row by their index, and the other cases
        // cover the top row. Any other key name leaves mTouchRegion unchanged.
        switch(keyName)
        {
            case SPACE:
            case ENTER:
            case RETURN:
            case LOCK:
            case BACK:
            {
                int index = keyName.getIndex();
                // With index 2, keyWidth 100, rowHeight 120 and keyHeight 110 this gives x 200 to
                // 300 and y 120 to 230, because the bottom is rowHeight plus keyHeight rather than
                // two row heights.
                mTouchRegion = new Rect(index * KeyboardDimens.keyWidth, KeyboardDimens.rowHeight, (index + 1) * KeyboardDimens.keyWidth, KeyboardDimens.rowHeight + KeyboardDimens.keyHeight);
            }
            break;
            case MAIN_CAT_AREA:
            {
                mTouchRegion = new Rect(0, 0, KeyboardDimens.mainCatWidth, KeyboardDimens.rowHeight);
            }
            break;
            case WITH_SUB_CAT_LIST:
            {
                mTouchRegion = new Rect(KeyboardDimens.mainCatWidth, 0, KeyboardDimens.mainCatWidth + KeyboardDimens.subCatListWidth, KeyboardDimens.rowHeight);
            }
            break;
            case LIST:
            {
                mTouchRegion = new Rect(KeyboardDimens.mainCatWidth, 0, KeyboardDimens.mainCatWidth + KeyboardDimens.listWidth, KeyboardDimens.rowHeight);
            }
            break;
            case SUB_CAT:
            {
                // WITH_SUB_CAT_LIST and LIST both start at mainCatWidth, and SUB_CAT begins after
                // the sub category list. With mainCatWidth 200, subCatListWidth 500 and
                // subCatWidth 300, SUB_CAT spans x 700 to 1000.
                mTouchRegion = new Rect(KeyboardDimens.mainCatWidth + KeyboardDimens.subCatListWidth, 0, KeyboardDimens.mainCatWidth + KeyboardDimens.subCatListWidth + KeyboardDimens.subCatWidth, KeyboardDimens.rowHeight);
            }
            break;

        }

    }

    private void initPinRegion()
    {
        // Copying keeps the touch region in place when the copy is offset upward by keyHeight.
        mPinRegion = new Rect(mTouchRegion);
        mPinRegion.offset(0, -KeyboardDimens.keyHeight);
    }

    @Override
    public boolean contains(int x, int y)
    {
        return mTouchRegion.contains(x, y);
    }

    @Override
    public Rect getKeyDrawRegion()
    {
        return mTouchRegion;
    }

    @Override
    public Rect getKeySideRegion(SlideDirection direction)
    {
        return EMPTY_REGION;
    }

    @Override
    public Rect getKeyTouchRegion()
    {
        return mTouchRegion;
    }

    @Override
    public Rect getPinRegion()
    {
        return mPinRegion;
    }

    @Override
    public int getTouchCenterX()
    {
        return mTouchRegion.centerX();
    }

    @Override
    public int getTouchCenterY()
    {
        return mTouchRegion.centerY();
    }

    @Override
    public void refreshSize()
    {
        initTouchRegion();
        initPinRegion();
    }

}
