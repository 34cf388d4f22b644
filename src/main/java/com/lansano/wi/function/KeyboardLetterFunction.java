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
    public boolean supports(KeyboardName keyboardname)
    {
        KeyboardName akeyboardname[] = SUPPORTED_KEYBOARDS;
        int k = akeyboardname.length;
        for (int j = 0; j < k; j++)
        {
            if (akeyboardname[j] == keyboardname)
            {
                return true;
            }
        }

        return false;
    }

    // Checks every letter key from Q to M for a down-slide binding that conflicts with this function
    @Override
    public FunctionName configureKeys(KeyFinder keyfinder, KeyboardName keyboardname)
    {
        FunctionName functionname;
        for (int i = 0; i <= QKEnglishKeyName.M.ordinal(); i++)
        {
            QKEnglishKeyName keyname = QKEnglishKeyName.valueOf(i);
            functionname = keyfinder.findKey(KeyboardConstants.SLIDE_ACTION_TARGET, keyname, KeyComponentName.SLIDE_ACTION_DOWN, true, FunctionName.DOWN_SLIDE_CAPITALS);
            if (functionname != null)
            {
                return functionname;
            }
            functionname = keyfinder.findKey(KeyboardConstants.SLIDE_DISPLAY_TARGET, keyname, KeyComponentName.SLIDE_DISPLAY_DOWN, true, FunctionName.DOWN_SLIDE_CAPITALS);
            if (functionname != null)
            {
                return functionname;
            }
        }
        return null;
    }

    @Override
    protected FunctionName findKeyFunction(KeyFinder keyfinder, KeyboardName keyboardname)
    {
        FunctionName functionname;
        for (int i = 0; i <= QKEnglishKeyName.M.ordinal(); i++)
        {
            QKEnglishKeyName keyname = QKEnglishKeyName.valueOf(i);
            functionname = keyfinder.findKeyFallback(KeyboardConstants.SLIDE_ACTION_TARGET, keyname, KeyComponentName.SLIDE_ACTION_DOWN, true, FunctionName.DOWN_SLIDE_CAPITALS);
            if (functionname != null)
            {
                return functionname;
            }
            functionname = keyfinder.findKeyFallback(KeyboardConstants.SLIDE_DISPLAY_TARGET, keyname, KeyComponentName.SLIDE_DISPLAY_DOWN, true, FunctionName.DOWN_SLIDE_CAPITALS);
            if (functionname != null)
            {
                return functionname;
            }
        }
        return null;
    }

    public String getLetter(KeyboardName keyboardname, KeyName keyname)
    {
        return LETTERS[keyname.getIndex()];
    }

    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    @Override
    public FunctionName enable()
    {
        FunctionName functionname = null;
        if (!enabled)
        {
            try
            {
                functionname = applyToKeyboards(true, host.getKeyboardManager().getAllKeyboard(), host);
            }
            catch (IllegalAccessException illegalaccessexception)
            {
                illegalaccessexception.printStackTrace();
                functionname = null;
            }
            catch (InstantiationException instantiationexception)
            {
                instantiationexception.printStackTrace();
                functionname = null;
            }
            catch (ClassNotFoundException classnotfoundexception)
            {
                classnotfoundexception.printStackTrace();
                functionname = null;
            }
            if (functionname != null)
            {
                return functionname;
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
        FunctionName functionname = null;
        if (enabled)
        {
            try
            {
                functionname = applyToKeyboards(false, host.getKeyboardManager().getAllKeyboard(), host);
            }
            catch (IllegalAccessException illegalaccessexception)
            {
                illegalaccessexception.printStackTrace();
                functionname = null;
            }
            catch (InstantiationException instantiationexception)
            {
                instantiationexception.printStackTrace();
                functionname = null;
            }
            catch (ClassNotFoundException classnotfoundexception)
            {
                classnotfoundexception.printStackTrace();
                functionname = null;
            }
            if (functionname != null)
            {
                return functionname;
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
    public void initialize(Context context1, GlobalContext globalcontext)
    {
        context = context1;
        host = globalcontext;
        enabled = settings.getBoolean(context1, settings.getDownSlideFuncStatus());
    }

    @Override
    public JSONObject toJson()
    {
        JSONObject jsonobject = new JSONObject();
        try
        {
            jsonobject.put("is_on", isEnabled());
        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        return jsonobject;
    }

    @Override
    public void loadFromJson(JSONObject jsonobject)
    {
        if (jsonobject != null)
        {
            Object obj = jsonobject.opt("is_on");
            if (obj != null)
            {
                if (((Boolean)obj).booleanValue())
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
        settings.getDownSlideFuncStatus().put(editor, Boolean.valueOf(isEnabled()));
    }

    private static final KeyboardLetterFunction instance = new KeyboardLetterFunction();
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
