/*
 * Names the keyboard and toolbar icons, each held as a one-character string that drawing code
 * renders as text. DIYDisplayView passes constants such as HIDE_PANEL_ICON and DEL_ARROW straight
 * to TextDrawer.draw.
 */
package com.lansano.wi.define;

/**
 * 存放自定义图标
 */
public enum Icon {
    /**
     * 右shift箭头,这里表示不锁定
     */
    UNLOCKED_SHIFT_ARROW("\u050F"),
    /**
     * 右shift箭头
     */
    LOCKED_SHIFT_ARROW("\u0501"),
    /**
     * del箭头
     */
    DEL_ARROW("\u050B"),
    /**
     * 地球图标
     */
    EARTH_ICON("\u0510"),
    /**
     * 设置的齿轮图标
     */
    SETTING_GEAR_ICON("\u0507"),
    /**
     * 太阳
     */
    DAY_NIGHT_SWITCH_ICON("\u0503"),
    /**
     * 大字
     */
    BIGGER_FONT_ICON("\u0502"),
    /**
     * 小字
     */
    SMALLER_FONT_ICON("\u0500"),
    /**
     * 打句话的向右尖括号图标
     */
    EXTEND_CAN_BAR_ARROW("\u050E"),
    /**
     * 打句话的向右尖括号图标
     */
    HIDE_EXTEND_CAN_BAR_ARROW("\u050D"),
    /**
     * 隐藏键盘图标
     */
    HIDE_PANEL_ICON("\u050C"),
    /**
     * 换肤图标
     */
    CHANGE_SKIN_ICON("\u0505"),
    /**
     * 切换面板图标
     */
    CHANGE_PANEL_ICON("\u0504"),
    /**
     * 选择箭头图标
     */
    SELECT_ARROW_ICON("\u0508"),
    /**
     * NK键盘图标
     */
    NK_SYMBOL_ICON("\u0509"),
    /**
     * 上箭头图标
     */
    UP_ARROW("\uFB01"),
    /**
     * 左箭头图标
     */
    LEFT_ARROW("\uFB02"),
    /**
     * 右箭头图标
     */
    RIGHT_ARROW("\uFB03"),
    /**
     * 下箭头图标
     */
    DOWN_ARROW("\uFB04"),
    /**
     * 光标移动键图标
     */
    CURSOR("\u0512"),
    /**
     * 锁图标(微信打出文字时候,键盘没按一次shift所加的锁)
     */
    LOCK("\u0513"),
    /**
     * 解锁图标(微信打出文字时候,键盘没按一次shift所解开的锁)
     */
    UNLOCK("\u0511"),
    /**
     * 白色的Wi图标
     */
    WHITE_WI("\u0514"),
    /**
     * 黑色的Wi图标
     */
    BLACK_WI("\u0515"),
    /**
     * 粘贴
     */
    PASTE("\u0516"),
    /**
     * 后退
     */
    UNDO("\u0517"),
    /**
     * 复制
     */
    COPY("\u0518"),
    /**
     * 剪切
     */
    CUT("\u0519"),
    /**
     * 全选
     */
    SELECT_ALL("\u051A"),
    /**
     * 删除全部
     */
    DELETE_ALL("\u051B"),
    /**
     * 移到行首
     */
    MOVE_TO_LINE_HEAD("\u051C"),
    /**
     * 移到行尾
     */
    MOVE_TO_LINE_END("\u051D"),
    /**
     * 联系人
     */
    CONTACT("\u051E"),
    /**
     * 数字弹出框
     */
    NUMBER_POPUP("\u051F"),
    /**
     * 常用弹出框
     */
    POPUP_PANEL("\u0520");

    private final String mString;

    /**
     * @param string 图标的字符
     */
    Icon(String string) {
        // Enum constructors are private by language rule, so only the constants listed above ever
        // exist.
        this.mString = string;
    }

    /**
     * @return 返回一个自定义图标的相应字符串
     */
    public String getString() {
        // Returns the stored character unchanged. It is drawn through a text drawer, so how it
        // looks depends on the font that drawer uses.
        return this.mString;
    }
}
