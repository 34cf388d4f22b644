package com.lansano.wi.define.key;

/**
 * A key of one keyboard. getIndex() is the key's row in its keyboard's layout table and
 * getStringName() is the name stored in preferences and skin files, equal to the enum's name().
 */
public interface KeyName {

	int getIndex();

	String getStringName();
}
