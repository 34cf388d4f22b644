/*
 * Stand-in for the preference DSL that the settings screens are written with (an app-private
 * library that no registry serves): it builds real android.preference screens. PrefsBuilder fills
 * one PreferenceGroup; the functions below add preferences to it, bind them to a key of a
 * preference group (util.prefs.KeyboardSpKey) or to a function that is switched on and off, and
 * listen to them. The objects f, PreferenceDsl and PreferenceExtensions and the type aliases are
 * the other forms the callers use for the same functions.
 */
package reckniht.space.multipreference

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.preference.CheckBoxPreference
import android.preference.ListPreference
import android.preference.Preference
import android.preference.PreferenceCategory
import android.preference.PreferenceDataStore
import android.preference.PreferenceFragment
import android.preference.PreferenceGroup
import android.preference.PreferenceManager
import android.preference.PreferenceScreen
import android.preference.TwoStatePreference
import com.lansano.wi.keyboard.feature.DoubleSpaceFunction
import com.lansano.wi.util.prefs.KeyboardSpKey

typealias PreferenceBuilder = PrefsBuilder
typealias PreferenceScope = PrefsBuilder
typealias PreferenceGroupScope = PrefsBuilder
typealias PreferenceScreenBuilder = PrefsBuilder

/** Fills a group of a preference screen; the group is already on the screen. */
open class PrefsBuilder(val group: PreferenceGroup) {
    val context: Context get() = group.context

    fun preferenceGroup(): PreferenceGroup = group

    /** Makes a preference of the class, sets it up and adds it. */
    fun <T : Preference> add(cls: Class<T>, init: T.() -> Unit): T {
        val preference = cls.getConstructor(Context::class.java).newInstance(context)
        preference.init()
        group.addPreference(preference)
        return preference
    }

    fun <T : Preference> a(cls: Class<T>, init: (T) -> Unit): T = add(cls, init)

    fun <T : Preference> addPreference(cls: Class<T>, init: T.() -> Unit): T = add(cls, init)

    /** Runs after with the preference once a change that its listener let through is stored. */
    fun <T : Preference> afterChange(preference: T, after: (T) -> Unit) {
        val listener = preference.onPreferenceChangeListener
        preference.setOnPreferenceChangeListener { p, value ->
            val stored = listener == null || listener.onPreferenceChange(p, value)
            if (stored) {
                Handler(Looper.getMainLooper()).post { after(preference) }
            }
            stored
        }
    }

    fun <T : Preference> a(preference: T, after: (T) -> Unit) = afterChange(preference, after)

    fun <T : Preference> onBind(preference: T, after: (T) -> Unit) = afterChange(preference, after)

    fun <T : Preference> onUpdate(preference: T, after: (T) -> Unit) = afterChange(preference, after)

    fun <T : Preference> bind(preference: T, after: (T) -> Unit) = afterChange(preference, after)

    /** Runs the content in this group. */
    operator fun ((PrefsBuilder) -> Unit).unaryPlus() = this(this@PrefsBuilder)

    fun setTitle(title: Int) = group.setTitle(title)

    fun setTitle(title: CharSequence) = group.setTitle(title)

    fun setSummary(summary: CharSequence) = group.setSummary(summary)

    var intent: Intent?
        get() = group.intent
        set(value) {
            group.intent = value
        }
}

/** A second setting-up of what was made: its title, key and the like. */
fun <T : Preference> T.group(config: T.() -> Unit): T = apply(config)

/** Builds the fragment's screen. */
fun PreferenceFragment.pref(block: PrefsBuilder.() -> Unit) {
    val screen = preferenceManager.createPreferenceScreen(activity)
    preferenceScreen = screen
    PrefsBuilder(screen).block()
}

fun PrefsBuilder.preference(init: Preference.() -> Unit): Preference = add(Preference::class.java, init)

fun PrefsBuilder.checkBox(init: CheckBoxPreference.() -> Unit): CheckBoxPreference =
    add(CheckBoxPreference::class.java, init)

fun PrefsBuilder.checkBoxPreference(init: CheckBoxPreference.() -> Unit) = checkBox(init)

/** A category, added before its children are, as android.preference needs. */
fun PrefsBuilder.category(children: PrefsBuilder.() -> Unit): PreferenceCategory {
    val category = PreferenceCategory(context)
    group.addPreference(category)
    PrefsBuilder(category).children()
    return category
}

fun PrefsBuilder.subScreen(children: PrefsBuilder.() -> Unit): PreferenceScreen {
    val screen = group.preferenceManager.createPreferenceScreen(context)
    group.addPreference(screen)
    PrefsBuilder(screen).children()
    return screen
}

fun <T : ListPreference> T.onPreferenceChange(listener: (Any) -> Unit): T = apply {
    setOnPreferenceChangeListener { _, value ->
        listener(value)
        true
    }
}

