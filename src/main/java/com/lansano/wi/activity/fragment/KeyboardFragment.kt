/*
 * Builds the keyboard settings screen and the dialogs that its entries open. onCreate declares the
 * screen. Some entries open the fragment's own dialogs for space text, double-space text and sound
 * and vibration levels. The rest are sub-screens and categories made by builders, some of which
 * are handed this fragment. The text dialogs load their EditTexts from the current values in
 * SpaceTextManager or ToggleFunction and write them back on OK. The space text is also saved to
 * the default shared preferences. The sound dialog loads its bars from SoundVibrateSettings, and
 * its listeners push later changes to KeyFeedbackFunction.
 */
package com.lansano.wi.activity.fragment

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.GridView

import cn.ui.widget.picker.ItemPicker
import com.afollestad.materialdialogs.MaterialDialog
import com.lansano.ime.R
import com.lansano.wi.activity.fragment.keyboard.FontListAdapter
import com.lansano.wi.define.FontDefinitions
import com.lansano.wi.define.InputType
import com.lansano.wi.function.ChineseSpaceFunction
import com.lansano.wi.function.ClickEffectFunction
import com.lansano.wi.function.HandwritingScreenFunction
import com.lansano.wi.function.EnglishSpaceFunction
import com.lansano.wi.function.SpaceTextManager
import com.lansano.wi.function.ToggleFunction
import com.lansano.wi.settings.KeyboardMiscPrefs
import com.lansano.wi.settings.SoundVibrateSettings

import cn.ui.widget.colorpicker.ColorPickerDialog
import cn.ui.widget.colorpicker.OnColorPickedListener
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar

import reckniht.space.multipreference.category
import reckniht.space.multipreference.group
import reckniht.space.multipreference.pref
import reckniht.space.multipreference.preference
import reckniht.space.multipreference.subScreen

class KeyboardFragment : BaseFragment() {
    /**
     * Public wrappers around the private dialog methods, so code outside the fragment that holds a
     * reference to it can open these dialogs.
     */
    companion object {
        fun callShowUserSpaceTextDialog(fragment: KeyboardFragment) = fragment.showUserSpaceTextDialog()
        fun callShowDoubleSpaceDialog(fragment: KeyboardFragment) = fragment.showDoubleSpaceDialog()
        fun callShowFontDialog(fragment: KeyboardFragment) = fragment.showFontDialog()
        fun callShowSoundVibrateDialog(fragment: KeyboardFragment) = fragment.showSoundVibrateDialog()
        fun callShowChineseSpaceList(fragment: KeyboardFragment) = fragment.showChineseSpaceList()
        /**
         * The picker opens on the current handwriting stroke colour, and the chosen colour goes to
         * SelectionListener.INSTANCE.
         */
        fun callShowHandwritingColorPicker(fragment: KeyboardFragment) = fragment.showColorPicker(
            HandwritingScreenFunction.getInstance().strokeColor, SelectionListener.INSTANCE)
        /**
         * The same picker, but it opens on the stored ripple colour and reports the result to
         * RippleColorListener.INSTANCE.
         */
        fun callShowRippleColorPicker(fragment: KeyboardFragment) = fragment.showColorPicker(
            ClickEffectFunction.getInstance().loadRippleColor(), RippleColorListener.INSTANCE)
    }

    /**
     * The colour picker, offering the colour first; the listener gets the colour picked.
     */
    private fun showColorPicker(color: Int, listener: OnColorPickedListener) {
        val dialog = ColorPickerDialog(activity)
        dialog.setColor(color)
        dialog.setOnColorPickedListener(listener)
        dialog.show()
    }

    /**
     * Shared by both text dialogs: each one sets these after it is built, and its OK callback
     * reads them back.
     */
    private var chineseText: EditText? = null
    private var englishText: EditText? = null

