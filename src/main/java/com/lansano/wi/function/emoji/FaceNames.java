package com.lansano.wi.function.emoji;

/**
 * The names of the QQ faces in the order of the face grid, 20 to a page; both apps take a face as
 * a text code built from its name.
 */
final class FaceNames {

    static final String[] NAMES = {
            "微笑", "撇嘴", "色", "发呆", "得意", "流泪", "害羞", "闭嘴", "睡", "大哭",
            "尴尬", "发怒", "调皮", "呲牙", "惊讶", "难过", "酷", "冷汗", "抓狂", "吐",
            "偷笑", "可爱", "白眼", "傲慢", "饥饿", "困", "惊恐", "流汗", "憨笑", "大兵",
            "奋斗", "咒骂", "疑问", "嘘", "晕", "折磨", "衰", "骷髅", "敲打", "再见",
            "擦汗", "抠鼻", "鼓掌", "糗大了", "坏笑", "左哼哼", "右哼哼", "哈欠", "鄙视", "委屈",
            "快哭了", "阴险", "亲亲", "吓", "可怜", "菜刀", "西瓜", "啤酒", "篮球", "乒乓",
            "咖啡", "饭", "猪头", "玫瑰", "凋谢", "示爱", "爱心", "心碎", "蛋糕", "闪电",
            "炸弹", "刀", "足球", "瓢虫", "便便", "月亮", "太阳", "礼物", "拥抱", "强",
            "弱", "握手", "胜利", "抱拳", "勾引", "拳头", "差劲", "爱你", "NO", "OK",
            "爱情", "飞吻", "跳跳", "发抖", "怄火", "转圈", "磕头", "回头", "跳绳", "挥手",
            "激动", "街舞", "献吻", "左太极", "右太极", "嘿哈", "捂脸", "奸笑", "机智", "皱眉",
            "耶", "吃瓜", "加油", "汗", "天啊", "社会社会", "旺柴", "好的", "打脸", "哇",
            "翻白眼", "666", "让我看看", "叹气", "苦涩", "裂开", "嘴唇", "爆筋", "无聊", "托腮",
            "吃", "哦", "请", "睁眼", "敬礼", "狂笑", "面无表情", "摸鱼", "魔鬼笑", "哦哟",
    };

    private FaceNames() {
    }

    /**
     * Codes for groups of 21 faces, 20 shown per page: code i of group g is face g * 20 + i,
     * built as prefix + name + suffix; positions past the faces are empty.
     */
    static String[][] codes(int groups, String prefix, String suffix) {
        String[][] codes = new String[groups][21];
        for (int g = 0; g < groups; g++) {
            for (int i = 0; i < 21; i++) {
                int face = g * 20 + i;
                codes[g][i] = i < 20 && face < NAMES.length ? prefix + NAMES[face] + suffix : "";
            }
        }
        return codes;
    }
}
