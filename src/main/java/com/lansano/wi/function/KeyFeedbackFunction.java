/*
 * Holds key-press feedback settings (sound volume, sound effect, slide volume and vibrator volume)
 * plus an enabled flag, each persisted through SoundVibrateSettings keys. initialize must run
 * before any other call, since it stores the context every accessor uses and builds the
 * FeedbackSetting and IntSetting from stored values. Each setter writes the in-memory setting and
 * the preferences together. The getters, saveState and toJson read back from the preferences, so
 * those preferences are what gets exported. The enabled flag is loaded from, and written to, the
 * stored silent setting.
 */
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

public class KeyFeedbackFunction extends BaseSettingFunction implements Feature {
    private static final KeyFeedbackFunction INSTANCE = new KeyFeedbackFunction();
    private boolean enabled;
    private FeedbackSetting feedbackSettings;
    private IntSetting vibrateSettings;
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
     * Volumes outside 0 to 100 are ignored and nothing is written.
     */
    public void setSoundVolume(int volume){
        if(volume >= 0 && volume <= 100){
            feedbackSettings.setSoundVolume(volume);
            prefKeys.setInt(context,prefKeys.getSoundVolume(),volume);
        }
    }
    @Override
    public void initialize(Context context, GlobalContext inputController) {
        this.context = context;
        SharedPreferences prefs = getPrefs();
        vibrateSettings = new IntSetting(context);
        vibrateSettings.setIntensity(prefKeys.getVibratorVolume().get(prefs));
        feedbackSettings = new FeedbackSetting(context);
        feedbackSettings.setSoundVolume(prefKeys.getSoundVolume().get(prefs));
        // The sound effect is stored as a string. A non-numeric value throws NumberFormatException
        // here and in getSoundEffect.
        feedbackSettings.setSoundEffect(Integer.parseInt(prefKeys.getKeySoundEffect().get(prefs)));
        feedbackSettings.setSlideVolume(prefKeys.getSlidePinVolume().get(prefs));
        enabled = prefKeys.getSilent().get(prefs);
    }

    @Override
    public void saveState(SharedPreferences.Editor editor) {
        prefKeys.getSoundVolume().put(editor, getSoundVolume());
        prefKeys.getKeySoundEffect().put(editor, String.valueOf(getSoundEffect()));
        prefKeys.getSlidePinVolume().put(editor, getSlideVolume());
        prefKeys.getVibratorVolume().put(editor, getVibratorVolume());

    }

    @Override
    public void loadFromJson(JSONObject data) {
        if (data != null && data.length() != 0) {
            // optInt returns 0 for a missing or non-numeric entry, so 0 means leave as is, and an
            // exported 0 is never restored. Both volumes go through range-checked setters, while
            // the sound effect and slide volume are applied unchecked.
            int soundVolume = data.optInt(prefKeys.getSoundVolume().getKey());
            if (soundVolume != 0) this.setSoundVolume(soundVolume);
            int soundEffect = data.optInt(prefKeys.getKeySoundEffect().getKey());
            if (soundEffect != 0) this.setSoundEffect(soundEffect);
            int slideVolume = data.optInt(prefKeys.getSlidePinVolume().getKey());
            if (slideVolume != 0) this.setSlideVolume(slideVolume);
            int vibratorVolume = data.optInt(prefKeys.getVibratorVolume().getKey());
            if (vibratorVolume != 0) this.setVibratorVolume(vibratorVolume);
        }
    }

    public void setEnabled(boolean enabled) {
        // The silent key written here is the same key initialize reads enabled from, so the field
        // and the stored value stay in step.
        this.enabled = enabled;
        prefKeys.setBoolean(context,prefKeys.getSilent(),enabled);
    }

    /**
     * No range check is applied. The value is stored as a decimal string so getSoundEffect
     * can parse it.
     */
    public void setSoundEffect(int soundEffect) {
        this.feedbackSettings.setSoundEffect(soundEffect);
        prefKeys.setString(context,prefKeys.getKeySoundEffect(), String.valueOf(soundEffect));

    }

    /**
     * Same rule as setSoundVolume: levels outside 0 to 100 are dropped without effect.
     */
    public void setVibratorVolume(int level) {
        if(level <= 100 && level >= 0) {
            vibrateSettings.setIntensity(level);
            prefKeys.setInt(context,prefKeys.getVibratorVolume(), level);
        }
    }

    @Override
    public JSONObject toJson() {
        // The JSON keys are the same preference keys that loadFromJson reads, so an exported
        // object can be fed straight back to it.
        JSONObject root = new JSONObject();
        try {
            root.put(prefKeys.getSoundVolume().getKey(), getSoundVolume());
            root.put(prefKeys.getKeySoundEffect().getKey(), getSoundEffect());
            root.put(prefKeys.getSlidePinVolume().getKey(), getSlideVolume());
            root.put(prefKeys.getVibratorVolume().getKey(), getVibratorVolume());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root;
    }

    /**
     * No range check is applied, unlike the sound and vibrator volumes.
     */
    public void setSlideVolume(int slideVolume) {
        feedbackSettings.setSlideVolume(slideVolume);
        prefKeys.setInt(context, prefKeys.getSlidePinVolume(), slideVolume);
    }

    public FeedbackSetting getFeedbackSettings(){
        return this.feedbackSettings;
    }

    public IntSetting getVibrateSettings(){
        return this.vibrateSettings;
    }

    public boolean isEnabled(){
        return this.enabled;
    }

    public int getSoundVolume(){
        return prefKeys.getInt(context,prefKeys.getSoundVolume());
    }

    public int getSoundEffect(){
        // A stored value that is not a decimal integer throws NumberFormatException here.
        // saveState and toJson both call this method, so they fail the same way.
        return Integer.valueOf(prefKeys.getString(context,prefKeys.getKeySoundEffect()));
    }

    /**
     * Returns the slide volume, which setSlideVolume stores.
     */
    public int getSlideVolume(){
        return prefKeys.getInt(context,prefKeys.getSlidePinVolume());
    }

    /**
     * Returns the vibrator volume, which setVibratorVolume stores.
     */
    public int getVibratorVolume(){
        return prefKeys.getInt(context,prefKeys.getVibratorVolume());
    }
}
