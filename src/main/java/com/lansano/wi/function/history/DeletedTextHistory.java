package com.lansano.wi.function.history;

import java.util.ArrayList;

/**
 * The texts deleted from the editor, the latest last, so that they can be restored in reverse
 * order.
 */
public class DeletedTextHistory {

    private static final DeletedTextHistory INSTANCE = new DeletedTextHistory();

    private final ArrayList<CharSequence> deleted = new ArrayList<CharSequence>();

    public static DeletedTextHistory getInstance() {
        return INSTANCE;
    }

    public void push(CharSequence text) {
        deleted.add(text);
    }

    /**
     * Removes and returns the latest deleted text, or null when there is none.
     */
    public CharSequence pop() {
        return deleted.isEmpty() ? null : deleted.remove(deleted.size() - 1);
    }

    public CharSequence getLastDeleted() {
        return deleted.isEmpty() ? null : deleted.get(deleted.size() - 1);
    }
}
