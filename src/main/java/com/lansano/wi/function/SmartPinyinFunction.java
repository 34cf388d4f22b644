/*
 * Installs an up-slide action and display component from PinyinComponents on the A, E, I, O, U and
 * H keys of the QWERTY Chinese keyboard, and switches that on or off across all keyboards.
 * initialize must run first, because enable and disable use the context and input controller it
 * stores. It reads only the saved on/off state and does not touch any keyboard. enable and disable
 * work through applyToKeyboards, and the on/off flag is persisted through PinyinSettings, the only
 * state saved or exported.
 */
package com.lansano.wi.function;

import android.content.Context;
import android.content.SharedPreferences;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.core.feature.Feature;
import com.lansano.wi.core.layout.KeyFinder;
import com.lansano.wi.define.FunctionName;
import com.lansano.wi.define.KeyComponentName;
import com.lansano.wi.define.KeyboardName;
import com.lansano.wi.define.PinyinComponents;
import com.lansano.wi.define.key.KeyName;
import com.lansano.wi.define.keyname.QKChineseKeyName;
import com.lansano.wi.function.base.AbstractKeyFunction;
import com.lansano.wi.settings.PinyinSettings;

import org.json.JSONException;
import org.json.JSONObject;

public final class SmartPinyinFunction extends AbstractKeyFunction implements Feature {
   private static final KeyboardName[] keyboards = new KeyboardName[]{KeyboardName.QK_CHINESE};
   private static final KeyName[] vowelKeys = new KeyName[]{QKChineseKeyName.A, QKChineseKeyName.E, QKChineseKeyName.I, QKChineseKeyName.O, QKChineseKeyName.U, QKChineseKeyName.H};
   private static final SmartPinyinFunction INSTANCE = new SmartPinyinFunction();
   private Context context;
   private GlobalContext inputController;
   private boolean enabled;
   private PinyinSettings prefKeys = PinyinSettings.instance;

   private SmartPinyinFunction() {
   }

   public static SmartPinyinFunction getInstance() {
      return INSTANCE;
   }

   @Override
   public FunctionName configureKeys(KeyFinder finder, KeyboardName name) {
      KeyName[] keys = vowelKeys;
      int count = keys.length;
      int index = 0;

      // The action goes in before the display on each key. The first non-null putComponent result
      // is returned at once, and keys handled before it keep their components. null means all six
      // keys took both components.
      while(index < count) {
         KeyName key = keys[index];
         FunctionName result = finder.putComponent(PinyinComponents.ACTION, key, KeyComponentName.SLIDE_ACTION_UP, false, FunctionName.SMART_PINYIN);
         if(result != null) {
            return result;
         }

         result = finder.putComponent(PinyinComponents.DISPLAY, key, KeyComponentName.SLIDE_DISPLAY_UP, false, FunctionName.SMART_PINYIN);
         if(result != null) {
            return result;
         }

         ++index;
      }

      return null;
   }

   @Override
   public void initialize(Context context, GlobalContext inputController) {
      this.context = context;
      this.inputController = inputController;
      // Only the stored flag is read, and no keyboard components change here.
      this.enabled = this.prefKeys.getBoolean(context, this.prefKeys.getFuncStatus());
   }

   @Override
   public void saveState(SharedPreferences.Editor editor) {
      this.prefKeys.getFuncStatus().put(editor, Boolean.valueOf(this.isEnabled()));
   }

   @Override
   public void loadFromJson(JSONObject data) {
      if(data != null) {
         // A non-boolean is_on throws ClassCastException, and a missing one leaves the state
         // unchanged. Only the on/off state is imported.
         Object isOn = data.opt("is_on");
         if(isOn != null) {
            if(((Boolean)isOn).booleanValue()) {
               this.enable();
            } else {
               this.disable();
            }
         }
      }

   }

   @Override
   public boolean supports(KeyboardName name) {
      boolean support = false;
      KeyboardName[] names = keyboards;
      int count = names.length;
      int index = 0;

      while(index < count) {
         KeyboardName keyboard = names[index];
         if(keyboard == name) {
            support = true;
            break;
         }

         ++index;
      }

      return support;
   }

   @Override
   protected FunctionName removeKeys(KeyFinder finder, KeyboardName name) {
      // Removes the SMART_PINYIN components whatever name is passed.
      return finder.removeFunction(false, FunctionName.SMART_PINYIN);
   }

   @Override
   public JSONObject toJson() {
      JSONObject root = new JSONObject();

      try {
         // Exports just is_on, the one field loadFromJson reads.
         root.put("is_on", this.isEnabled());
      } catch (JSONException ex) {
         ex.printStackTrace();
      }

      return root;
   }

   @Override
   public boolean isEnabled() {
      return this.enabled;
   }

   @Override
   public FunctionName enable() {
      FunctionName result = null;
      // When already on, this returns null and does nothing. A non-null result from
      // applyToKeyboards is returned with the flag unchanged. Reflection errors are printed and
      // leave result null, so the function is still marked on.
      if(!this.enabled) {
         try {
            result = this.applyToKeyboards(true, this.inputController.getKeyboardManager().getAllKeyboard(), this.inputController);
         } catch (IllegalAccessException ex) {
            ex.printStackTrace();
         } catch (InstantiationException ex) {
            ex.printStackTrace();
         } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
         }

         if(result != null) {
            return result;
         }

         this.inputController.getKeyboardManager().redrawCurrent();
         this.enabled = true;
         this.prefKeys.setBoolean(this.context, this.prefKeys.getFuncStatus(), true);
      }

      return result;
   }

   @Override
   public FunctionName disable() {
      FunctionName result = null;
      // Mirrors enable: the flag is cleared and stored only when applyToKeyboards returns null.
      if(this.enabled) {
         try {
            result = this.applyToKeyboards(false, this.inputController.getKeyboardManager().getAllKeyboard(), this.inputController);
         } catch (IllegalAccessException ex) {
            ex.printStackTrace();
         } catch (InstantiationException ex) {
            ex.printStackTrace();
         } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
         }

         if(result != null) {
            return result;
         }

         this.inputController.getKeyboardManager().redrawCurrent();
         this.enabled = false;
         this.prefKeys.setBoolean(this.context, this.prefKeys.getFuncStatus(), false);
      }

      return result;
   }
}
