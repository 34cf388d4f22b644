/*
 * Keeps up to mCacheSize key–value entries and evicts the least recently used one when a new key
 * arrives while full. A Hashtable maps keys to Entry nodes for lookup. A doubly linked list
 * through Entry.prev and next orders them from most recently used (mFirst) to least (mLast), and
 * get and put both move the touched entry to the head. Those links and list ends are transient, so
 * writeObject and readObject save and restore them by hand alongside the default-serialized table.
 */
package com.lansano.wi.datastruct;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * 实现LRU的缓存类
 */

public class LRUCache implements Serializable {
    /**
     * hashtable存放节点
     */
    private Hashtable mNodes;
    /**
     * 当前缓存大小
     */
    private int mCurrentSize = 0;
    /**
     * 预设缓存大小
     */
    private int mCacheSize;
    /**
     * 当前链表头部的指针
     */
    private transient Entry mFirst;
    /**
     * 当前链表尾部的指针
     */
    private transient Entry mLast;

    /**
     * @param cacheSize 预设缓存
     */
    public LRUCache(int cacheSize) {
        // cacheSize also serves as the Hashtable's initial capacity, while mCurrentSize counts
        // entries up to that limit.
        this.mCacheSize = cacheSize;
        mNodes = new Hashtable(cacheSize);
    }

    /**
     * 将当前entry移动到链表的头部
     *
     * @param entry 需要移动的entry
     */
    private void moveToHead(Entry entry) {
        // Unlinks the entry from its neighbours, then splices it in before the old head; a new
        // entry with null links skips the unlink steps. Example with list [a, b] and entry b:
        // a.next becomes null, mLast moves to a, b.next becomes a and a.prev becomes b, giving [b,
        // a].
        if (entry == mFirst) {
            return;
        }
        if (entry.prev != null)
            entry.prev.next = entry.next;
        if (entry.next != null) {
            entry.next.prev = entry.prev;
        }
        // mLast has to step back here, before the relink, or it would still name the entry that is
        // about to become the head.
        if (mLast == entry) {
            mLast = entry.prev;
        }
        if (mFirst != null) {
            entry.next = mFirst;
            mFirst.prev = entry;
        }
        mFirst = entry;
        entry.prev = null;
        // True only when the list was empty, so a single entry is both head and tail.
        if (mLast == null) {
            mLast = mFirst;
        }
    }

    /**
     * 从序列化流中反序列化读进来
     *
     * @param s 输入流
     */
    private void readObject(ObjectInputStream s)
            throws IOException, ClassNotFoundException {
        // The table and its entries come back through defaultReadObject. Java serialization keeps
        // object identity within one stream, so the Entry objects read below are the ones held in
        // mNodes, and setting their links rebuilds the list.
        s.defaultReadObject();
        mFirst = (Entry) s.readObject();
        mLast = (Entry) s.readObject();
        int size = s.readInt();
        for (int i = 0; i < size; i++) {
            Object key = s.readObject();
            Entry prev = (Entry) s.readObject();
            Entry next = (Entry) s.readObject();
            ((Entry) mNodes.get(key)).prev = prev;
            ((Entry) mNodes.get(key)).next = next;
        }
    }

    /**
     * 移除最后一个节点
     */
    private void removeLast() {
        // Only unlinks. Removing the key from mNodes and keeping mCurrentSize are up to the
        // caller, as put does. When the tail is the only entry, the list becomes empty.
        if (mLast != null) {
            if (mLast.prev != null)
                mLast.prev.next = null;
            else
                mFirst = null;
            mLast = mLast.prev;
        }
    }

    /**
     * 序列化写出
     *
     * @param s 输出流
     */
    private synchronized void writeObject(ObjectOutputStream s)
            throws IOException {
        s.defaultWriteObject();
        s.writeObject(mFirst);
        s.writeObject(mLast);
        s.writeInt(mNodes.size());
        // Each key is followed by its entry's prev and next, the same order readObject reads them
        // back in.
        for (Iterator i = mNodes.keySet().iterator(); i.hasNext(); ) {
            Object key = i.next();
            s.writeObject(key);
            s.writeObject(((Entry) mNodes.get(key)).prev);
            s.writeObject(((Entry) mNodes.get(key)).next);
        }
    }

    /**
     * @Title: clear
     * @Description: 清除缓存
     */
    public void clear() {
        this.mFirst = null;
        this.mLast = null;
        mCurrentSize = 0;
        mNodes.clear();
    }

    /**
     * 获得节点
     *
     * @param key 节点中存放的键值对的键值
     * @return 返回节点
     */
    public Entry get(Object key) {
        Entry element = (Entry) mNodes.get(key);
        if (element != null) {
            moveToHead(element);
            return element;
        }
        return null;
    }

    /**
     * 返回所有key的数组
     *
     * @param keyArr keyArr起到类型分配的作用
     * @return key数组
     */
    public Object[] getKeys(Object[] keyArr) {
        Object ret = null;
        Entry node = null;
        int i = 0;
        int len = mNodes.size();
        // When keyArr has the wrong length, a new array of its component type and the table's size
        // is made, so passing new String[0] yields a String[] of every key. Keys are filled from
        // the head, so the most recently used one lands at index 0.
        if (keyArr.length != len) {
            ret = Array.newInstance
                    (keyArr.getClass().getComponentType(), len);
        } else {
            ret = keyArr;
        }
        for (node = mFirst; node != null; node = node.next) {
            ((Object[]) ret)[i] = node.key;
            i++;
        }
        return (Object[]) ret;
    }

    /**
     * @param key   节点中存放的键值对的键值
     * @param value 节点中存放的键值对的value值
     */
    public void put(Object key, Object value) {
        Entry entry = (Entry) mNodes.get(key);
        if (entry == null) {
            // Example with size 2: put a, then put b gives [b, a] with count 2. put c finds the
            // count not below 2, drops a from the table and the list, and puts c at the head,
            // giving [c, b] with the count unchanged.
            if (mCurrentSize >= mCacheSize) {
                mNodes.remove(this.mLast.key);
                removeLast();
            } else {
                mCurrentSize++;
            }
            entry = new Entry();
            entry.key = key;
        }
        // An existing key keeps its entry; only its value is replaced before it moves to the head.
        entry.value = value;
        moveToHead(entry);
        mNodes.put(key, entry);
    }

    /**
     * 移除一个节点
     *
     * @param key 节点中存放的键值对的键值
     */
    public void remove(Object key) {
        Entry entry = (Entry) mNodes.get(key);
        if (entry != null) {
            if (entry.prev != null)
                entry.prev.next = entry.next;
            if (entry.next != null)
                entry.next.prev = entry.prev;
            if (mLast == entry)
                mLast = entry.prev;
            if (mFirst == entry)
                mFirst = entry.next;
            // The count drops only when the key was present; the table removal below is harmless
            // for an absent key.
            mCurrentSize--;
        }
        mNodes.remove(key);
    }
}
