/*
 * Inputs the text configured in SlideInputFunction for this key and slide direction, showing the
 * pin for that direction during the slide. initConfig reads both the text and whether it is a
 * nasal slide, and it runs at creation and again when the SLIDE_INPUT configuration changes.
 * onSlideAt draws the pin on every move and gives intensity feedback on the first. doSlideAction
 * inputs the text while leaveSlide drops it, and both reset the shown flag.
 */
package com.lansano.wi.imp.keyimp.slideAction;

import android.view.MotionEvent;

import com.lansano.wi.core.component.ConfigListener;
import com.lansano.wi.core.key.KeySlideAction;
import com.lansano.wi.core.component.KeyPin;
import com.lansano.wi.define.FunctionName;
import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.function.SlideInputFunction;
import com.lansano.wi.function.IntensityFunction;
import com.lansano.wi.imp.keyimp.KeyComponentTemplate;

public class SlideInputStringSlideAction
    extends KeyComponentTemplate
    implements ConfigListener,
               KeySlideAction
{


    private String mInputString;
    private boolean mIsPinYin = false;
    /**
     * Defaults to UP. setInitDirection changes only which pin is used, while mInputString and
     * mIsPinYin keep the old direction's values until initConfig runs again. It must therefore be
     * called before initAfterCreate for the text to match the direction.
     */
    private SlideDirection mDirection = SlideDirection.UP;
    private boolean mIsShown = false;


    @Override
    public void initAfterCreate()
    {
        initConfig();
    }

    protected void initConfig()
    {
        SlideInputFunction func = SlideInputFunction.getInstance();
        mInputString = func.getSlideText(getKey().getKeyName(), mDirection);
        mIsPinYin = func.isNasalSlide(getKey().getKeyName(), mDirection);
    }


    @Override
    public void updateConfig(FunctionName name)
    {
        if(name == FunctionName.SLIDE_INPUT)
        {
            initConfig();
        }
    }


    @Override
    public void doSlideAction()
    {
        mIsShown = false;
        KeyPin pin = getKey().getSlidePin(mDirection);
        if(pin != null)
        {
            pin.removePinDelayed();
        }
        getContainer().getViewInterface().invalidatePinLayer();
        if(mInputString != null)
        {
            // Nasal-slide text goes to the input engine as letters, and other text is committed
            // straight to the screen. A null text inputs nothing, but onSlide is still reported.
            if(mIsPinYin)
            {
                getGlobal().getInputEngine().inputLetter(mInputString);
            }
            else
            {
                getContainer().getInputInterface().commitStringToScreen(mInputString);
            }
        }
        getContainer().getEventInterface().onSlide();
    }

    @Override
    public void leaveSlide()
    {
        mIsShown = false;
        KeyPin pin = getKey().getSlidePin(mDirection);
        if(pin != null)
        {
            pin.removePinNow();
        }
        getContainer().getViewInterface().invalidatePinLayer();
    }

    @Override
    public void onSlideAt(int x, int y, MotionEvent event)
    {
        KeyPin pin = getKey().getSlidePin(mDirection);
        if(pin != null)
        {
            pin.doDrawOnSlidePinLayer(y, x);
        }
        if(!mIsShown && !IntensityFunction.getInstance().isSilent())
        {
            IntensityFunction.getInstance().getSettings().perform();
        }

        getContainer().getViewInterface().invalidatePinLayer();
        mIsShown = true;
    }

    @Override
    public void setInitDirection(SlideDirection direction)
    {
        mDirection = direction;
    }

    @Override
    public void resetInTouchStatus()
    {
        mIsShown = false;
    }
}
