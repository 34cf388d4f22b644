package cn.finalteam.galleryfinal;

/**
 * Stand-in for GalleryFinal's themes: the colour the gallery is shown in.
 */
public class ThemeConfig {

    public static final ThemeConfig CYAN = new ThemeConfig(0xFF01BCD4);

    private final int titleBarBgColor;

    private ThemeConfig(int titleBarBgColor) {
        this.titleBarBgColor = titleBarBgColor;
    }

    int getTitleBarBgColor() {
        return titleBarBgColor;
    }
}
