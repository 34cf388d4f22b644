/*
 * Pager for the face grid, sized at construction from the container's measuredWidth and from a
 * quarter of the screen height minus 4. Any invalidation redraws the container through refresh.
 */
package com.lansano.wi.views;

import com.lansano.wi.settings.ScreenMetrics;
import com.lansano.wi.util.grid.GridPager;

class FacePager extends GridPager {

    final FaceContainerView container;

    public FacePager(final FaceContainerView container) {
        super(container.measuredWidth, ScreenMetrics.screenHeight / 4 - 4, 5, 4);
        this.container = container;
        setIsSlideOffFinger(true);
        setIsSlideOffLimits(true);
    }

    protected void onInvalidate() {
        container.refresh();
    }
}
