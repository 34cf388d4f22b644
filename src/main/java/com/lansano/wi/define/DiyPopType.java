package com.lansano.wi.define;

/**
 * Content of the custom ("常用") popup.
 */
public enum DiyPopType {
	DIYSTR
}
