package com.lansano.wi.define.key;

import com.lansano.wi.draw.sizetag.SizeTag;

/**
 * A key of one keyboard. getIndex() is the key's row in its keyboard's layout table and
 * getStringName() is the name stored in preferences and skin files, equal to the enum's name();
 * getSizeTag() gives the sizes it is drawn with.
 */
public interface KeyName {

	int getIndex();

	String getStringName();

	SizeTag getSizeTag();
}
