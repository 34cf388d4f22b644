/*
 * Holds one fixed template per keyboard: a table of key-code classes with one row per key, where
 * the row index is the key index. These templates are handed out as KeyboardLayout objects. The
 * static block fills the map once, when the class is initialised, so every createLayout call sees
 * all six templates already in place. In each row, slots 0 to 4 hold primary classes and slots 6
 * to 10 hold the matching secondary ones at the same offsets. Callers always get fresh outer and
 * row arrays, so after setup the templates are only read.
 */
package com.lansano.wi.factory;

import android.support.v4.util.SimpleArrayMap;

import com.lansano.wi.define.KeyboardName;
import com.lansano.wi.define.ChineseKeyCodes;
import com.lansano.wi.define.ChinesePanelKeys;
import com.lansano.wi.define.EnglishKeyCodes;
import com.lansano.wi.define.ModifierKeyCodes;
import com.lansano.wi.define.NumberKeyCodes;
import com.lansano.wi.define.NumberPanelKeys;
import com.lansano.wi.define.SymbolKeyCodes;
import com.lansano.wi.model.keyboard.KeyboardLayout;

import java.util.Arrays;

/**
 * The same conventions hold in all six tables. Slots 2, 3, 8 and 9 are null in every row. Slot 1
 * holds NEXT_PRIMARY exactly when slot 7 holds NEXT_SECONDARY, and slot 4 holds LAST_PRIMARY
 * exactly when slot 10 holds LAST_SECONDARY. Each table has exactly one row carrying LAST, and
 * that row also carries NEXT. A plain key therefore has only its own primary class, the shared
 * class and its own secondary class, with nulls everywhere else.
 */
public class KeyboardLayoutFactory {

	/**
	 * Maps each keyboard name to its Class[][] template. Values are typed Object, so createLayout
	 * casts them back, and anything other than a Class[][] stored here would fail that cast with
	 * ClassCastException. Only the static block writes to this map, with six puts, one per
	 * keyboard name; a name that was never put makes get return null. Because the field is static,
	 * the same templates serve every layout created in the process.
	 */
	private static SimpleArrayMap<KeyboardName, Object> layouts = new SimpleArrayMap<KeyboardName, Object>();

