package com.lansano.wi.util;

import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.settings.PaddingPrefs;

public final class MotionUtils {

    private MotionUtils() {
    }

    /**
     * The direction of the move from the down point to x, y: none while it stays within a third
     * of a key's width (two thirds for a long slide), else the axis it moved most along.
     */
    public static SlideDirection computeMovement(int downX, int downY, int x, int y, boolean longSlide) {
        int dx = x - downX;
        int dy = y - downY;
        int threshold = longSlide ? PaddingPrefs.keyWidth * 2 / 3 : PaddingPrefs.keyWidth / 3;
        if (Math.max(Math.abs(dx), Math.abs(dy)) <= threshold) {
            return SlideDirection.NO_DIRECTION;
        }
        if (Math.abs(dx) > Math.abs(dy)) {
            return dx > 0 ? SlideDirection.RIGHT : SlideDirection.LEFT;
        }
        return dy > 0 ? SlideDirection.DOWN : SlideDirection.UP;
    }
}
