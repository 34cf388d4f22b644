package com.lansano.wi.datastruct;

import java.io.Serializable;

/**
 * 实现一个内部节点的类
 */

public class Entry implements Serializable {
    /**
     * 节点存放的值
     */
    public Object value = null;
    /**
     * 节点存放的键值对中的键
     */
    public Object key = null;

    /**
     * 节点的上一个节点
     */
    public transient Entry prev;
    /**
     * 节点的下一个节点
     */
    public transient Entry next;
}
