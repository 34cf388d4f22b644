package com.lansano.wi.define;

/**
 * Places on the keyboard where a slide runs a configurable trigger.
 */
public enum TriggerPoint {
	DELETE_LEFT_SLIDE
}
