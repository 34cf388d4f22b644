/*
 * Maps swipe gestures to text per key and direction, and installs matching slide display and
 * action components on the QWERTY English, QWERTY Chinese and nine-key Chinese keyboards.
 * initialize must run first: it stores the context and input controller, resets the InputSettings
 * preferences on a version change, seeds defaults on first run and parses the stored mappings into
 * slideMap. setSlideMap and loadFromJson rewrite those preferences. enable, disable and
 * setSlideMap rebuild keyboard components through configureKeys. Lookups turn QWERTY Chinese keys
 * into QWERTY English keys, because initialize only stores QWERTY English and nine-key names.
 */
package com.lansano.wi.function;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.core.feature.Feature;
import com.lansano.wi.core.layout.KeyFinder;
import com.lansano.wi.model.keyboard.KeyboardLayout;
import com.lansano.wi.core.keyboard.KeyboardView;
import com.lansano.wi.define.ComponentClasses;
import com.lansano.wi.define.FunctionName;
import com.lansano.wi.define.KeyComponentName;
import com.lansano.wi.define.KeyboardName;
import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.define.key.KeyName;
import com.lansano.wi.define.keyname.NKChineseKeyName;
import com.lansano.wi.define.keyname.QKChineseKeyName;
import com.lansano.wi.define.keyname.QKEnglishKeyName;
import com.lansano.wi.factory.FunctionLoader;
import com.lansano.wi.factory.KeyboardLayoutFactory;
import com.lansano.wi.function.base.AbstractKeyFunction;
import com.lansano.wi.settings.InputSettings;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.collections4.keyvalue.MultiKey;
import org.json.JSONException;
import org.json.JSONObject;

public final class SlideInputFunction extends AbstractKeyFunction implements Feature {
   private static final KeyboardName[] supportedKeyboards = new KeyboardName[]{KeyboardName.QK_ENGLISH, KeyboardName.QK_CHINESE, KeyboardName.NK_CHINESE};
   private static final SlideInputFunction INSTANCE = new SlideInputFunction();
   private static final String[] pinyinPrefixes = new String[]{"zh", "ch", "sh", "ng"};
   private Context context;
   private GlobalContext inputController;
   /**
    * Keys are MultiKey(KeyName, SlideDirection). Each value pairs the slide text with the flag
    * stored under the flag prefix.
    */
   private HashMap<MultiKey, Pair<String, Boolean>> slideMap = new HashMap<MultiKey, Pair<String, Boolean>>();
   private boolean enabled;
   private InputSettings prefKeys = InputSettings.instance;

   private SlideInputFunction() {
   }

   public static SlideInputFunction getInstance() {
      return INSTANCE;
   }

   /**
    * Writes one mapping as two entries sharing the suffix <QK|NK>_<key>_<direction>. initialize
    * parses the key back with valueOf, so getStringName has to yield the enum constant name; with
    * a string name of Z and direction UP the suffix is QK_Z_UP.
    */
   private void putSlideEntry(SharedPreferences.Editor editor, KeyboardName keyboard, KeyName key, SlideDirection direction, String input, boolean sound) {
      editor.putBoolean(this.prefKeys.getFlagPrefix() + keyboardPrefix(keyboard) + "_" + key.getStringName() + "_" + direction, sound);
      editor.putString(this.prefKeys.getConPrefix() + keyboardPrefix(keyboard) + "_" + key.getStringName() + "_" + direction, input);
   }

   /**
    * SmartPinyinFunction puts its own up-slide components on these same six keys on the QWERTY
    * Chinese keyboard, and initialize and setSlideMap skip up slides on them.
    */
   private boolean isVowelKey(KeyName key) {
      return key == QKEnglishKeyName.A || key == QKEnglishKeyName.E || key == QKEnglishKeyName.I || key == QKEnglishKeyName.O || key == QKEnglishKeyName.U || key == QKEnglishKeyName.H;
   }

   /**
    * True only for an exact match with zh, ch, sh or ng; a null argument gives false, since
    * equals(null) is false.
    */
   private boolean isPinyinInitial(String prefix) {
      boolean match;
      String[] prefixes = pinyinPrefixes;
      int count = prefixes.length;
      int index = 0;

      while(true) {
         if (index < count) {
            String initial = prefixes[index];
            if (!initial.equals(prefix)) {
               ++index;
               continue;
            }

            match = true;
            break;
         }

         match = false;
         break;
      }

      return match;
   }

   private String keyboardPrefix(KeyboardName keyboard) {
      // Every name other than the two QWERTY keyboards, null included, gets NK.
      return keyboard != KeyboardName.QK_CHINESE && keyboard != KeyboardName.QK_ENGLISH?"NK":"QK";
   }

   private SharedPreferences getPrefs() {
      return this.prefKeys.getPreferences(this.context);
   }

