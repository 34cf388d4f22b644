/*
 * Builds the user dictionary settings screen with a preference-building DSL. createPrefScreen
 * opens the root pref block and adds a category holding a PrefScreenBuilder. It then applies the
 * lambda from createDictSettings, which adds sub-screens, a dictionary-management category, and
 * top-level list and checkbox preferences. Only the traditional-input checkbox writes back to
 * AppConfig; the others rely on their keys and defaults.
 */
package com.lansano.wi.activity.fragment

import android.content.Intent
import android.net.Uri
import com.afollestad.materialdialogs.prefs.MaterialListPreference
import com.lansano.ime.R
import com.lansano.wi.function.AppConfig
import reckniht.space.multipreference.PreferenceBuilder
import reckniht.space.multipreference.PreferenceComponent
import reckniht.space.multipreference.category
import reckniht.space.multipreference.checkBox
import reckniht.space.multipreference.group
import reckniht.space.multipreference.onCheckedChange
import reckniht.space.multipreference.onPreferenceChange
import reckniht.space.multipreference.pref
import reckniht.space.multipreference.preference
import reckniht.space.multipreference.subScreen

object DictComponent : PreferenceComponent<UserDictFragment>() {

    /**
     * Builds one category holding a single PrefScreenBuilder bound to this fragment, then the
     * dictionary settings.
     */
    override fun UserDictFragment.createPrefScreen() {
        pref {
            category {
                +PrefScreenBuilder(this@createPrefScreen)
            }
            +createDictSettings()
        }
    }

    /**
     * Returns a builder lambda instead of running it, so nothing is added until createPrefScreen
     * applies it with unary plus inside pref.
     */
    private fun UserDictFragment.createDictSettings(): PreferenceBuilder.() -> Unit = {
        subScreen {
            setTitle(R.string.pref_title_physical_unified_additional)
        }.group { }

        subScreen {
            setTitle(R.string.pref_title_phys_email)
            setSummary("feedback@mail.example")
            // ACTION_VIEW on a mailto URI, with CATEGORY_BROWSABLE, lets a tap on this entry hand
            // off to a mail handler.
            intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("mailto:support@mail.example")
                addCategory(Intent.CATEGORY_BROWSABLE)
            }
        }.group { }

        category {
            add(MaterialListPreference::class.java) {
                setTitle("当前词库地址")
            }
            checkBox {
                setTitle(R.string.pref_title_sys_total_dict)
                setSummary(R.string.pref_summary_sys_total_dict)
            }
            subScreen {
                setTitle("词频")
                setSummary("检测同音字的汉字组合的词频大小，排列词汇顺序")
            }.group { }
            preference { }
            preference {
                setTitle("词库大小")
                setSummary("设置云端获取词库的大小，即每次更新的词汇量")
            }
            preference {
                setTitle("词库更新")
                setSummary("设置更新词库的条件,以保证词库实时有新词")
            }
        }.group {
            setTitle("词库管理")
        }

        add(MaterialListPreference::class.java) {
            key = "LIANXIANG_SELECTOR"
            title = "中文联想"
            // The default "29" equals the third entryValue, so with nothing stored the third entry
            // is selected.
            setDefaultValue("29")
            entries = arrayOf("关闭联想", "单次联想", "多次联想")
            // Entries and entryValues pair by index, for example "27" with the first label and
            // "29" with the third.
            entryValues = arrayOf("27", "28", "29")

            // Show the selected entry as the summary
            bind(onPreferenceChange { }) { it.summary = it.entry }
        }

        checkBox {
            key = "CHSTOCHT_SWITCH"
            title = "繁体输入"
            summary = "勾选秀出您的繁体字"
            onCheckedChange { checked ->
                AppConfig.getInstance().setTraditional(checked)
                AppConfig.getInstance().reload()
            }
        }

        checkBox {
            key = "JIANPIN_SWITCH"
            title = "简拼输入"
            // Reads as checked until the user stores a value under this key.
            setDefaultValue(true)
        }

        checkBox { }

        category { }.group { }
    }
}
