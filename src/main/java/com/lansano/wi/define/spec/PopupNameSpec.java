package com.lansano.wi.define.spec;

import com.lansano.wi.define.ComponentDrawType;
import com.lansano.wi.draw.sizetag.SizeTag;

/**
 * The name of one component of a popup panel: its index in the panel's component table, a name
 * unique over all panels, the sizes it is drawn with and whether it is drawn as a function key or
 * a letter key.
 */
public interface PopupNameSpec {

	String getFullName();

	int getIndex();

	SizeTag getSizeTag();

	ComponentDrawType getKeyDrawType();
}
