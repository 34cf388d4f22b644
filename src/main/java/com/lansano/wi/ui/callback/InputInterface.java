package com.lansano.wi.ui.callback;

/**
 * What the keyboard does to the editor: commit text, delete, move the cursor, use the clipboard.
 */
public interface InputInterface {
    void commitPairSymbolToScreen(String symbol);
    void commitStringToScreen(String text);
    void commitTencentEmoji(int emojiGroup, int position);
    void copy();
    void cut();
    void delete();
    void deleteAllLeft();
    void deleteForHandWriting();
    void enter();
    void moveCursorDown();
    void moveCursorLeft(boolean select);
    void moveCursorRight(boolean select);
    void moveCursorToHead();
    void moveCursorToTail();
    void moveCursorUp();
    void paste();
    void replaceLastTextWith(String text, String replaceTo);
    void restoreDeletedCharacters();
    void selectAll();
    void shiftDown();
    void shiftUp();
}
