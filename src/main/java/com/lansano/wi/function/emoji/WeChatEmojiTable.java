package com.lansano.wi.function.emoji;

/**
 * The text codes the WeChat app turns into its faces, the face's name in brackets, by group and
 * position.
 */
public final class WeChatEmojiTable {

    public static final String[][] codes = FaceNames.codes(6, "[", "]");

    private WeChatEmojiTable() {
    }
}
