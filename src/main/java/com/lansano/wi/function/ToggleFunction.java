/*
 * Holds an on/off flag plus a Chinese and an English text, each cached in a field and stored
 * through DoubleSpacePrefs. initialize loads all three and must run before the setters, enable or
 * disable, because they write through the context it stores. toJson, loadFromJson and saveState
 * carry only the flag; the two texts live only in preferences.
 */
package com.lansano.wi.function;

import android.content.Context;
import android.content.SharedPreferences;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.core.feature.Feature;
import com.lansano.wi.define.FunctionName;
import com.lansano.wi.function.base.BaseSettingFunction;
import com.lansano.wi.settings.DoubleSpacePrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class ToggleFunction extends BaseSettingFunction
    implements Feature
{

    private ToggleFunction()
    {
        prefs = DoubleSpacePrefs.instance;
    }

    public static ToggleFunction getInstance()
    {
        return instance;
    }

    public void setEnglishText(String text)
    {
        // Updates the cached field and the stored value together, so getEnglishText matches what
        // initialize would read back later.
        englishText = text;
        prefs.setString(context, prefs.getDoubleSpaceEn(), text);
    }

    public String getEnglishText()
    {
        return englishText;
    }

    public void setChineseText(String text)
    {
        chineseText = text;
        prefs.setString(context, prefs.getDoubleSpaceZh(), text);
    }

    public String getChineseText()
    {
        return chineseText;
    }

    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    @Override
    public FunctionName enable()
    {
        // Persists, then sets the flag, with no already-enabled check; always returns null.
        prefs.setBoolean(context, prefs.getDoubleSpaceFuncStatus(), true);
        enabled = true;
        return null;
    }

    @Override
    public FunctionName disable()
    {
        prefs.setBoolean(context, prefs.getDoubleSpaceFuncStatus(), false);
        enabled = false;
        return null;
    }

    @Override
    public void initialize(Context context, GlobalContext global)
    {
        this.context = context;
        enabled = prefs.getBoolean(context, prefs.getDoubleSpaceFuncStatus());
        chineseText = prefs.getString(context, prefs.getDoubleSpaceZh());
        englishText = prefs.getString(context, prefs.getDoubleSpaceEn());
    }

    @Override
    public void saveState(SharedPreferences.Editor editor)
    {
        prefs.getDoubleSpaceFuncStatus().put(editor, Boolean.valueOf(isEnabled()));
    }

    @Override
    public JSONObject toJson()
    {
        JSONObject json = new JSONObject();
        try
        {
            // Only the flag is exported; the two texts are left out.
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
            Object on = json.opt("is_on");
            if (on != null)
            {
                // A non-Boolean value throws ClassCastException. A missing key or a null json
                // changes nothing.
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

    private static final ToggleFunction instance = new ToggleFunction();
    private Context context;
    private boolean enabled;
    private String chineseText;
    private DoubleSpacePrefs prefs;
    private String englishText;

}
