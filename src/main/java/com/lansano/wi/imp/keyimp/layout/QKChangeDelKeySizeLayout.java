/*
 * Lays out one key of the QKEnglishKeyName keyboard in four rows from PaddingPrefs.keyWidth and
 * rowHeight, giving A, L, SHIFT, BACK and the bottom-row keys non-standard widths. refreshSize
 * rebuilds four rectangles in order. The touch region comes from the key index, and the draw
 * region is trimmed back from it for A and L. Inside the draw region sits an up side band, and the
 * pin region copies the draw region one row higher. Hit testing and the touch center use the touch
 * region, and only SlideDirection.UP has a side region.
 */
package com.lansano.wi.imp.keyimp.layout;

import android.graphics.Rect;

import com.lansano.wi.settings.PaddingPrefs;
import com.lansano.wi.core.key.KeyLayout;
import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.define.keyname.QKEnglishKeyName;
import com.lansano.wi.imp.keyimp.KeyComponentTemplate;

//A L 区域变大
public class QKChangeDelKeySizeLayout
    extends KeyComponentTemplate
    implements KeyLayout
{


    private Rect mUpKeySideRegion;
    private Rect mTouchRegion;
    /**
     * For keys other than A and L this is the same Rect object as mTouchRegion, not a copy.
     */
    private Rect mDrawRegion;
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
        int index = getKey().getKeyName().getIndex();
        int aIndex = QKEnglishKeyName.A.getIndex();
        int lIndex = QKEnglishKeyName.L.getIndex();
        int numberIndex = QKEnglishKeyName.SWITCH_NUMBER.getIndex();
        int languageIndex = QKEnglishKeyName.SWITCH_LANGUAGE.getIndex();
        int smileIndex = QKEnglishKeyName.SMILE.getIndex();
        int spaceIndex = QKEnglishKeyName.SPACE.getIndex();
        int enterIndex = QKEnglishKeyName.ENTER.getIndex();
        // Key indices ascend row by row, and these three last indices split them into rows 0 to 2.
        // Every index past the third row falls to the bottom-row branch.
        int lastIndex1 = QKEnglishKeyName.getLastKeyIndexInLine(0);
        int lastIndex2 = QKEnglishKeyName.getLastKeyIndexInLine(1);
        int lastIndex3 = QKEnglishKeyName.getLastKeyIndexInLine(2);
        // keyWidth is used as the horizontal step of one key in every row.
        int rowHeight = PaddingPrefs.rowHeight;
        int keyWidth = PaddingPrefs.keyWidth;
        if(index <= lastIndex1 )
        {
            // For example, with keyWidth 100 and rowHeight 120, index 3 spans x 300 to 400 and y
            // 0 to 120.
            mTouchRegion = new Rect(index * keyWidth, 0, (index + 1) * keyWidth, rowHeight);
        }
        else if(index <= lastIndex2 )
        {
            int start = lastIndex1 + 1;

            // The second row is shifted half a key right. A's left edge drops the shift (0 when it
            // is first in the row). L's right edge gets an extra half key: with keyWidth 100 at
            // row position 8, L spans x 850 to 1000.
            int left = keyWidth / 2;
            int right = keyWidth / 2;

            if(index == aIndex)
            {
                left = 0;

            }
            else if(index == lIndex)
            {
                right = left * 2;
            }

            mTouchRegion = new Rect((index - start) * keyWidth + left, rowHeight, (index - start + 1) * keyWidth + right, rowHeight * 2);

        }
        else if(index <= lastIndex3)
        {
            int start = lastIndex2 + 1;
            // The third row is shifted by a key and a quarter. With keyWidth 100, offsetX is 125,
            // so the key at row position 1 spans x 225 to 325 and SHIFT fills the 0 to 125 gap.
            int offsetX = keyWidth * 5 / 4;
            int left = (index - start) * keyWidth + offsetX;
            int right = (index - start + 1) * keyWidth + offsetX;

            if(index == QKEnglishKeyName.SHIFT.getIndex())
            {
                left = 0;
                right = offsetX;
            }else if(index == QKEnglishKeyName.BACK.getIndex())
            {
                // BACK also covers the slot before its own position and ends three quarters of a
                // key past it. At row position 8 with keyWidth 100 it spans x 825 to 1000.
                left = (index - start - 1) * keyWidth + offsetX;
                right = offsetX + (index - start) * keyWidth + keyWidth * 3 / 4;
            }

            mTouchRegion = new Rect(left, rowHeight * 2, right, rowHeight * 3);
        }
        else
        {
            // With keyWidth 100 the bottom row places number at 0 to 150, language at 150 to 300,
            // smile at 300 to 450, space at 450 to 800 and enter at 800 to 1000. An index matching
            // none of these keeps left and right at 0, giving an empty rectangle.
            int left = 0;
            int right= 0;

            if(index == numberIndex)
            {
                left = 0;
                right = (3 * keyWidth / 2);
            }
            else if(index == languageIndex)
            {
                left = (3 * keyWidth / 2);
                right = keyWidth * 3;
            }
            else if(index == smileIndex)
            {
                left = 3 * keyWidth;
                right = (9 * keyWidth) / 2;
            }
            else if(index == spaceIndex)
            {
                left = (9 * keyWidth) / 2;
                right = 8 * keyWidth;
            }
            else if(index == enterIndex)
            {
                left = 8 * keyWidth;
                right = 10 * keyWidth;
            }
            mTouchRegion = new Rect(left, rowHeight * 3, right, rowHeight * 4);
        }
    }


    private void initDrawRegion()
    {
        int index = getKey().getKeyName().getIndex();
        int aIndex = QKEnglishKeyName.A.getIndex();
        int lIndex = QKEnglishKeyName.L.getIndex();


        // A and L are drawn one key wide by removing the extra half key from their touch region.
        // For example, an A touch region of x 0 to 150 draws at 50 to 150.
        if(index == aIndex)
        {
            mDrawRegion = new Rect(mTouchRegion.left + PaddingPrefs.keyWidth / 2, mTouchRegion.top, mTouchRegion.right, mTouchRegion.bottom);
        }
        else if(index == lIndex)
        {
            mDrawRegion = new Rect(mTouchRegion.left, mTouchRegion.top, mTouchRegion.right - PaddingPrefs.keyWidth / 2, mTouchRegion.bottom);
        }
        else
        {
            mDrawRegion = mTouchRegion;
        }

    }

    private void initUpKeySideRegion()
    {
        // The up band runs from one tenth to four tenths of the draw height, using integer
        // division. A draw region from y 120 to 240 gives y 132 to 168.
        mUpKeySideRegion = new Rect(mDrawRegion.left, mDrawRegion.top + (mDrawRegion.bottom - mDrawRegion.top) / 10, mDrawRegion.right, mDrawRegion.top + (mDrawRegion.bottom - mDrawRegion.top)  * 4 / 10 );
    }

    private void initPinRegion()
    {
        // The copy matters because mDrawRegion may be mTouchRegion itself, and offsetting it
        // directly would also move the touch region.
        mPinRegion = new Rect(mDrawRegion);
        // The pin is raised by PaddingPrefs.rowHeight, the same value used as rowHeight above.
        mPinRegion.offset(0, -PaddingPrefs.rowHeight);
    }

    @Override
    public boolean contains(int x, int y)
    {
        return mTouchRegion.contains(x, y);
    }

    @Override
    public Rect getKeyDrawRegion()
    {
        return mDrawRegion;
    }

    @Override
    public Rect getKeySideRegion(SlideDirection direction)
    {
        return direction == SlideDirection.UP ? mUpKeySideRegion : EMPTY_REGION;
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
        // This order is required because each step reads the rectangle built by the one before it.
        initTouchRegion();
        initDrawRegion();
        initUpKeySideRegion();
        initPinRegion();
    }

}
