/*
 * Inputs a capital letter for the key through a slide that uses the key's down pin. The letter is
 * looked up once in initAfterCreate from KeyboardLetterFunction by keyboard and key name. The
 * first onSlideAt of a gesture draws the pin, invalidates the pin layer and performs intensity
 * feedback. doSlideAction then inputs the letter, and both it and leaveSlide clear the shown flag
 * for the next gesture.
 */
package com.lansano.wi.imp.keyimp.slideAction;

import android.view.MotionEvent;

import com.lansano.wi.core.key.KeySlideAction;
import com.lansano.wi.core.component.KeyPin;
import com.lansano.wi.define.KeyboardName;
import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.define.key.KeyName;
import com.lansano.wi.function.IntensityFunction;
import com.lansano.wi.function.KeyboardLetterFunction;
import com.lansano.wi.imp.keyimp.KeyComponentTemplate;

public class QKDownCapitalSlideAction
    extends KeyComponentTemplate
    implements KeySlideAction
{


    private String mCapitalLetter;
    private boolean isShown = false;


    @Override
    public void initAfterCreate()
    {
        KeyboardName keyboardName = getKeyboard().getKeyboardName();
        KeyName name = getKey().getKeyName();
        mCapitalLetter = KeyboardLetterFunction.getInstance().getLetter(keyboardName, name);
    }

    @Override
    public void doSlideAction()
    {
        isShown = false;
        KeyPin pin = getKey().getDownPin();
        if(pin != null)
        {
            pin.removePinDelayed();
        }
        // The QK_ENGLISH keyboard commits the letter directly. Other keyboards route it through
        // the input engine when the engine reports needHandleCapital, and otherwise commit it to
        // the screen.
        if(getKeyboard().getKeyboardName() == KeyboardName.QK_ENGLISH)
        {
            getContainer().getInputInterface().commitStringToScreen(mCapitalLetter);
        }
        else
        {
            if(getGlobal().getInputEngine().needHandleCapital())
            {
                getGlobal().getInputEngine().inputLetter(mCapitalLetter);
            }
            else
            {
                getContainer().getInputInterface().commitStringToScreen(mCapitalLetter);
            }
        }
        getContainer().getEventInterface().onSlide();
    }



    @Override
    public void leaveSlide()
    {
        isShown = false;
        KeyPin pin = getKey().getDownPin();
        if(pin != null)
        {
            pin.removePinNow();
        }
    }


    @Override
    public void onSlideAt(int x, int y, MotionEvent event)
    {
        // Later moves in the same gesture return here, so the pin is not redrawn as the finger
        // moves.
        if(isShown)
        {
            return;
        }
        KeyPin pin = getKey().getDownPin();
        if(pin != null)
        {
            pin.doDrawOnSlidePinLayer(y, x);
        }
        getContainer().getViewInterface().invalidatePinLayer();
        if(!isShown && !IntensityFunction.getInstance().isSilent())
        {
            IntensityFunction.getInstance().getSettings().perform();
        }
        isShown = true;


    }

    @Override
    public void setInitDirection(SlideDirection direction)
    {

    }

    @Override
    public void resetInTouchStatus()
    {
        isShown = false;
    }

}
