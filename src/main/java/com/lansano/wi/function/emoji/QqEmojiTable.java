package com.lansano.wi.function.emoji;

/**
 * The text codes the QQ app turns into its faces, "/" and the face's name, by group and position.
 */
public final class QqEmojiTable {

    public static final String[][] codes = FaceNames.codes(8, "/", "");

    private QqEmojiTable() {
    }
}