   @Override
   public FunctionName configureKeys(KeyFinder finder, KeyboardName name) {
      Class displayComponentClass = ComponentClasses.DISPLAY;
      Class actionComponentClass = ComponentClasses.ACTION;
      boolean qwerty = name == KeyboardName.QK_CHINESE || name == KeyboardName.QK_ENGLISH;
      FunctionName result = null;

      // Each entry adds components named after its direction, so an UP entry gets SLIDE_DISPLAY_UP
      // and SLIDE_ACTION_UP, and every direction needs such constants. Only the action result of
      // the last entry added is returned, or null when nothing was added.
      for (Map.Entry<MultiKey, Pair<String, Boolean>> entry : this.slideMap.entrySet()) {
         // On QWERTY English, entries whose text is zh, ch, sh or ng are skipped, so the seeded Z,
         // S, C and N up slides reach the finder only for QWERTY Chinese.
         if (name != KeyboardName.QK_ENGLISH || !this.isPinyinInitial(entry.getValue().first)) {
            SlideDirection dir = (SlideDirection)entry.getKey().getKey(1);
            KeyName keyName = (KeyName)entry.getKey().getKey(0);
            // QWERTY keys only apply to QWERTY keyboards, nine-key keys only to the nine-key keyboard
            if ((!(keyName instanceof QKEnglishKeyName) || qwerty) && (!(keyName instanceof NKChineseKeyName) || !qwerty)) {
               KeyComponentName displayName = KeyComponentName.valueOf("SLIDE_DISPLAY_" + dir.toString());
               KeyComponentName actionName = KeyComponentName.valueOf("SLIDE_ACTION_" + dir.toString());
               finder.putComponent(displayComponentClass, keyName, displayName, false, FunctionName.SLIDE_INPUT);
               result = finder.putComponent(actionComponentClass, keyName, actionName, false, FunctionName.SLIDE_INPUT);
            }
         }
      }
      return result;
   }

   public String getSlideText(KeyName key, SlideDirection slideDirection) {
      // A key and direction with no entry makes get return null, and reading first then throws
      // NullPointerException.
      KeyName nkey = key instanceof QKChineseKeyName?QKEnglishKeyName.valueOf(key.getIndex()):key;
      return this.slideMap.get(new MultiKey(nkey, slideDirection)).first;
   }

