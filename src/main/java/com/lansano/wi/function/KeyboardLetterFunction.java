/*
 * Adds down-slide capital letters to the 26 letter keys of the QK_ENGLISH and QK_CHINESE
 * keyboards, registered under FunctionName.DOWN_SLIDE_CAPITALS. enable and disable pass every
 * keyboard from the keyboard manager to the inherited applyToKeyboards with true or false. On
 * success, they redraw the current keyboard, flip the flag and persist it in DownSlidePrefs.
 * toJson, loadFromJson and saveState carry only that flag. initialize must run first to set the
 * context and host.
 */
package com.lansano.wi.function;

import android.content.Context;
import android.content.SharedPreferences;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.core.feature.Feature;
import com.lansano.wi.core.layout.KeyFinder;
import com.lansano.wi.define.FunctionName;
import com.lansano.wi.define.KeyComponentName;
import com.lansano.wi.define.KeyboardConstants;
import com.lansano.wi.define.KeyboardName;
import com.lansano.wi.define.key.KeyName;
import com.lansano.wi.define.keyname.QKEnglishKeyName;
import com.lansano.wi.function.base.AbstractKeyFunction;
import com.lansano.wi.settings.DownSlidePrefs;

import org.json.JSONException;
import org.json.JSONObject;

public final class KeyboardLetterFunction extends AbstractKeyFunction
    implements Feature
{

    private KeyboardLetterFunction()
    {
        settings = DownSlidePrefs.instance;
    }

    public static KeyboardLetterFunction getInstance()
    {
        return instance;
    }

    @Override
    public boolean supports(KeyboardName name)
    {
        // Returns true only for the two entries in SUPPORTED_KEYBOARDS, compared with ==.
        KeyboardName keyboards[] = SUPPORTED_KEYBOARDS;
        int count = keyboards.length;
        for (int i = 0; i < count; i++)
        {
            if (keyboards[i] == name)
            {
                return true;
            }
        }

        return false;
    }

    // Checks every letter key from Q to M for a down-slide binding that conflicts with this function
    @Override
    public FunctionName configureKeys(KeyFinder finder, KeyboardName name)
    {
        FunctionName failed;
        // Covers ordinals 0 through M's ordinal inclusive, converting each one with
        // QKEnglishKeyName.valueOf(int).
        for (int i = 0; i <= QKEnglishKeyName.M.ordinal(); i++)
        {
            QKEnglishKeyName key = QKEnglishKeyName.valueOf(i);
            // Adds the action component and then the display component for each key. The first
            // non-null result is returned at once, so keys processed before it keep their new
            // components.
            failed = finder.putComponent(KeyboardConstants.SLIDE_ACTION_TARGET, key, KeyComponentName.SLIDE_ACTION_DOWN, true, FunctionName.DOWN_SLIDE_CAPITALS);
            if (failed != null)
            {
                return failed;
            }
            failed = finder.putComponent(KeyboardConstants.SLIDE_DISPLAY_TARGET, key, KeyComponentName.SLIDE_DISPLAY_DOWN, true, FunctionName.DOWN_SLIDE_CAPITALS);
            if (failed != null)
            {
                return failed;
            }
        }
        return null;
    }

    @Override
    protected FunctionName removeKeys(KeyFinder finder, KeyboardName name)
    {
        FunctionName failed;
        // Mirrors configureKeys: it removes the same two components from the same keys and stops
        // at the first non-null result.
        for (int i = 0; i <= QKEnglishKeyName.M.ordinal(); i++)
        {
            QKEnglishKeyName key = QKEnglishKeyName.valueOf(i);
            failed = finder.removeComponent(KeyboardConstants.SLIDE_ACTION_TARGET, key, KeyComponentName.SLIDE_ACTION_DOWN, true, FunctionName.DOWN_SLIDE_CAPITALS);
            if (failed != null)
            {
                return failed;
            }
            failed = finder.removeComponent(KeyboardConstants.SLIDE_DISPLAY_TARGET, key, KeyComponentName.SLIDE_DISPLAY_DOWN, true, FunctionName.DOWN_SLIDE_CAPITALS);
            if (failed != null)
            {
                return failed;
            }
        }
        return null;
    }

    public String getLetter(KeyboardName keyboard, KeyName key)
    {
        // The keyboard argument is ignored. Index 0 gives "Q", 10 gives "A" and 25 gives "M"; any
        // index outside 0 to 25 throws ArrayIndexOutOfBoundsException.
        return LETTERS[key.getIndex()];
    }

    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    @Override
    public FunctionName enable()
    {
        FunctionName failed = null;
        // If already enabled, this does nothing and returns null.
        if (!enabled)
        {
            try
            {
                // The three reflection exceptions are printed and leave failed as null, so the
                // redraw, flag change and stored setting still happen.
                failed = applyToKeyboards(true, host.getKeyboardManager().getAllKeyboard(), host);
            }
            catch (IllegalAccessException e)
            {
                e.printStackTrace();
                failed = null;
            }
            catch (InstantiationException e)
            {
                e.printStackTrace();
                failed = null;
            }
            catch (ClassNotFoundException e)
            {
                e.printStackTrace();
                failed = null;
            }
            // A non-null name from applyToKeyboards is returned with the flag and stored setting
            // left unchanged.
            if (failed != null)
            {
                return failed;
            }
            host.getKeyboardManager().redrawCurrent();
            enabled = true;
            settings.setBoolean(context, settings.getDownSlideFuncStatus(), true);
            return null;
        } else
        {
            return null;
        }
    }

    @Override
    public FunctionName disable()
    {
        FunctionName failed = null;
        if (enabled)
        {
            // Same flow as enable, but passes false; does nothing when already disabled.
            try
            {
                failed = applyToKeyboards(false, host.getKeyboardManager().getAllKeyboard(), host);
            }
            catch (IllegalAccessException e)
            {
                e.printStackTrace();
                failed = null;
            }
            catch (InstantiationException e)
            {
                e.printStackTrace();
                failed = null;
            }
            catch (ClassNotFoundException e)
            {
                e.printStackTrace();
                failed = null;
            }
            if (failed != null)
            {
                return failed;
            }
            host.getKeyboardManager().redrawCurrent();
            enabled = false;
            settings.setBoolean(context, settings.getDownSlideFuncStatus(), false);
            return null;
        } else
        {
            return null;
        }
    }

    @Override
    public void initialize(Context context, GlobalContext global)
    {
        this.context = context;
        host = global;
        // Only reads the stored flag. Key components change only in enable and disable.
        enabled = settings.getBoolean(context, settings.getDownSlideFuncStatus());
    }

    @Override
    public JSONObject toJson()
    {
        JSONObject json = new JSONObject();
        try
        {
            json.put("is_on", isEnabled());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void loadFromJson(JSONObject json)
    {
        if (json != null)
        {
            // A missing key or a null json leaves the state unchanged. A value that is not a
            // Boolean throws ClassCastException at the cast.
            Object on = json.opt("is_on");
            if (on != null)
            {
                if (((Boolean)on).booleanValue())
                {
                    enable();
                    return;
                } else
                {
                    disable();
                    return;
                }
            }
        }
    }

    @Override
    public void saveState(SharedPreferences.Editor editor)
    {
        // Writes the current flag through its preference key into the caller's editor; committing
        // is left to the caller.
        settings.getDownSlideFuncStatus().put(editor, Boolean.valueOf(isEnabled()));
    }

    private static final KeyboardLetterFunction instance = new KeyboardLetterFunction();
    /**
     * Ordered by keyboard row: Q to P, then A to L, then Z to M.
     */
    private static final String LETTERS[] = {
        "Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P", 
        "A", "S", "D", "F", "G", "H", "J", "K", "L", "Z", 
        "X", "C", "V", "B", "N", "M"
    };
    private static final KeyboardName SUPPORTED_KEYBOARDS[] = {
        KeyboardName.QK_ENGLISH, KeyboardName.QK_CHINESE
    };
    private Context context;
    private boolean enabled;
    private GlobalContext host;
    private DownSlidePrefs settings;

}