fun <T : ListPreference> T.onValueChange(listener: (Any) -> Unit): T = onPreferenceChange(listener)

fun <T : ListPreference> T.onChange(listener: (Any) -> Unit): T = onPreferenceChange(listener)

fun TwoStatePreference.onCheckedChange(listener: (Boolean) -> Unit) {
    setOnPreferenceChangeListener { _, value ->
        listener(value as Boolean)
        true
    }
}

fun TwoStatePreference.onChange(listener: (Boolean) -> Unit) = onCheckedChange(listener)

fun Preference.onClick(listener: (Preference) -> Unit) {
    setOnPreferenceClickListener {
        listener(it)
        true
    }
}

fun Preference.bindIntent(init: (Intent) -> Unit) {
    intent = Intent().apply(init)
}

/**
 * Keeps the preference's value under the key in its group's file, where the program reads it,
 * and as "<group>_<key>_fake" in the default preferences; the preference's key is that name.
 */
fun Preference.bindKey(spKey: KeyboardSpKey<*>) {
    val file = spKey.group.getPreferences(context)
    val fake = spKey.group.name + "_" + spKey.key.lowercase() + "_fake"
    val mirror = PreferenceManager.getDefaultSharedPreferences(context)
    key = fake
    setDefaultValue(spKey.get(file))
    preferenceDataStore = object : PreferenceDataStore {
        override fun putBoolean(key: String, value: Boolean) {
            file.edit().putBoolean(spKey.key, value).apply()
            mirror.edit().putBoolean(fake, value).apply()
        }

        override fun getBoolean(key: String, defValue: Boolean) = spKey.get(file) as Boolean

        override fun putString(key: String, value: String?) {
            file.edit().putString(spKey.key, value).apply()
            mirror.edit().putString(fake, value).apply()
        }

        override fun getString(key: String, defValue: String?) = spKey.get(file) as String?
    }
}

fun CheckBoxPreference.bindPriBool(spKey: KeyboardSpKey<*>) = bindKey(spKey)

fun ListPreference.bindPriString(spKey: KeyboardSpKey<*>) = bindKey(spKey)

fun CheckBoxPreference.withDefault(spKey: KeyboardSpKey<*>) = bindKey(spKey)

/** Switches the function on and off with the preference; a change the function refuses is undone. */
fun TwoStatePreference.setFunction(function: DoubleSpaceFunction) {
    setOnPreferenceChangeListener { _, value ->
        (if (value as Boolean) function.enable() else function.disable()) == null
    }
}

fun TwoStatePreference.bindFunction(function: DoubleSpaceFunction) = setFunction(function)

/** A PreferenceFragment's screen built by createPrefScreen when the component is bound to it. */
abstract class PreferenceComponent<F : PreferenceFragment> {
    abstract fun F.createPrefScreen()

    fun bind(fragment: F) = fragment.createPrefScreen()
}

object f {
    fun a(builder: PrefsBuilder, init: (CheckBoxPreference) -> Unit) = builder.checkBox(init)
    fun a(preference: Preference, spKey: KeyboardSpKey<*>) = preference.bindKey(spKey)
    fun <T : ListPreference> a(preference: T, listener: (Any) -> Unit): T = preference.onPreferenceChange(listener)
    fun a(preference: TwoStatePreference, listener: (Boolean) -> Unit) = preference.onCheckedChange(listener)
    fun a(preference: TwoStatePreference, function: DoubleSpaceFunction) = preference.setFunction(function)
    fun b(builder: PrefsBuilder, init: (Preference) -> Unit) = builder.preference(init)
    fun b(preference: Preference, listener: (Preference) -> Unit) = preference.onClick(listener)
    fun c(preference: Preference, init: (Intent) -> Unit) = preference.bindIntent(init)
}

object PreferenceDsl {
    fun bindKey(preference: Preference, spKey: KeyboardSpKey<*>) = preference.bindKey(spKey)
    fun <T : ListPreference> onChange(preference: T, listener: (Any) -> Unit): T = preference.onPreferenceChange(listener)
    fun onClick(preference: Preference, listener: (Preference) -> Unit) = preference.onClick(listener)
    fun onClickIntent(preference: Preference, init: (Intent) -> Unit) = preference.bindIntent(init)
    fun onCheckedChange(preference: TwoStatePreference, listener: (Boolean) -> Unit) = preference.onCheckedChange(listener)
    fun bindFunction(preference: TwoStatePreference, function: DoubleSpaceFunction) = preference.setFunction(function)
}

object PreferenceExtensions {
    fun onCheckedChange(preference: TwoStatePreference, listener: (Boolean) -> Unit) = preference.onCheckedChange(listener)
    fun group(builder: PrefsBuilder, content: (PrefsBuilder) -> Unit) = builder.category(content)
}
