/*
 * Appends grow the backing array as needed; clear only resets the count, keeping the array for
 * reuse.
 */
package com.lansano.wi.util.datastruct;

import java.util.Arrays;

/**
 * A growing list of ints without boxing.
 */
public class IntArrayList {

    private int[] values;
    private int size;

    public IntArrayList(int capacity) {
        values = new int[capacity];
    }

    public void add(int value) {
        if (size == values.length) {
            // Growing to size*2+1 works from a capacity of 0 too: 0, 1, 3, 7.
            values = Arrays.copyOf(values, size * 2 + 1);
        }
        values[size++] = value;
    }

    public int get(int index) {
        if (index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return values[index];
    }

    public int size() {
        return size;
    }

    public void clear() {
        size = 0;
    }
}
