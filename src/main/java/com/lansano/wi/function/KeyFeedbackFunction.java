package com.lansano.wi.function;

import android.content.Context;
import android.content.SharedPreferences;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.settings.SoundVibrateSettings;
import com.lansano.wi.function.base.BaseSettingFunction;
import com.lansano.wi.core.feature.Feature;
import com.lansano.wi.util.FeedbackSetting;
import com.lansano.wi.util.IntSetting;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton for key feedback: sound volume, sound effect, slide volume and vibrator volume, plus
 * an enabled flag stored under the silent key. Each value is held in a FeedbackSetting or
 * IntSetting and also in the preferences.
 */
public class KeyFeedbackFunction extends BaseSettingFunction implements Feature {
    private static final KeyFeedbackFunction INSTANCE = new KeyFeedbackFunction();
    private boolean enabled;
    private FeedbackSetting feedbackSettings;
    private IntSetting volumeSettings;
    private Context context;
    private SoundVibrateSettings prefKeys = SoundVibrateSettings.instance;


    private KeyFeedbackFunction(){}

    public static KeyFeedbackFunction getInstance(){
        return INSTANCE;
    }

    private SharedPreferences getPrefs(){
        return prefKeys.getPreferences(context);
    }
    /**
     * Volumes outside 0 to 100 are ignored without error.
     */
    public void setPrimaryLevel(int size){
        if(size >= 0 && size <= 100){
            feedbackSettings.setSoundVolume(size);
            prefKeys.setInt(context,prefKeys.getSoundVolume(),size);
        }
    }
    @Override
    public void initialize(Context context, GlobalContext inputController) {
        this.context = context;
        SharedPreferences prefs = getPrefs();
        volumeSettings = new IntSetting(context);
        volumeSettings.setIntensity(prefKeys.getVibratorVolume().get(prefs));
        feedbackSettings = new FeedbackSetting(context);
        feedbackSettings.setSoundVolume(prefKeys.getSoundVolume().get(prefs));
        // The sound effect is stored as a string. A non-numeric value throws NumberFormatException
        // here and in getFeedbackStrength.
        feedbackSettings.setSoundEffect(Integer.parseInt(prefKeys.getKeySoundEffect().get(prefs)));
        feedbackSettings.setSlideVolume(prefKeys.getSlidePinVolume().get(prefs));
        enabled = prefKeys.getSilent().get(prefs);
    }

    @Override
    public void saveState(SharedPreferences.Editor e) {
        prefKeys.getSoundVolume().put(e, getPrimaryLevel());
        prefKeys.getKeySoundEffect().put(e, String.valueOf(getFeedbackStrength()));
        prefKeys.getSlidePinVolume().put(e, getSecondaryLevel());
        prefKeys.getVibratorVolume().put(e, getVolumeLevel());

    }

    @Override
    public void loadFromJson(JSONObject data) {
        if (data != null && data.length() != 0) {
            // optInt gives 0 for missing or non-numeric keys, so 0 counts as absent and a saved 0
            // is never restored.
            int primary = data.optInt(prefKeys.getSoundVolume().getKey());
            if (primary != 0) this.setPrimaryLevel(primary);
            int strength = data.optInt(prefKeys.getKeySoundEffect().getKey());
            if (strength != 0) this.setFeedbackStrength(strength);
            // Each key goes to the setter that writes that same key: setSecondaryLevel stores the
            // slide volume and setVolumeLevel the vibrator volume.
            int level = data.optInt(prefKeys.getSlidePinVolume().getKey());
            if (level != 0) this.setSecondaryLevel(level);
            int secondary = data.optInt(prefKeys.getVibratorVolume().getKey());
            if (secondary != 0) this.setVolumeLevel(secondary);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        prefKeys.setBoolean(context,prefKeys.getSilent(),enabled);
    }

    /**
     * No range check is applied. The value is stored as a decimal string so getFeedbackStrength
     * can parse it.
     */
    public void setFeedbackStrength(int amplitude) {
        this.feedbackSettings.setSoundEffect(amplitude);
        prefKeys.setString(context,prefKeys.getKeySoundEffect(), String.valueOf(amplitude));

    }

    public void setVolumeLevel(int level) {
        if(level <= 100 && level >= 0) {
            volumeSettings.setIntensity(level);
            prefKeys.setInt(context,prefKeys.getVibratorVolume(), level);
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject root = new JSONObject();
        try {
            root.put(prefKeys.getSoundVolume().getKey(), getPrimaryLevel());
            root.put(prefKeys.getKeySoundEffect().getKey(), getFeedbackStrength());
            root.put(prefKeys.getSlidePinVolume().getKey(), getSecondaryLevel());
            root.put(prefKeys.getVibratorVolume().getKey(), getVolumeLevel());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root;
    }

    /**
     * No range check is applied here.
     */
    public void setSecondaryLevel(int secondaryLevel) {
        feedbackSettings.setSlideVolume(secondaryLevel);
        prefKeys.setInt(context, prefKeys.getSlidePinVolume(), secondaryLevel);
    }

    public FeedbackSetting getFeedbackSettings(){
        return this.feedbackSettings;
    }

    public IntSetting getVolumeSettings(){
        return this.volumeSettings;
    }

    public boolean isEnabled(){
        return this.enabled;
    }

    public int getPrimaryLevel(){
        return prefKeys.getInt(context,prefKeys.getSoundVolume());
    }

    public int getFeedbackStrength(){
        return Integer.valueOf(prefKeys.getString(context,prefKeys.getKeySoundEffect()));
    }

    /**
     * Returns the slide volume, which setSecondaryLevel stores.
     */
    public int getSecondaryLevel(){
        return prefKeys.getInt(context,prefKeys.getSlidePinVolume());
    }

    /**
     * Returns the vibrator volume, which setVolumeLevel stores.
     */
    public int getVolumeLevel(){
        return prefKeys.getInt(context,prefKeys.getVibratorVolume());
    }
}