   @Override
   public void initialize(Context context, GlobalContext inputController) {
      this.context = context;
      this.inputController = inputController;
      this.enabled = this.prefKeys.getBoolean(context, this.prefKeys.getFuncStatus());
      // The map is loaded whether the function is on or not, so that enable() finds it. slideMap
      // is not cleared here, so a repeat call overwrites matching entries and keeps the rest.
      {
         // Stored mappings from another version are discarded
         int oldVersion = this.prefKeys.getInt(context, this.prefKeys.getVersionSetting());
         // Clearing also drops the first-run flag, so the defaults below are seeded again after a
         // version change.
         if(oldVersion != this.prefKeys.getVersion()) {
            SharedPreferences.Editor editor = this.prefKeys.edit(context).clear();
            editor.putBoolean(this.prefKeys.getFuncStatus().getKey(), this.enabled);
            editor.putInt(this.prefKeys.getVersionSetting().getKey(), this.prefKeys.getVersion());
            editor.apply();
         }

         // Runs once per preference set. It seeds up slides for zh, sh, ch and ng on Z, S, C and
         // N, and the digits 2 to 9 on the nine-key letter keys, all flagged true. apply updates
         // the in-memory preferences at once, so getAll below sees them.
         if(!this.prefKeys.getBoolean(context, this.prefKeys.getInitOnFirstTime())) {
            SharedPreferences.Editor editor = this.prefKeys.edit(context);
            this.putSlideEntry(editor, KeyboardName.QK_ENGLISH, QKEnglishKeyName.Z, SlideDirection.UP, "zh", true);
            this.putSlideEntry(editor, KeyboardName.QK_ENGLISH, QKEnglishKeyName.S, SlideDirection.UP, "sh", true);
            this.putSlideEntry(editor, KeyboardName.QK_ENGLISH, QKEnglishKeyName.C, SlideDirection.UP, "ch", true);
            this.putSlideEntry(editor, KeyboardName.QK_ENGLISH, QKEnglishKeyName.N, SlideDirection.UP, "ng", true);
            this.putSlideEntry(editor, KeyboardName.NK_CHINESE, NKChineseKeyName.ABC, SlideDirection.UP, "2", true);
            this.putSlideEntry(editor, KeyboardName.NK_CHINESE, NKChineseKeyName.DEF, SlideDirection.UP, "3", true);
            this.putSlideEntry(editor, KeyboardName.NK_CHINESE, NKChineseKeyName.GHI, SlideDirection.UP, "4", true);
            this.putSlideEntry(editor, KeyboardName.NK_CHINESE, NKChineseKeyName.JKL, SlideDirection.UP, "5", true);
            this.putSlideEntry(editor, KeyboardName.NK_CHINESE, NKChineseKeyName.MNO, SlideDirection.UP, "6", true);
            this.putSlideEntry(editor, KeyboardName.NK_CHINESE, NKChineseKeyName.PQRS, SlideDirection.UP, "7", true);
            this.putSlideEntry(editor, KeyboardName.NK_CHINESE, NKChineseKeyName.TUV, SlideDirection.UP, "8", true);
            this.putSlideEntry(editor, KeyboardName.NK_CHINESE, NKChineseKeyName.WXYZ, SlideDirection.UP, "9", true);
            editor.putBoolean(this.prefKeys.getInitOnFirstTime().getKey(), true);
            editor.apply();
         }

         // Keys look like <prefix><QK|NK>_<key>_<direction>
         Map<String, ?> data = this.prefKeys.getPreferences(context).getAll();
         // Only keys starting with the con prefix are parsed; for a suffix QK_Z_UP the parts are
         // QK, Z and UP.
         int skipIdx = this.prefKeys.getConPrefix().length();
         Iterator iterator = data.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            String prefKey = (String)entry.getKey();
            if(prefKey.startsWith(this.prefKeys.getConPrefix())) {
               String suffix = prefKey.substring(skipIdx);
               String[] parts = suffix.split("_");
               String keytype = parts[0];
               String keytag = parts[1];
               KeyName key;
               // Any type other than QK is read as a nine-key name. A suffix with fewer than three
               // parts, or a name that is no enum constant, throws and ends initialize.
               if(keytype.equals("QK")) {
                  key = QKEnglishKeyName.valueOf(keytag);
               } else {
                  key = NKChineseKeyName.valueOf(keytag);
               }

               SlideDirection dir = SlideDirection.valueOf(parts[2]);
               String slidetext = (String)entry.getValue();
               // Up slides on the single-letter keys that isVowelKey accepts are not loaded; other
               // directions on those keys are.
               if(dir != SlideDirection.UP || keytag.length() != 1 || !this.isVowelKey(key)) {
                  MultiKey skey = new MultiKey(key, dir);
                  // If no flag is stored for the suffix, the pair holds null and getSlideFlag
                  // throws when unboxing it.
                  Boolean isVoice = (Boolean)data.get(this.prefKeys.getFlagPrefix() + suffix);
                  this.slideMap.put(skey, new Pair(slidetext, isVoice));
               }
            }
         }

      }
   }

   @Override
   public void saveState(SharedPreferences.Editor editor) {
      // Only the on/off state goes through the editor. initialize, setSlideMap and loadFromJson
      // write the mappings directly.
      this.prefKeys.getFuncStatus().put(editor, Boolean.valueOf(this.isEnabled()));
   }

   /**
    * Replaces the whole mapping. slideMap takes every entry, while the preferences are cleared and
    * rebuilt with the on/off state, the first-run flag and the current version, so the next
    * initialize neither reseeds nor wipes them.
    */
   public void setSlideMap(Map<MultiKey, Pair<String, Boolean>> map) {
      this.slideMap.clear();
      this.slideMap.putAll(map);
      SharedPreferences.Editor coreEditor = this.getPrefs().edit();
      coreEditor.clear();
      coreEditor.putBoolean(this.prefKeys.getFuncStatus().getKey(), this.enabled).putBoolean(this.prefKeys.getInitOnFirstTime().getKey(), true).putInt(this.prefKeys.getVersionSetting().getKey(), this.prefKeys.getVersion());

      for (Map.Entry<MultiKey, Pair<String, Boolean>> entry : map.entrySet()) {
         MultiKey key = entry.getKey();
         KeyName keyName = (KeyName)key.getKey(0);
         SlideDirection dir = (SlideDirection)key.getKey(1);
         String keytype;
         if(keyName instanceof NKChineseKeyName) {
            keytype = "NK";
         } else {
            keytype = "QK";
         }

         // These up slides on QWERTY English vowel keys are left out of the preferences but stay
         // in slideMap until the next initialize.
         if(dir == SlideDirection.UP && keyName instanceof QKEnglishKeyName && this.isVowelKey(keyName)) {
            continue;
         }

         String suffix = keytype + "_" + keyName.getStringName() + "_" + dir;
         coreEditor.putString(this.prefKeys.getConPrefix() + suffix, entry.getValue().first).putBoolean(this.prefKeys.getFlagPrefix() + suffix, entry.getValue().second.booleanValue());
      }

      coreEditor.apply();
      // When the function is on, each supported keyboard drops its slide components. Where removal
      // returns null, it is rebuilt from the new map: configure, build the layout, load functions,
      // notify. Loading errors are only printed, and notify still runs.
      if(this.enabled) {
         for (KeyboardView keyboard : this.inputController.getKeyboardManager().getAllKeyboard()) {
            if(this.supports(keyboard.getKeyboardName())) {
               KeyFinder finder = keyboard.getOverlay().getKeyFinder();
               FunctionName code = finder.removeFunction(false, FunctionName.SLIDE_INPUT);
               if(code == null) {
                  this.configureKeys(finder, keyboard.getKeyboardName());
                  KeyboardLayout layout = finder.buildLayout(KeyboardLayoutFactory.createLayout(keyboard.getKeyboardName()));

                  try {
                     FunctionLoader.loadFunctions(layout, finder, keyboard, this.inputController);
                  } catch (ClassNotFoundException ex) {
                     ex.printStackTrace();
                  } catch (IllegalAccessException ex) {
                     ex.printStackTrace();
                  } catch (InstantiationException ex) {
                     ex.printStackTrace();
                  }

                  keyboard.notifyConfigChanged(FunctionName.SLIDE_INPUT);
               }
            }
         }

         this.inputController.getKeyboardManager().redrawCurrent();
      }

   }

   @Override
   public void loadFromJson(JSONObject data) {
      if(data != null) {
         // A non-boolean is_on throws ClassCastException, and a missing one leaves the state
         // alone.
         Object isOn = data.opt("is_on");
         if(isOn != null) {
            if(((Boolean)isOn).booleanValue()) {
               this.enable();
            } else {
               this.disable();
            }
         }
      }

      // Only keys with the con or flag prefix are written back. A flag becomes true only for the
      // string true, ignoring case. initialize then rebuilds slideMap from the updated
      // preferences.
      JSONObject mapJson = data != null ? data.optJSONObject("map") : null;
      if(mapJson != null) {
         SharedPreferences.Editor coreEditor = this.getPrefs().edit();
         Iterator<String> keys = mapJson.keys();

         while(keys.hasNext()) {
            String key = keys.next();
            String newVal = mapJson.optString(key);
            if(newVal != null) {
               if(key.startsWith(this.prefKeys.getConPrefix())) {
                  coreEditor.putString(key, newVal);
               } else if(key.startsWith(this.prefKeys.getFlagPrefix())) {
                  coreEditor.putBoolean(key, Boolean.valueOf(newVal).booleanValue());
               }
            }
         }

         coreEditor.apply();
         this.initialize(this.context, this.inputController);
      }
   }

   @Override
   public boolean supports(KeyboardName name) {
      // Linear scan of the three supported keyboard names.
      boolean support = false;
      KeyboardName[] keyboards = supportedKeyboards;
      int count = keyboards.length;
      int index = 0;

      while(index < count) {
         KeyboardName keyboard = keyboards[index];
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
      return finder.removeFunction(false, FunctionName.SLIDE_INPUT);
   }

   public boolean getSlideFlag(KeyName key, SlideDirection slideDirection) {
      // Uses the same normalisation as getSlideText; a missing entry or a null flag throws
      // NullPointerException.
      KeyName nkey = key instanceof QKChineseKeyName?QKEnglishKeyName.valueOf(key.getIndex()):key;
      return this.slideMap.get(new MultiKey(nkey, slideDirection)).second.booleanValue();
   }

   public boolean isNasalSlide(KeyName key, SlideDirection slideDirection) {
      KeyName nkey = key instanceof QKChineseKeyName?QKEnglishKeyName.valueOf(key.getIndex()):key;
      MultiKey mapKey = new MultiKey(nkey, slideDirection);
      Pair<String, Boolean> pair = this.slideMap.get(mapKey);
      // True when the slide text is zh, ch, sh or ng. A missing entry throws NullPointerException
      // on pair.first.
      return this.isPinyinInitial(pair.first);
   }

   @Override
   public JSONObject toJson() {
      JSONObject root = new JSONObject();

      try {
         // The export holds every InputSettings preference, including the on/off state, version
         // and first-run flag, but loadFromJson takes back only the prefixed mapping keys.
         Map all = this.getPrefs().getAll();
         root.put("map", new JSONObject(all));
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

   public Map<MultiKey, Pair<String, Boolean>> copySlideMap() {
      // Shallow copy: callers can edit it and hand it to setSlideMap without touching slideMap,
      // and Android's Pair is immutable.
      return new HashMap(this.slideMap);
   }

   @Override
   public FunctionName enable() {
      FunctionName result = null;
      // When already on, this returns null and does nothing. A non-null result from
      // applyToKeyboards is returned and the flag is left unchanged. Reflection errors are printed
      // and leave result null, so they are handled like success.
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
      // Mirrors enable: this clears and stores the flag only when applyToKeyboards returns null.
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
