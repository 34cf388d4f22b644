package com.lansano.wi.activity.fragment

import cn.ui.widget.picker.ItemPicker
import com.lansano.wi.function.ToggleFunction

/**
 * The text picked for two quick spaces on the English keyboard.
 */
internal object EnglishSpacePickListener : ItemPicker.OnItemPickListener {
    override fun onItemPicked(index: Int, item: String) {
        ToggleFunction.getInstance().setEnglishText(item)
    }
}
