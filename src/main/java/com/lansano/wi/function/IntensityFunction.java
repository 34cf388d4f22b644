/*
 * Keeps the keyboard's vibration intensity level and a silent flag, and persists both through the
 * VibrateSettings preference keys. initialize must run first: it stores the context that every
 * later read and write uses, seeds the IntSetting from the stored level and loads silent. setLevel
 * updates the IntSetting and the preferences together. getLevel, saveState and toJson read the
 * level back from the preferences rather than from the IntSetting.
 */
package com.lansano.wi.function;

import android.content.Context;
import android.content.SharedPreferences;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.settings.VibrateSettings;
import com.lansano.wi.function.base.BaseSettingFunction;
import com.lansano.wi.core.feature.Feature;
import com.lansano.wi.util.IntSetting;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton for vibration intensity. The level is held both in an IntSetting and in the
 * preferences, and silent mirrors the stored silent setting.
 */
public class IntensityFunction extends BaseSettingFunction implements Feature {
   private static final IntensityFunction INSTANCE = new IntensityFunction();
   private Context context;
   private IntSetting settings;
   private boolean silent;
   private VibrateSettings prefKeys = VibrateSettings.instance;

   private IntensityFunction() {
   }

   public static IntensityFunction getInstance() {
      return INSTANCE;
   }

   private SharedPreferences getPrefs() {
      return this.prefKeys.getPreferences(this.context);
   }

   /**
    * Levels outside 0 to 100 are dropped without effect, leaving both the IntSetting and the
    * stored value unchanged.
    */
   public void setLevel(int level) {
      if(level <= 100 && level >= 0) {
         this.settings.setIntensity(level);
         this.prefKeys.setInt(this.context, this.prefKeys.getVibratorVolume(), level);
      }

   }

   @Override
   public void initialize(Context context, GlobalContext inputController) {
      this.context = context;
      this.getPrefs();
      this.settings = new IntSetting(context);
      this.settings.setIntensity(this.prefKeys.getInt(context, this.prefKeys.getVibratorVolume()));
      this.silent = this.prefKeys.getBoolean(context, this.prefKeys.getSilent());
   }

   @Override
   public void saveState(SharedPreferences.Editor editor) {
      this.prefKeys.getVibratorVolume().put(editor, Integer.valueOf(this.getLevel()));
   }

   @Override
   public void loadFromJson(JSONObject data) {
      if(data != null && data.length() != 0) {
         int level = data.optInt(this.prefKeys.getVibratorVolume().getKey());
         // optInt yields 0 when the key is absent or not numeric, so an exported level of 0 counts
         // as missing and the current level stays in place.
         if(level != 0) {
            this.setLevel(level);
         }

      }
   }

   public void setSilent(boolean silent) {
      // The field and the stored silent setting are written together, so isSilent matches what
      // initialize would reload.
      this.silent = silent;
      this.prefKeys.setBoolean(this.context, this.prefKeys.getSilent(), this.silent);
   }

   @Override
   public JSONObject toJson() {
      JSONObject root = new JSONObject();

      try {
         root.put(this.prefKeys.getVibratorVolume().getKey(), this.getLevel());
      } catch (JSONException ex) {
         ex.printStackTrace();
      }

      return root;
   }

   public IntSetting getSettings() {
      return this.settings;
   }

   public boolean isSilent() {
      return this.silent;
   }

   public int getLevel() {
      return this.prefKeys.getInt(this.context, this.prefKeys.getVibratorVolume());
   }
}