	static {

		// one row of 11 classes per key; slot 5 is the same for every row of a keyboard
		Class[][] eng = {
				{ EnglishKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, EnglishKeyCodes.SHARED, EnglishKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ EnglishKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, EnglishKeyCodes.SHARED, EnglishKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ EnglishKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, EnglishKeyCodes.SHARED, EnglishKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ EnglishKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, EnglishKeyCodes.SHARED, EnglishKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ EnglishKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, EnglishKeyCodes.SHARED, EnglishKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ EnglishKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, EnglishKeyCodes.SHARED, EnglishKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ EnglishKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, EnglishKeyCodes.SHARED, EnglishKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ EnglishKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, EnglishKeyCodes.SHARED, EnglishKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ EnglishKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, EnglishKeyCodes.SHARED, EnglishKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ EnglishKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, EnglishKeyCodes.SHARED, EnglishKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ EnglishKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, EnglishKeyCodes.SHARED, EnglishKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ EnglishKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, EnglishKeyCodes.SHARED, EnglishKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ EnglishKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, EnglishKeyCodes.SHARED, EnglishKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ EnglishKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, EnglishKeyCodes.SHARED, EnglishKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ EnglishKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, EnglishKeyCodes.SHARED, EnglishKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ EnglishKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, EnglishKeyCodes.SHARED, EnglishKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ EnglishKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, EnglishKeyCodes.SHARED, EnglishKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ EnglishKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, EnglishKeyCodes.SHARED, EnglishKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ EnglishKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, EnglishKeyCodes.SHARED, EnglishKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ EnglishKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, EnglishKeyCodes.SHARED, EnglishKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ EnglishKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, EnglishKeyCodes.SHARED, EnglishKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ EnglishKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, EnglishKeyCodes.SHARED, EnglishKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ EnglishKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, EnglishKeyCodes.SHARED, EnglishKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ EnglishKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, EnglishKeyCodes.SHARED, EnglishKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ EnglishKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, EnglishKeyCodes.SHARED, EnglishKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ EnglishKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, EnglishKeyCodes.SHARED, EnglishKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ EnglishKeyCodes.KEY_26_PRIMARY, null, null, null, null, EnglishKeyCodes.SHARED, EnglishKeyCodes.KEY_26_SECONDARY, null, null, null, null },
				{ EnglishKeyCodes.KEY_27_PRIMARY, ModifierKeyCodes.NEXT_PRIMARY, null, null, ModifierKeyCodes.LAST_PRIMARY, EnglishKeyCodes.SHARED,
						EnglishKeyCodes.KEY_27_SECONDARY, ModifierKeyCodes.NEXT_SECONDARY, null, null, ModifierKeyCodes.LAST_SECONDARY },
				{ EnglishKeyCodes.KEY_28_PRIMARY, ModifierKeyCodes.NEXT_PRIMARY, null, null, null, EnglishKeyCodes.SHARED, EnglishKeyCodes.KEY_28_SECONDARY,
						ModifierKeyCodes.NEXT_SECONDARY, null, null, null },
				{ EnglishKeyCodes.KEY_29_PRIMARY, ModifierKeyCodes.NEXT_PRIMARY, null, null, null, EnglishKeyCodes.SHARED, EnglishKeyCodes.KEY_29_SECONDARY,
						ModifierKeyCodes.NEXT_SECONDARY, null, null, null },
				{ EnglishKeyCodes.KEY_30_PRIMARY, null, null, null, null, EnglishKeyCodes.SHARED, EnglishKeyCodes.KEY_30_SECONDARY, null, null, null, null },
				{ EnglishKeyCodes.KEY_31_PRIMARY, ModifierKeyCodes.NEXT_PRIMARY, null, null, null, EnglishKeyCodes.SHARED, EnglishKeyCodes.KEY_31_SECONDARY,
						ModifierKeyCodes.NEXT_SECONDARY, null, null, null },
				{ EnglishKeyCodes.KEY_32_PRIMARY, ModifierKeyCodes.NEXT_PRIMARY, null, null, null, EnglishKeyCodes.SHARED, EnglishKeyCodes.KEY_32_SECONDARY,
						ModifierKeyCodes.NEXT_SECONDARY, null, null, null }
		};
		// The English template has 33 rows. Rows 0 to 25 all reuse the KEYS_0_25 pair, while rows
		// 26 to 32 each get their own pair, whose numbers match their row index. Row 27 is the
		// only row carrying both NEXT and LAST; rows 28, 29, 31 and 32 carry NEXT alone, and row
		// 30 carries neither. So createLayout(QK_ENGLISH) yields 33 rows, and in row 27 slot 1 is
		// NEXT_PRIMARY, slot 4 is LAST_PRIMARY and slot 10 is LAST_SECONDARY.
		layouts.put(KeyboardName.QK_ENGLISH, eng);

		Class[][] chn = {
				{ ChineseKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, ChineseKeyCodes.SHARED, ChineseKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ ChineseKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, ChineseKeyCodes.SHARED, ChineseKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ ChineseKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, ChineseKeyCodes.SHARED, ChineseKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ ChineseKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, ChineseKeyCodes.SHARED, ChineseKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ ChineseKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, ChineseKeyCodes.SHARED, ChineseKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ ChineseKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, ChineseKeyCodes.SHARED, ChineseKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ ChineseKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, ChineseKeyCodes.SHARED, ChineseKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ ChineseKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, ChineseKeyCodes.SHARED, ChineseKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ ChineseKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, ChineseKeyCodes.SHARED, ChineseKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ ChineseKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, ChineseKeyCodes.SHARED, ChineseKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ ChineseKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, ChineseKeyCodes.SHARED, ChineseKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ ChineseKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, ChineseKeyCodes.SHARED, ChineseKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ ChineseKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, ChineseKeyCodes.SHARED, ChineseKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ ChineseKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, ChineseKeyCodes.SHARED, ChineseKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ ChineseKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, ChineseKeyCodes.SHARED, ChineseKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ ChineseKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, ChineseKeyCodes.SHARED, ChineseKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ ChineseKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, ChineseKeyCodes.SHARED, ChineseKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ ChineseKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, ChineseKeyCodes.SHARED, ChineseKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ ChineseKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, ChineseKeyCodes.SHARED, ChineseKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ ChineseKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, ChineseKeyCodes.SHARED, ChineseKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ ChineseKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, ChineseKeyCodes.SHARED, ChineseKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ ChineseKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, ChineseKeyCodes.SHARED, ChineseKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ ChineseKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, ChineseKeyCodes.SHARED, ChineseKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ ChineseKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, ChineseKeyCodes.SHARED, ChineseKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ ChineseKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, ChineseKeyCodes.SHARED, ChineseKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ ChineseKeyCodes.KEYS_0_25_PRIMARY, null, null, null, null, ChineseKeyCodes.SHARED, ChineseKeyCodes.KEYS_0_25_SECONDARY, null, null, null, null },
				{ ChineseKeyCodes.KEY_26_PRIMARY, null, null, null, null, ChineseKeyCodes.SHARED, ChineseKeyCodes.KEY_26_SECONDARY, null, null, null, null },
				{ ChineseKeyCodes.KEY_27_PRIMARY, ModifierKeyCodes.NEXT_PRIMARY, null, null, ModifierKeyCodes.LAST_PRIMARY, ChineseKeyCodes.SHARED,
						ChineseKeyCodes.KEY_27_SECONDARY, ModifierKeyCodes.NEXT_SECONDARY, null, null, ModifierKeyCodes.LAST_SECONDARY },
				{ ChineseKeyCodes.KEY_28_PRIMARY, ModifierKeyCodes.NEXT_PRIMARY, null, null, null, ChineseKeyCodes.SHARED, ChineseKeyCodes.KEY_28_SECONDARY,
						ModifierKeyCodes.NEXT_SECONDARY, null, null, null },
				{ ChineseKeyCodes.KEY_29_PRIMARY, ModifierKeyCodes.NEXT_PRIMARY, null, null, null, ChineseKeyCodes.SHARED, ChineseKeyCodes.KEY_29_SECONDARY,
						ModifierKeyCodes.NEXT_SECONDARY, null, null, null },
				{ ChineseKeyCodes.KEY_30_PRIMARY, null, null, null, null, ChineseKeyCodes.SHARED, ChineseKeyCodes.KEY_30_SECONDARY, null, null, null, null },
				{ ChineseKeyCodes.KEY_31_PRIMARY, ModifierKeyCodes.NEXT_PRIMARY, null, null, null, ChineseKeyCodes.SHARED, ChineseKeyCodes.KEY_31_SECONDARY,
						ModifierKeyCodes.NEXT_SECONDARY, null, null, null },
				{ ChineseKeyCodes.KEY_32_PRIMARY, ModifierKeyCodes.NEXT_PRIMARY, null, null, null, ChineseKeyCodes.SHARED, ChineseKeyCodes.KEY_32_SECONDARY,
						ModifierKeyCodes.NEXT_SECONDARY, null, null, null }
		};
		// The Chinese template has the same shape as the English one: 33 rows, with rows 0 to 25
		// reusing one pair, NEXT and LAST on row 27, NEXT alone on rows 28, 29, 31 and 32, and no
		// modifier on row 30. Only the family differs, with ChineseKeyCodes in every non-modifier
		// slot. The two tables are separate arrays, so a row added to or changed in one leaves the
		// other as it was.
		layouts.put(KeyboardName.QK_CHINESE, chn);

		Class[][] num = {
				{ NumberKeyCodes.KEYS_0_28_PRIMARY, null, null, null, null, NumberKeyCodes.SHARED, NumberKeyCodes.KEYS_0_28_SECONDARY, null, null, null, null },
				{ NumberKeyCodes.KEYS_0_28_PRIMARY, null, null, null, null, NumberKeyCodes.SHARED, NumberKeyCodes.KEYS_0_28_SECONDARY, null, null, null, null },
				{ NumberKeyCodes.KEYS_0_28_PRIMARY, null, null, null, null, NumberKeyCodes.SHARED, NumberKeyCodes.KEYS_0_28_SECONDARY, null, null, null, null },
				{ NumberKeyCodes.KEYS_0_28_PRIMARY, null, null, null, null, NumberKeyCodes.SHARED, NumberKeyCodes.KEYS_0_28_SECONDARY, null, null, null, null },
				{ NumberKeyCodes.KEYS_0_28_PRIMARY, null, null, null, null, NumberKeyCodes.SHARED, NumberKeyCodes.KEYS_0_28_SECONDARY, null, null, null, null },
				{ NumberKeyCodes.KEYS_0_28_PRIMARY, null, null, null, null, NumberKeyCodes.SHARED, NumberKeyCodes.KEYS_0_28_SECONDARY, null, null, null, null },
				{ NumberKeyCodes.KEYS_0_28_PRIMARY, null, null, null, null, NumberKeyCodes.SHARED, NumberKeyCodes.KEYS_0_28_SECONDARY, null, null, null, null },
				{ NumberKeyCodes.KEYS_0_28_PRIMARY, null, null, null, null, NumberKeyCodes.SHARED, NumberKeyCodes.KEYS_0_28_SECONDARY, null, null, null, null },
				{ NumberKeyCodes.KEYS_0_28_PRIMARY, null, null, null, null, NumberKeyCodes.SHARED, NumberKeyCodes.KEYS_0_28_SECONDARY, null, null, null, null },
				{ NumberKeyCodes.KEYS_0_28_PRIMARY, null, null, null, null, NumberKeyCodes.SHARED, NumberKeyCodes.KEYS_0_28_SECONDARY, null, null, null, null },
				{ NumberKeyCodes.KEYS_0_28_PRIMARY, null, null, null, null, NumberKeyCodes.SHARED, NumberKeyCodes.KEYS_0_28_SECONDARY, null, null, null, null },
				{ NumberKeyCodes.KEYS_0_28_PRIMARY, null, null, null, null, NumberKeyCodes.SHARED, NumberKeyCodes.KEYS_0_28_SECONDARY, null, null, null, null },
				{ NumberKeyCodes.KEYS_0_28_PRIMARY, null, null, null, null, NumberKeyCodes.SHARED, NumberKeyCodes.KEYS_0_28_SECONDARY, null, null, null, null },
				{ NumberKeyCodes.KEYS_0_28_PRIMARY, null, null, null, null, NumberKeyCodes.SHARED, NumberKeyCodes.KEYS_0_28_SECONDARY, null, null, null, null },
				{ NumberKeyCodes.KEYS_0_28_PRIMARY, null, null, null, null, NumberKeyCodes.SHARED, NumberKeyCodes.KEYS_0_28_SECONDARY, null, null, null, null },
				{ NumberKeyCodes.KEYS_0_28_PRIMARY, null, null, null, null, NumberKeyCodes.SHARED, NumberKeyCodes.KEYS_0_28_SECONDARY, null, null, null, null },
				{ NumberKeyCodes.KEYS_0_28_PRIMARY, null, null, null, null, NumberKeyCodes.SHARED, NumberKeyCodes.KEYS_0_28_SECONDARY, null, null, null, null },
				{ NumberKeyCodes.KEYS_0_28_PRIMARY, null, null, null, null, NumberKeyCodes.SHARED, NumberKeyCodes.KEYS_0_28_SECONDARY, null, null, null, null },
				{ NumberKeyCodes.KEYS_0_28_PRIMARY, null, null, null, null, NumberKeyCodes.SHARED, NumberKeyCodes.KEYS_0_28_SECONDARY, null, null, null, null },
				{ NumberKeyCodes.KEYS_0_28_PRIMARY, null, null, null, null, NumberKeyCodes.SHARED, NumberKeyCodes.KEYS_0_28_SECONDARY, null, null, null, null },
				{ NumberKeyCodes.KEYS_0_28_PRIMARY, null, null, null, null, NumberKeyCodes.SHARED, NumberKeyCodes.KEYS_0_28_SECONDARY, null, null, null, null },
				{ NumberKeyCodes.KEYS_0_28_PRIMARY, null, null, null, null, NumberKeyCodes.SHARED, NumberKeyCodes.KEYS_0_28_SECONDARY, null, null, null, null },
				{ NumberKeyCodes.KEYS_0_28_PRIMARY, null, null, null, null, NumberKeyCodes.SHARED, NumberKeyCodes.KEYS_0_28_SECONDARY, null, null, null, null },
				{ NumberKeyCodes.KEYS_0_28_PRIMARY, null, null, null, null, NumberKeyCodes.SHARED, NumberKeyCodes.KEYS_0_28_SECONDARY, null, null, null, null },
				{ NumberKeyCodes.KEYS_0_28_PRIMARY, null, null, null, null, NumberKeyCodes.SHARED, NumberKeyCodes.KEYS_0_28_SECONDARY, null, null, null, null },
				{ NumberKeyCodes.KEYS_0_28_PRIMARY, null, null, null, null, NumberKeyCodes.SHARED, NumberKeyCodes.KEYS_0_28_SECONDARY, null, null, null, null },
				{ NumberKeyCodes.KEYS_0_28_PRIMARY, null, null, null, null, NumberKeyCodes.SHARED, NumberKeyCodes.KEYS_0_28_SECONDARY, null, null, null, null },
				{ NumberKeyCodes.KEYS_0_28_PRIMARY, null, null, null, null, NumberKeyCodes.SHARED, NumberKeyCodes.KEYS_0_28_SECONDARY, null, null, null, null },
				{ NumberKeyCodes.KEYS_0_28_PRIMARY, null, null, null, null, NumberKeyCodes.SHARED, NumberKeyCodes.KEYS_0_28_SECONDARY, null, null, null, null },
				{ NumberKeyCodes.KEY_29_PRIMARY, null, null, null, null, NumberKeyCodes.SHARED, NumberKeyCodes.KEY_29_SECONDARY, null, null, null, null },
				{ NumberKeyCodes.KEY_30_PRIMARY, ModifierKeyCodes.NEXT_PRIMARY, null, null, ModifierKeyCodes.LAST_PRIMARY, NumberKeyCodes.SHARED,
						NumberKeyCodes.KEY_30_SECONDARY, ModifierKeyCodes.NEXT_SECONDARY, null, null, ModifierKeyCodes.LAST_SECONDARY },
				{ NumberKeyCodes.KEY_31_PRIMARY, null, null, null, null, NumberKeyCodes.SHARED, NumberKeyCodes.KEY_31_SECONDARY, null, null, null, null },
				{ NumberKeyCodes.KEY_32_PRIMARY, null, null, null, null, NumberKeyCodes.SHARED, NumberKeyCodes.KEY_32_SECONDARY, null, null, null, null },
				{ NumberKeyCodes.KEY_33_PRIMARY, ModifierKeyCodes.NEXT_PRIMARY, null, null, null, NumberKeyCodes.SHARED, NumberKeyCodes.KEY_33_SECONDARY,
						ModifierKeyCodes.NEXT_SECONDARY, null, null, null },
				{ NumberKeyCodes.KEY_34_PRIMARY, ModifierKeyCodes.NEXT_PRIMARY, null, null, null, NumberKeyCodes.SHARED, NumberKeyCodes.KEY_34_SECONDARY,
						ModifierKeyCodes.NEXT_SECONDARY, null, null, null }
		};
		// The number template has 35 rows. Rows 0 to 28 reuse the KEYS_0_28 pair, and rows 29 to
		// 34 each have their own pair. Row 30 carries both NEXT and LAST, rows 33 and 34 carry
		// NEXT alone, and rows 29, 31 and 32 carry no modifier. The LAST row therefore sits at
		// index 30 here rather than at 27 as in the two letter tables, so its position differs
		// from table to table.
		layouts.put(KeyboardName.QK_NUMBER, num);

		Class[][] chnNum = {{ChinesePanelKeys.KEY_0_PRIMARY, null, null, null, null, ChinesePanelKeys.SHARED, ChinesePanelKeys.KEY_0_SECONDARY, null, null, null, null},
				{ChinesePanelKeys.KEYS_1_8_PRIMARY, null, null, null, null, ChinesePanelKeys.SHARED, ChinesePanelKeys.KEYS_1_8_SECONDARY, null, null, null, null},
				{ChinesePanelKeys.KEYS_1_8_PRIMARY, null, null, null, null, ChinesePanelKeys.SHARED, ChinesePanelKeys.KEYS_1_8_SECONDARY, null, null, null, null},
				{ChinesePanelKeys.KEYS_1_8_PRIMARY, null, null, null, null, ChinesePanelKeys.SHARED, ChinesePanelKeys.KEYS_1_8_SECONDARY, null, null, null, null},
				{ChinesePanelKeys.KEYS_1_8_PRIMARY, null, null, null, null, ChinesePanelKeys.SHARED, ChinesePanelKeys.KEYS_1_8_SECONDARY, null, null, null, null},
				{ChinesePanelKeys.KEYS_1_8_PRIMARY, null, null, null, null, ChinesePanelKeys.SHARED, ChinesePanelKeys.KEYS_1_8_SECONDARY, null, null, null, null},
				{ChinesePanelKeys.KEYS_1_8_PRIMARY, null, null, null, null, ChinesePanelKeys.SHARED, ChinesePanelKeys.KEYS_1_8_SECONDARY, null, null, null, null},
				{ChinesePanelKeys.KEYS_1_8_PRIMARY, null, null, null, null, ChinesePanelKeys.SHARED, ChinesePanelKeys.KEYS_1_8_SECONDARY, null, null, null, null},
				{ChinesePanelKeys.KEYS_1_8_PRIMARY, null, null, null, null, ChinesePanelKeys.SHARED, ChinesePanelKeys.KEYS_1_8_SECONDARY, null, null, null, null},
				{ChinesePanelKeys.KEYS_9_17_PRIMARY, null, null, null, null, ChinesePanelKeys.SHARED, ChinesePanelKeys.KEYS_9_17_SECONDARY, null, null, null, null},
				{ChinesePanelKeys.KEYS_9_17_PRIMARY, null, null, null, null, ChinesePanelKeys.SHARED, ChinesePanelKeys.KEYS_9_17_SECONDARY, null, null, null, null},
				{ChinesePanelKeys.KEYS_9_17_PRIMARY, null, null, null, null, ChinesePanelKeys.SHARED, ChinesePanelKeys.KEYS_9_17_SECONDARY, null, null, null, null},
				{ChinesePanelKeys.KEYS_9_17_PRIMARY, null, null, null, null, ChinesePanelKeys.SHARED, ChinesePanelKeys.KEYS_9_17_SECONDARY, null, null, null, null},
				{ChinesePanelKeys.KEY_13_PRIMARY, null, null, null, null, ChinesePanelKeys.SHARED, ChinesePanelKeys.KEY_13_SECONDARY, null, null, null, null},
				{ChinesePanelKeys.KEYS_9_17_PRIMARY, null, null, null, null, ChinesePanelKeys.SHARED, ChinesePanelKeys.KEYS_9_17_SECONDARY, null, null, null, null},
				{ChinesePanelKeys.KEYS_9_17_PRIMARY, null, null, null, null, ChinesePanelKeys.SHARED, ChinesePanelKeys.KEYS_9_17_SECONDARY, null, null, null, null},
				{ChinesePanelKeys.KEYS_9_17_PRIMARY, null, null, null, null, ChinesePanelKeys.SHARED, ChinesePanelKeys.KEYS_9_17_SECONDARY, null, null, null, null},
				{ChinesePanelKeys.KEYS_9_17_PRIMARY, null, null, null, null, ChinesePanelKeys.SHARED, ChinesePanelKeys.KEYS_9_17_SECONDARY, null, null, null, null},
				{ChinesePanelKeys.KEY_18_PRIMARY, null, null, null, null, ChinesePanelKeys.SHARED, ChinesePanelKeys.KEY_18_SECONDARY, null, null, null, null},
				{ChinesePanelKeys.KEY_19_PRIMARY, ModifierKeyCodes.NEXT_PRIMARY, null, null, null, ChinesePanelKeys.SHARED, ChinesePanelKeys.KEY_19_SECONDARY, ModifierKeyCodes.NEXT_SECONDARY, null, null, null},
				{ChinesePanelKeys.KEY_20_PRIMARY, null, null, null, null, ChinesePanelKeys.SHARED, ChinesePanelKeys.KEY_20_SECONDARY, null, null, null, null},
				{ChinesePanelKeys.KEY_21_PRIMARY, ModifierKeyCodes.NEXT_PRIMARY, null, null, null, ChinesePanelKeys.SHARED, ChinesePanelKeys.KEY_21_SECONDARY, ModifierKeyCodes.NEXT_SECONDARY, null, null, null},
				{ChinesePanelKeys.KEY_22_PRIMARY, ModifierKeyCodes.NEXT_PRIMARY, null, null, ModifierKeyCodes.LAST_PRIMARY, ChinesePanelKeys.SHARED, ChinesePanelKeys.KEY_22_SECONDARY, ModifierKeyCodes.NEXT_SECONDARY, null, null, ModifierKeyCodes.LAST_SECONDARY},
				{ChinesePanelKeys.KEY_23_PRIMARY, null, null, null, null, ChinesePanelKeys.SHARED, ChinesePanelKeys.KEY_23_SECONDARY, null, null, null, null},
				{ChinesePanelKeys.KEY_24_PRIMARY, ModifierKeyCodes.NEXT_PRIMARY, null, null, null, ChinesePanelKeys.SHARED, ChinesePanelKeys.KEY_24_SECONDARY, ModifierKeyCodes.NEXT_SECONDARY, null, null, null},
				{ChinesePanelKeys.KEY_25_PRIMARY, null, null, null, null, ChinesePanelKeys.SHARED, ChinesePanelKeys.KEY_25_SECONDARY, null, null, null, null},
				{ChinesePanelKeys.KEY_26_PRIMARY, ModifierKeyCodes.NEXT_PRIMARY, null, null, null, ChinesePanelKeys.SHARED, ChinesePanelKeys.KEY_26_SECONDARY, ModifierKeyCodes.NEXT_SECONDARY, null, null, null},
				{ChinesePanelKeys.KEY_27_PRIMARY, null, null, null, null, ChinesePanelKeys.SHARED, ChinesePanelKeys.KEY_27_SECONDARY, null, null, null, null}
		};
		// The Chinese panel template has 28 rows. Row 0 has its own pair, and rows 1 to 8 reuse
		// KEYS_1_8. Rows 9 to 17 reuse KEYS_9_17 except row 13, which takes KEY_13 instead, so the
		// range is broken by one key: nine rows, eight sharing. Rows 18 to 27 each have their own
		// pair. Row 22 carries NEXT and LAST, and rows 19, 21, 24 and 26 carry NEXT alone.
		layouts.put(KeyboardName.NK_CHINESE, chnNum);

		Class[][] engNum = {
				{NumberPanelKeys.KEYS_0_9_PRIMARY, null, null, null, null, NumberPanelKeys.SHARED, NumberPanelKeys.KEYS_0_9_SECONDARY, null, null, null, null},
				{NumberPanelKeys.KEYS_0_9_PRIMARY, null, null, null, null, NumberPanelKeys.SHARED, NumberPanelKeys.KEYS_0_9_SECONDARY, null, null, null, null},
				{NumberPanelKeys.KEYS_0_9_PRIMARY, null, null, null, null, NumberPanelKeys.SHARED, NumberPanelKeys.KEYS_0_9_SECONDARY, null, null, null, null},
				{NumberPanelKeys.KEYS_0_9_PRIMARY, null, null, null, null, NumberPanelKeys.SHARED, NumberPanelKeys.KEYS_0_9_SECONDARY, null, null, null, null},
				{NumberPanelKeys.KEYS_0_9_PRIMARY, null, null, null, null, NumberPanelKeys.SHARED, NumberPanelKeys.KEYS_0_9_SECONDARY, null, null, null, null},
				{NumberPanelKeys.KEYS_0_9_PRIMARY, null, null, null, null, NumberPanelKeys.SHARED, NumberPanelKeys.KEYS_0_9_SECONDARY, null, null, null, null},
				{NumberPanelKeys.KEYS_0_9_PRIMARY, null, null, null, null, NumberPanelKeys.SHARED, NumberPanelKeys.KEYS_0_9_SECONDARY, null, null, null, null},
				{NumberPanelKeys.KEYS_0_9_PRIMARY, null, null, null, null, NumberPanelKeys.SHARED, NumberPanelKeys.KEYS_0_9_SECONDARY, null, null, null, null},
				{NumberPanelKeys.KEYS_0_9_PRIMARY, null, null, null, null, NumberPanelKeys.SHARED, NumberPanelKeys.KEYS_0_9_SECONDARY, null, null, null, null},
				{NumberPanelKeys.KEYS_0_9_PRIMARY, null, null, null, null, NumberPanelKeys.SHARED, NumberPanelKeys.KEYS_0_9_SECONDARY, null, null, null, null},
				{NumberPanelKeys.KEYS_10_19_PRIMARY, null, null, null, null, NumberPanelKeys.SHARED, NumberPanelKeys.KEYS_10_19_SECONDARY, null, null, null, null},
				{NumberPanelKeys.KEYS_10_19_PRIMARY, null, null, null, null, NumberPanelKeys.SHARED, NumberPanelKeys.KEYS_10_19_SECONDARY, null, null, null, null},
				{NumberPanelKeys.KEYS_10_19_PRIMARY, null, null, null, null, NumberPanelKeys.SHARED, NumberPanelKeys.KEYS_10_19_SECONDARY, null, null, null, null},
				{NumberPanelKeys.KEYS_10_19_PRIMARY, null, null, null, null, NumberPanelKeys.SHARED, NumberPanelKeys.KEYS_10_19_SECONDARY, null, null, null, null},
				{NumberPanelKeys.KEYS_10_19_PRIMARY, null, null, null, null, NumberPanelKeys.SHARED, NumberPanelKeys.KEYS_10_19_SECONDARY, null, null, null, null},
				{NumberPanelKeys.KEYS_10_19_PRIMARY, null, null, null, null, NumberPanelKeys.SHARED, NumberPanelKeys.KEYS_10_19_SECONDARY, null, null, null, null},
				{NumberPanelKeys.KEYS_10_19_PRIMARY, null, null, null, null, NumberPanelKeys.SHARED, NumberPanelKeys.KEYS_10_19_SECONDARY, null, null, null, null},
				{NumberPanelKeys.KEYS_10_19_PRIMARY, null, null, null, null, NumberPanelKeys.SHARED, NumberPanelKeys.KEYS_10_19_SECONDARY, null, null, null, null},
				{NumberPanelKeys.KEYS_10_19_PRIMARY, null, null, null, null, NumberPanelKeys.SHARED, NumberPanelKeys.KEYS_10_19_SECONDARY, null, null, null, null},
				{NumberPanelKeys.KEYS_10_19_PRIMARY, null, null, null, null, NumberPanelKeys.SHARED, NumberPanelKeys.KEYS_10_19_SECONDARY, null, null, null, null},

				{NumberPanelKeys.KEY_20_PRIMARY, null, null, null, null, NumberPanelKeys.SHARED, NumberPanelKeys.KEY_20_SECONDARY, null, null, null, null},
				{NumberPanelKeys.KEY_21_PRIMARY, null, null, null, null, NumberPanelKeys.SHARED, NumberPanelKeys.KEY_21_SECONDARY, null, null, null, null},
				{NumberPanelKeys.KEY_22_PRIMARY, null, null, null, null, NumberPanelKeys.SHARED, NumberPanelKeys.KEY_22_SECONDARY, null, null, null, null},
				{NumberPanelKeys.KEY_23_PRIMARY, ModifierKeyCodes.NEXT_PRIMARY, null, null, ModifierKeyCodes.LAST_PRIMARY, NumberPanelKeys.SHARED, NumberPanelKeys.KEY_23_SECONDARY, ModifierKeyCodes.NEXT_SECONDARY, null, null, ModifierKeyCodes.LAST_SECONDARY},
				{NumberPanelKeys.KEY_24_PRIMARY, null, null, null, null, NumberPanelKeys.SHARED, NumberPanelKeys.KEY_24_SECONDARY, null, null, null, null},
				{NumberPanelKeys.KEY_25_PRIMARY, null, null, null, null, NumberPanelKeys.SHARED, NumberPanelKeys.KEY_25_SECONDARY, null, null, null, null},
				{NumberPanelKeys.KEY_26_PRIMARY, ModifierKeyCodes.NEXT_PRIMARY, null, null, null, NumberPanelKeys.SHARED, NumberPanelKeys.KEY_26_SECONDARY, ModifierKeyCodes.NEXT_SECONDARY, null, null, null},
				{NumberPanelKeys.KEY_27_PRIMARY, null, null, null, null, NumberPanelKeys.SHARED, NumberPanelKeys.KEY_27_SECONDARY, null, null, null, null},
				{NumberPanelKeys.KEY_28_PRIMARY, ModifierKeyCodes.NEXT_PRIMARY, null, null, null, NumberPanelKeys.SHARED, NumberPanelKeys.KEY_28_SECONDARY, ModifierKeyCodes.NEXT_SECONDARY, null, null, null},
		};
		// The number panel template has 29 rows. Rows 0 to 9 reuse KEYS_0_9, rows 10 to 19 reuse
		// KEYS_10_19, and rows 20 to 28 each have their own pair. Row 23 carries NEXT and LAST,
		// and rows 26 and 28 carry NEXT alone. The comma after the last row is allowed by Java
		// array initialisers and adds no element, so the length stays 29, with row 28 last.
		layouts.put(KeyboardName.NK_NUMBER, engNum);

		Class[][] sym={
				{SymbolKeyCodes.KEY_0_PRIMARY, null, null, null, null, SymbolKeyCodes.SHARED, SymbolKeyCodes.KEY_0_SECONDARY, null, null, null, null},
				{SymbolKeyCodes.KEY_1_PRIMARY, null, null, null, null, SymbolKeyCodes.SHARED, SymbolKeyCodes.KEY_1_SECONDARY, null, null, null, null},
				{SymbolKeyCodes.KEY_2_PRIMARY, ModifierKeyCodes.NEXT_PRIMARY, null, null, null, SymbolKeyCodes.SHARED, SymbolKeyCodes.KEY_2_SECONDARY, ModifierKeyCodes.NEXT_SECONDARY, null, null, null},
				{SymbolKeyCodes.KEY_3_PRIMARY, ModifierKeyCodes.NEXT_PRIMARY, null, null, ModifierKeyCodes.LAST_PRIMARY, SymbolKeyCodes.SHARED, SymbolKeyCodes.KEY_3_SECONDARY, ModifierKeyCodes.NEXT_SECONDARY, null, null, ModifierKeyCodes.LAST_SECONDARY},
				{SymbolKeyCodes.KEY_4_PRIMARY, ModifierKeyCodes.NEXT_PRIMARY, null, null, null, SymbolKeyCodes.SHARED, SymbolKeyCodes.KEY_4_SECONDARY, ModifierKeyCodes.NEXT_SECONDARY, null, null, null},

				{SymbolKeyCodes.KEY_5_PRIMARY, null, null, null, null, SymbolKeyCodes.SHARED, SymbolKeyCodes.KEY_5_SECONDARY, null, null, null, null},
				{SymbolKeyCodes.KEY_6_PRIMARY, null, null, null, null, SymbolKeyCodes.SHARED, SymbolKeyCodes.KEY_6_SECONDARY, null, null, null, null},
				{SymbolKeyCodes.KEY_7_PRIMARY, null, null, null, null, SymbolKeyCodes.SHARED, SymbolKeyCodes.KEY_7_SECONDARY, null, null, null, null},
				{SymbolKeyCodes.KEY_8_PRIMARY, null, null, null, null, SymbolKeyCodes.SHARED, SymbolKeyCodes.KEY_8_SECONDARY, null, null, null, null},
		};
		// The symbol template has nine rows, each with its own pair and no shared range, so its
		// row count equals its number of distinct key classes. Row 3 carries NEXT and LAST, rows 2
		// and 4 carry NEXT alone, and rows 0, 1 and 5 to 8 carry no modifier. This is the last
		// put, so once the static block ends the map holds its six entries.
		layouts.put(KeyboardName.SYMBOL, sym);

	}

