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

    public void setSecondKey(String s)
    {
        secondKey = s;
        prefs.setString(context, prefs.getDoubleSpaceEn(), s);
    }

    public String getSecondKey()
    {
        return secondKey;
    }

    public void setFirstKey(String s)
    {
        firstKey = s;
        prefs.setString(context, prefs.getDoubleSpaceZh(), s);
    }

    public String getFirstKey()
    {
        return firstKey;
    }

    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    @Override
    public FunctionName enable()
    {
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
    public void initialize(Context context1, GlobalContext globalcontext)
    {
        context = context1;
        enabled = prefs.getBoolean(context1, prefs.getDoubleSpaceFuncStatus());
        firstKey = prefs.getString(context1, prefs.getDoubleSpaceZh());
        secondKey = prefs.getString(context1, prefs.getDoubleSpaceEn());
    }

    @Override
    public void saveState(SharedPreferences.Editor editor)
    {
        prefs.getDoubleSpaceFuncStatus().put(editor, Boolean.valueOf(isEnabled()));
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

    private static final ToggleFunction instance = new ToggleFunction();
    private Context context;
    private boolean enabled;
    private String firstKey;
    private DoubleSpacePrefs prefs;
    private String secondKey;

}