    /**
     * Saves both texts to the default shared preferences under fixed keys, then hands each one to
     * SpaceTextManager tagged with its input type.
     */
    private fun saveSpaceTexts(chineseSpace: String, englishSpace: String) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)!!
        // Editor.apply() updates the in-memory preferences at once and writes to disk in the
        // background, so this call does not block.
        prefs.edit().apply {
            putString("key_text_func_space_text_ch_fake", chineseSpace)
            putString("key_text_func_space_text_en_fake", englishSpace)
            apply()
        }

        SpaceTextManager.getInstance().setSpaceText(chineseSpace, InputType.CHINESE)
        SpaceTextManager.getInstance().setSpaceText(englishSpace, InputType.ENGLISH)
    }

    /**
     * Opens a dialog with three seek bars. Each bar starts at its stored level from
     * SoundVibrateSettings and has its own listener that saves new levels.
     */
    private fun showSoundVibrateDialog() {
        val dialog = MaterialDialog.Builder(context)
            .customView(R.layout.new_sound_vibrate_setting, true)
            .build()
        // customView is non-null because the builder was given a layout. The `!!` on findViewById
        // throws if that layout lacks one of these IDs.
        val soundVolumeBar = dialog.customView!!.findViewById<DiscreteSeekBar>(R.id.soundVolumeBar)!!
        val slideVolumeBar = dialog.customView!!.findViewById<DiscreteSeekBar>(R.id.slideVolumeBar)!!
        val vibrateVolumeBar = dialog.customView!!.findViewById<DiscreteSeekBar>(R.id.vibrateVolumeBar)!!

        val prefs = context.getSharedPreferences(SoundVibrateSettings.instance.name, Context.MODE_PRIVATE)
        val soundDB = SoundVibrateSettings.instance.getInt(context, SoundVibrateSettings.instance.soundVolume)
        val slidePinDB = SoundVibrateSettings.instance.getInt(context, SoundVibrateSettings.instance.slidePinVolume)
        val vibrateDB = SoundVibrateSettings.instance.getInt(context, SoundVibrateSettings.instance.vibratorVolume)

        // The stored levels are set before the listeners are attached.
        soundVolumeBar.setProgress(soundDB)
        slideVolumeBar.setProgress(slidePinDB)
        vibrateVolumeBar.setProgress(vibrateDB)

        // Each listener writes to KeyFeedbackFunction only when the finger leaves its bar, so
        // dragging alone saves nothing.
        soundVolumeBar.setOnProgressChangeListener(SoundVolumeListener())
        slideVolumeBar.setOnProgressChangeListener(SlideVolumeListener())
        vibrateVolumeBar.setOnProgressChangeListener(VibrateVolumeListener())
        dialog.show()
    }

    /**
     * Dialog for the space texts of the Chinese and English inputs. It opens with
     * SpaceTextManager's current values, and OK saves both fields through saveSpaceTexts.
     */
    private fun showUserSpaceTextDialog() {
        val dialog = MaterialDialog.Builder(context)
            .customView(R.layout.user_def_space_text, true)
            .positiveText(R.string.ok)
            .negativeText(R.string.cancel)
            .callback(object : MaterialDialog.ButtonCallback() {
                override fun onPositive(dialog: MaterialDialog?) {
                    // These fields are assigned below, after build() and before show(), so they
                    // already point at this dialog's views when OK is pressed.
                    val chineseSpace = chineseText!!.text.toString()
                    val englishSpace = englishText!!.text.toString()
                    saveSpaceTexts(chineseSpace, englishSpace)
                }

                // Cancel only dismisses the dialog, and nothing is saved.
                override fun onNegative(dialog: MaterialDialog?) {
                    super.onNegative(dialog)
                }
            })
            .build()

        // The custom view exists only after build(), so the fields can be bound only at this
        // point, and before show().
        chineseText = dialog.customView!!.findViewById<EditText>(R.id.zh_space_text)!!
        englishText = dialog.customView!!.findViewById<EditText>(R.id.en_space_text)!!
        val spaceTextManager = SpaceTextManager.getInstance()
        chineseText!!.setText(spaceTextManager.getSpaceText(InputType.CHINESE))
        englishText!!.setText(spaceTextManager.getSpaceText(InputType.ENGLISH))
        dialog.show()
    }

    /**
     * Has the same structure as the space text dialog, but it reads and writes ToggleFunction's
     * Chinese and English texts and saves nothing to preferences here.
     */
    private fun showDoubleSpaceDialog() {
        val dialog = MaterialDialog.Builder(context)
            .customView(R.layout.user_def_double_space, true)
            .positiveText(R.string.ok)
            .negativeText(R.string.cancel)
            .callback(object : MaterialDialog.ButtonCallback() {
                override fun onPositive(dialog: MaterialDialog?) {
                    val chineseSpace = chineseText!!.text.toString()
                    val englishSpace = englishText!!.text.toString()

                    ToggleFunction.getInstance().setChineseText(chineseSpace)
                    ToggleFunction.getInstance().setEnglishText(englishSpace)
                }

                override fun onNegative(dialog: MaterialDialog?) {
                    super.onNegative(dialog)
                }
            })
            .build()

        chineseText = dialog.customView!!.findViewById<EditText>(R.id.zh_space_text)!!
        englishText = dialog.customView!!.findViewById<EditText>(R.id.en_space_text)!!

        val toggle = ToggleFunction.getInstance()
        chineseText!!.setText(toggle.getChineseText())
        englishText!!.setText(toggle.getEnglishText())
        dialog.show()
    }

    /**
     * Lists ChineseSpaceFunction's space options in an ItemPicker, and ChineseSpacePickListener
     * handles the item chosen.
     */
    private fun showChineseSpaceList() {
        val picker = ItemPicker(context)
        picker.setItems(ChineseSpaceFunction.getInstance().getSpaceList())
        picker.setOnItemPickListener(ChineseSpacePickListener)
        picker.show()
    }

    private fun showEnglishSpaceList() {
        val picker = ItemPicker(context)
        picker.setItems(EnglishSpaceFunction.getInstance().getSpaceList())
        picker.setOnItemPickListener(EnglishSpacePickListener)
        picker.show()
    }

    /**
     * Shows every name from FontDefinitions.fontNames in a grid, with the saved typeface
     * highlighted. ChoiceItemClickListener handles a tap, given the dialog that is showing.
     */
    private fun showFontDialog() {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("界面字体设置")

        val adapter = FontListAdapter(context, FontDefinitions.fontNames)
        // The highlight position comes from matching the saved typeface key against
        // FontDefinitions.fontKeys.
        adapter.setSelectedIndex(findSelectedFontIndex())

        val gridView = LayoutInflater.from(context).inflate(R.layout.fonts_layout, null) as GridView
        gridView.stretchMode = GridView.STRETCH_COLUMN_WIDTH
        gridView.cacheColorHint = 0
        gridView.adapter = adapter
        builder.setView(gridView)

        // builder.show() returns the dialog it creates. The click listener needs that dialog, so
        // it can only be attached after the call.
        val dialog = builder.show()
        gridView.onItemClickListener = ChoiceItemClickListener(dialog)
    }

    /**
     * Returns the index of the first font key equal to the stored typeface preference. For
     * example, with keys [a, b, c] and "b" stored, it returns 1. The preference is read again for
     * each key.
     */
    private fun findSelectedFontIndex() : Int {
        FontDefinitions.fontKeys.forEachIndexed { index, key ->
            if (key == KeyboardMiscPrefs.instance.getString(context,
                    KeyboardMiscPrefs.instance.typeface)) {
                return index
            }
        }
        // 未找到已保存的字体时返回默认位置
        return 6
    }

    /**
     * Declares the settings screen through the preference DSL. Plain entries run a dialog on
     * click, and categories and sub-screens come from separate builders, each given a group for
     * its title and settings.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.pref {
            preference {
                // Returning true reports the click as handled, so the framework takes no default
                // action for it.
                setOnPreferenceClickListener {
                    showUserSpaceTextDialog()
                    true
                }
            }.group {
                title = "中文空格符设置"
            }
            preference {
                setOnPreferenceClickListener {
                    showDoubleSpaceDialog()
                    true
                }
            }.group {
                title = "英文键盘双击空格"
            }
            subScreen(FuzzySyllableScreen()).group(MohuGroup)
            preference {
                setOnPreferenceClickListener {
                    showSoundVibrateDialog()
                    true
                }
            }.group {
                title = "声音与振动"
                isEnabled = true
            }
            // The qualified this@KeyboardFragment passes the fragment itself, not the receiver of
            // the enclosing DSL lambda.
            category(KeyboardPreferenceBuilder(this@KeyboardFragment)).group(SurfaceGroupBuilder)
            category(InputGroupBuilder(this@KeyboardFragment)).group(TriggerGroupBuilder)
            category(InputPrefsBuilder).group(SlidePinGroupConfig)
            category(SoundVibratePrefConfig(this@KeyboardFragment)).group { title = "声音与振动设置" }
            subScreen(MaterialListPrefScreen(this)).group(ShuangPinGroup)
        }
    }
}
