/*
 * Inputs a symbol that is looked up once at creation from SymbolProvider for this keyboard and
 * key, showing the key's up pin during the slide. onSlideAt redraws the pin on every move and
 * gives no intensity feedback. doSlideAction removes the pin after a delay and inputs the symbol,
 * while leaveSlide removes it at once without input.
 */
package com.lansano.wi.imp.keyimp.slideAction;

import android.view.MotionEvent;

import com.lansano.wi.core.key.KeySlideAction;
import com.lansano.wi.core.component.KeyPin;
import com.lansano.wi.define.InputType;
import com.lansano.wi.define.KeyboardName;
import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.define.key.KeyName;
import com.lansano.wi.function.SymbolProvider;
import com.lansano.wi.imp.keyimp.KeyComponentTemplate;

public class QKUpSymbolSlideAction
    extends KeyComponentTemplate
    implements KeySlideAction
{


    private String mSymbol;
    private boolean isShown = false;

    @Override
    public void initAfterCreate()
    {
        KeyboardName keyboardName = getKeyboard().getKeyboardName();
        KeyName name = getKey().getKeyName();
        mSymbol = SymbolProvider.getInstance().getSymbol(keyboardName, name);
    }

    @Override
    public void doSlideAction()
    {
        isShown = false;
        KeyPin pin = getKey().getUpPin();
        if(pin != null)
        {
            pin.removePinDelayed();
        }

        // In Chinese input the symbol goes to the input engine. In any other input type it is
        // committed to the screen through commitPairSymbolToScreen.
        if(getContainer().getCurrentInputType() == InputType.CHINESE)
        {
            getGlobal().getInputEngine().inputSymbol(mSymbol);
        }else
        {
            getContainer().getInputInterface().commitPairSymbolToScreen(mSymbol);
        }
        // The slide event is reported after the symbol has been handled, whichever path it took.
        getContainer().getEventInterface().onSlide();
    }



    @Override
    public void leaveSlide()
    {


        KeyPin pin = getKey().getUpPin();
        if(pin != null)
        {
            pin.removePinNow();
        }
        isShown = false;
    }


    @Override
    public void onSlideAt(int x, int y, MotionEvent event)
    {

        KeyPin pin = getKey().getUpPin();
        if(pin != null)
        {
            pin.doDrawOnSlidePinLayer(y, x);
        }
        getContainer().getViewInterface().invalidatePinLayer();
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
