package com.lansano.wi.util.list;

/**
 * Told when a scroll list scrolls, and when it reaches its bottom or top.
 */
public interface ScrollListener {
    void onScroll();

    void onScrollToBottom();

    void onScrollToTop();
}
