package com.lansano.wi.settings;

/**
 * 空常量
 */
public final class EmptyConstants {
}
