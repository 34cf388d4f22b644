/*
 * Implements every slide-action callback as an empty method. A key given this component accepts
 * slide events but draws no pin, inputs nothing and keeps no state.
 */
package com.lansano.wi.imp.keyimp.slideAction;

import android.view.MotionEvent;

import com.lansano.wi.core.key.KeySlideAction;
import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.imp.keyimp.KeyComponentTemplate;

public class FakeSlideAction
    extends KeyComponentTemplate
    implements KeySlideAction
{



    @Override
    public void initAfterCreate()
    {

    }

    @Override
    public void doSlideAction()
    {

    }



    @Override
    public void leaveSlide()
    {

    }

    @Override
    public void onSlideAt(int x, int y, MotionEvent event)
    {

    }

    @Override
    public void setInitDirection(SlideDirection direction)
    {

    }

    @Override
    public void resetInTouchStatus()
    {

    }
}
