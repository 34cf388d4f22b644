package com.lansano.wi.imp.keyimp;

import com.lansano.wi.define.Icon;
import com.lansano.wi.define.KeyboardName;
import com.lansano.wi.define.key.KeyName;

import java.util.HashMap;

/**
 * What the default key components show and input: the label (or icon) of each key, and the text a
 * character key inputs, which is its label unless listed otherwise.
 */
public final class KeyTexts {

    private static final HashMap<String, String> LABELS = new HashMap<String, String>();
    private static final HashMap<String, String> INPUTS = new HashMap<String, String>();
    private static final HashMap<String, Icon> ICONS = new HashMap<String, Icon>();

    private static final String[] QK_NUMBER_SYMBOLS = { "-", "/", ":", ";", "(", ")", "¥", "@", "\"", "&",
            ".", ",", "?", "!", "'", "%", "+", "=", "*" };
    private static final String[] NK_CHINESE_LIST = { "，", "。", "？", "！", "、", "：", "；", "…" };
    private static final String[] NK_NUMBER_LIST = { "+", "-", "*", "/", "%", "=", ",", ":", "#", "~" };

    static {
        String[] digits = { "ONE", "TWO", "THREE", "FOUR", "FIVE", "SIX", "SEVEN", "EIGHT", "NINE", "ZERO" };
        for (int i = 0; i < digits.length; i++) {
            LABELS.put(digits[i], String.valueOf((i + 1) % 10));
        }
        String[] nineKeys = { "ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ" };
        for (int i = 0; i < nineKeys.length; i++) {
            LABELS.put(nineKeys[i], nineKeys[i]);
            INPUTS.put(nineKeys[i], String.valueOf(i + 2));
        }
        String[][] fixed = { { "SWITCH_NUMBER", "123" }, { "SMILE", "^_^" }, { "ENTER", "换行" },
                { "RETURN", "返回" }, { "SYMBOL", "符号" }, { "CLEAR", "重输" },
                { "SEPARATOR", "分词" }, { "COMMA", "，" }, { "PERIOD", "。" }, { "PLUS", "+" },
                { "MINUS", "-" }, { "AT", "@" } };
        for (String[] label : fixed) {
            LABELS.put(label[0], label[1]);
        }
        INPUTS.put("SEPARATOR", "'");
        ICONS.put("SHIFT", Icon.UNLOCKED_SHIFT_ARROW);
        ICONS.put("BACK", Icon.DEL_ARROW);
        ICONS.put("SWITCH_LANGUAGE", Icon.EARTH_ICON);
    }

    private KeyTexts() {
    }

    /**
     * The key's icon, or null when it shows a label.
     */
    public static Icon getIcon(KeyName key) {
        return ICONS.get(key.getStringName());
    }

    /**
     * The key's label: letters of the full keyboards show in lower case.
     */
    public static String getLabel(KeyboardName keyboard, KeyName key) {
        String name = key.getStringName();
        int cell = getListCell(key);
        if (cell >= 0) {
            return (keyboard == KeyboardName.NK_CHINESE ? NK_CHINESE_LIST : NK_NUMBER_LIST)[cell];
        }
        if (keyboard == KeyboardName.QK_NUMBER && key.getIndex() >= 10 && key.getIndex() < 29) {
            return QK_NUMBER_SYMBOLS[key.getIndex() - 10];
        }
        if (name.length() == 1) {
            return name.toLowerCase();
        }
        String label = LABELS.get(name);
        return label != null ? label : name;
    }

    /**
     * The cell of a nine-key keyboard's left list that the key is, counted from 0, or -1.
     */
    public static int getListCell(KeyName key) {
        String name = key.getStringName();
        return name.matches("LIST\\d+") ? Integer.parseInt(name.substring(4)) - 1 : -1;
    }

    /**
     * The text a character key inputs.
     */
    public static String getInput(KeyboardName keyboard, KeyName key) {
        String input = INPUTS.get(key.getStringName());
        return input != null ? input : getLabel(keyboard, key);
    }
}