	/**
	 * Returns a KeyboardLayout over a copy of the named template. It works for the six names put
	 * in the static block. For any other name, get returns null and reading layout.length throws
	 * NullPointerException, so the method never returns null: it either returns a new layout or
	 * throws.
	 */
	public static KeyboardLayout createLayout(KeyboardName keyboardName) {
		// The cast to Class[][] is unchecked at compile time because the map stores Object values.
		// Every value put here is a Class[][], so it succeeds for each stored name.
		Class[][] layout = (Class[][]) layouts.get(keyboardName);

		// copy the layout
		int length = layout.length;
		// A new outer array means a caller replacing a whole row in its layout cannot alter the
		// template. The loop below then copies each row, so writes to individual slots cannot
		// alter it either.
		Class[][] newLayout = new Class[length][];
		for (int i = 0; i < length; i++) {
			// Arrays.copyOf with the row's own length gives an exact-length copy, 11 entries for
			// every row here. For QK_ENGLISH that is 33 new rows holding 363 slots. Only the
			// arrays are new; the Class objects inside are the same ones the template holds, and
			// null slots stay null.
			newLayout[i] = Arrays.copyOf(layout[i], layout[i].length);
		}

		// Each call hands a distinct array to the KeyboardLayout constructor. Two layouts built
		// for the same name therefore never share row arrays with each other or with the static
		// template that later calls copy from.
		return new KeyboardLayout(newLayout);
	}
}
