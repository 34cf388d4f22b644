package com.lansano.wi.define;

/**
 * Direction of a slide on a key. The ordinals index the direction arrows of the slide-input
 * settings ("", ↑, →, ↓, ←) and the slide slots of a key's component table.
 */
public enum SlideDirection {
	NO_DIRECTION,
	UP,
	RIGHT,
	DOWN,
	LEFT
}
