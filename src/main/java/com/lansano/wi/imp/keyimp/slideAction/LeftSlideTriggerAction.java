/*
 * Runs a configured trigger when a BACK key is slid on, drawing the key's left pin while the slide
 * lasts. initAfterCreate maps the key name to a TriggerPoint and asks TriggerFactory for the
 * matching KeyTrigger, and updateConfig refetches it when the trigger configuration changes.
 * During a gesture, onSlideAt draws the pin and performs intensity feedback on the first move.
 * doSlideAction then runs the trigger while leaveSlide abandons it, and both clear the pin and the
 * activation flag.
 */
package com.lansano.wi.imp.keyimp.slideAction;

import android.support.v4.util.ArrayMap;
import android.view.MotionEvent;

import com.lansano.wi.core.KeyTrigger;
import com.lansano.wi.core.component.ConfigListener;
import com.lansano.wi.core.key.KeySlideAction;
import com.lansano.wi.core.component.KeyPin;
import com.lansano.wi.define.FunctionName;
import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.define.TriggerPoint;
import com.lansano.wi.define.key.KeyName;
import com.lansano.wi.define.keyname.NKChineseKeyName;
import com.lansano.wi.define.keyname.NKNumberKeyName;
import com.lansano.wi.define.keyname.QKChineseKeyName;
import com.lansano.wi.define.keyname.QKEnglishKeyName;
import com.lansano.wi.define.keyname.QKNumberKeyName;
import com.lansano.wi.define.keyname.SymbolKeyName;
import com.lansano.wi.function.IntensityFunction;
import com.lansano.wi.function.TriggerFactory;
import com.lansano.wi.imp.keyimp.KeyComponentTemplate;

public class LeftSlideTriggerAction
    extends KeyComponentTemplate
    implements ConfigListener,
               KeySlideAction
{

    /**
     * KEY_NAMES and POINTS are parallel arrays paired by position. The static block below needs
     * POINTS to hold at least as many entries as KEY_NAMES.
     */
    public static final KeyName [] KEY_NAMES =
        {

            NKChineseKeyName.BACK,
            NKNumberKeyName.BACK,
            QKChineseKeyName.BACK,
            QKEnglishKeyName.BACK,
            QKNumberKeyName.BACK,
            SymbolKeyName.BACK,

        };


    public static final TriggerPoint [] POINTS =
        {

            TriggerPoint.DELETE_LEFT_SLIDE,
            TriggerPoint.DELETE_LEFT_SLIDE,
            TriggerPoint.DELETE_LEFT_SLIDE,
            TriggerPoint.DELETE_LEFT_SLIDE,
            TriggerPoint.DELETE_LEFT_SLIDE,
            TriggerPoint.DELETE_LEFT_SLIDE,

        };

    public static final ArrayMap<KeyName, TriggerPoint>
        KEY_TO_POINTS;

    static
    {
        KEY_TO_POINTS = new ArrayMap<KeyName, TriggerPoint>(KEY_NAMES.length);


        for(int i = 0;i < KEY_NAMES.length;i++)
        {
            KEY_TO_POINTS.put(KEY_NAMES[i], POINTS[i]);
        }

    }





    private KeyTrigger mTrigger;


    private TriggerPoint mPoint = null;

    private boolean mIsActivited = false;



    @Override
    public void initAfterCreate()
    {
        KeyName name = getKey().getKeyName();
        // A key name missing from KEY_TO_POINTS gives a null mPoint, which is passed to the
        // factory as it is.
        mPoint = KEY_TO_POINTS.get(name);
        refreshTrigger();
    }






    private void refreshTrigger()
    {
        mTrigger = TriggerFactory.getInstance().getTrigger(mPoint);
    }


    @Override
    public void updateConfig(FunctionName name)
    {
        // Other function names are ignored, so the trigger is refetched only for trigger
        // configuration changes.
        if(name == FunctionName.TRIGGER_FUNCTION)
        {
            refreshTrigger();
        }
    }


    @Override
    public void doSlideAction()
    {
        KeyPin pin = getKey().getLeftPin();
        if(pin != null)
        {
            // Here the pin is removed after a delay, whereas leaveSlide removes it at once and
            // runs no trigger.
            pin.removePinDelayed();
        }
        getContainer().getViewInterface().invalidatePinLayer();
        if(mTrigger!= null)
        {
            mTrigger.doAction();
        }
        mIsActivited = false;
    }


    @Override
    public void leaveSlide()
    {
        KeyPin pin = getKey().getLeftPin();
        if(pin != null)
        {
            pin.removePinNow();
        }
        getContainer().getViewInterface().invalidatePinLayer();
        mIsActivited = false;
    }


    @Override
    public void onSlideAt(int x, int y, MotionEvent event)
    {
        KeyPin pin = getKey().getLeftPin();
        if(pin != null)
        {
            // Feedback fires once per gesture, because mIsActivited is set on every move and
            // cleared only by doSlideAction, leaveSlide or resetInTouchStatus. It is also skipped
            // when no trigger was found or feedback is silent.
            if(mTrigger != null && !IntensityFunction.getInstance().isSilent() && !mIsActivited)
            {
                IntensityFunction.getInstance().getSettings().perform();
            }
            pin.doDrawOnSlidePinLayer(y, x);
        }
        getContainer().getViewInterface().invalidatePinLayer();
        mIsActivited = true;
    }

    @Override
    public void setInitDirection(SlideDirection direction)
    {

    }

    @Override
    public void resetInTouchStatus()
    {
        mIsActivited = false;
    }
}
