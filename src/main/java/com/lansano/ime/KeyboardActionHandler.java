/*
 * Turns editing actions from the keyboard UI into calls on the editor's current InputConnection,
 * or into key events sent through SoftKeyboard. Each method fetches the connection again when
 * called, and most do nothing when it is null. delete and deleteAllLeft push the text they are
 * about to remove into DeletedTextHistory, and restoreDeletedCharacters commits back whatever that
 * history pops. In input mode 2, both delete methods also reset InputStateController and the
 * handwriting candidates first. Emoji commits pick a path from the editor's package name: a direct
 * commit, a clipboard paste, or a toast.
 */
package com.lansano.ime;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Toast;

import com.lansano.wi.function.InputStateManager;
import com.lansano.wi.function.emoji.QqEmojiTable;
import com.lansano.wi.function.emoji.WeChatEmojiTable;
import com.lansano.wi.function.history.DeletedTextHistory;
import com.lansano.wi.jni.HandwritingRecognizer;
import com.lansano.wi.jni.InputStateController;
import com.lansano.wi.ui.callback.InputInterface;

class KeyboardActionHandler implements InputInterface {
    final SoftKeyboard keyboard;
    /**
     * MIME type list for the ClipData built in commitTencentEmoji. The constructor sets it once to
     * a single-entry array, and no shown code changes it afterwards.
     */
    private String[] mimeTypes;

    KeyboardActionHandler(SoftKeyboard softKeyboard) {
        this.keyboard = softKeyboard;
        this.mimeTypes = new String[]{""};
    }

    @Override
    public void commitPairSymbolToScreen(String str) {
        if (str != null) {
            InputConnection currentInputConnection = this.keyboard.getCurrentInputConnection();
            if (currentInputConnection != null) {
                currentInputConnection.commitText(str, 1);
                // Any string longer than one character counts as a pair. commitText with 1 leaves
                // the cursor after the text, so one left step lands inside only when the closing
                // part is one character: "()" ends as "(|)".
                if (str.length() > 1) {
                    // place the cursor between the paired symbols
                    this.keyboard.sendDownUpKeyEvents(KeyEvent.KEYCODE_DPAD_LEFT);
                }
            }
        }
    }

    @Override
    public void commitStringToScreen(String str) {
        if (str != null) {
            // The committed flag is set before the connection is checked, so it is set even when
            // no text reaches the editor.
            InputStateManager stateManager = InputStateManager.getInstance();
            if (stateManager.isEnabled() && stateManager.isActive()) {
                stateManager.setCommitted(true);
            }
            InputConnection currentInputConnection = this.keyboard.getCurrentInputConnection();
            if (currentInputConnection != null) {
                currentInputConnection.commitText(str, 1);
            }
        }
    }

    @Override
    public void commitTencentEmoji(int emojiGroup, int position) {
        // Both arguments are 1-based and become 0-based table indexes. Groups 1 to 8 and positions
        // 1 to 21 are accepted, so (1, 1) reads codes[0][0]. Any value outside those ranges
        // returns without doing anything.
        int group = emojiGroup - 1;
        position -= 1;
        if (position <= 20 && position >= 0 && group >= 0 && group <= 7) {
            InputConnection currentInputConnection = this.keyboard.getCurrentInputConnection();
            EditorInfo currentInputEditorInfo = this.keyboard.getCurrentInputEditorInfo();
            if (currentInputConnection != null) {
                String content;
                // The editor's package name picks the path. The first package gets the code
                // through commitText, the second gets it through a clipboard paste, and any other
                // package only gets a toast.
                if ("com.tencent.mobileqq".equals(currentInputEditorInfo.packageName)) {
                    content = QqEmojiTable.codes[group][position];
                    currentInputConnection.commitText(content, 1);
                } else if ("com.tencent.mm".equals(currentInputEditorInfo.packageName)) {
                    ClipboardManager clipboardManager = (ClipboardManager) this.keyboard.getSystemService(Context.CLIPBOARD_SERVICE);
                    // In the second package only groups 1 to 6 (group from 0 to 5) can be used.
                    // Groups 7 and 8 only show a toast.
                    if (group > 5) {
                        Toast.makeText(this.keyboard, "此qq表情仅可在手机qq中使用", Toast.LENGTH_SHORT).show();
                    } else {
                        // emoji code is pasted through the clipboard
                        content = WeChatEmojiTable.codes[group][position];
                        // The clip replaces what was on the clipboard, so the emoji code is still
                        // there after the paste.
                        clipboardManager.setPrimaryClip(new ClipData("", this.mimeTypes, new ClipData.Item(content)));
                        // The clip has to be set before this paste so that the editor inserts the
                        // emoji code.
                        currentInputConnection.performContextMenuAction(android.R.id.paste);
                    }
                } else {
                    Toast.makeText(this.keyboard, "qq表情仅可在微信和qq中使用", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void copy() {
        InputConnection currentInputConnection = this.keyboard.getCurrentInputConnection();
        if (currentInputConnection != null) {
            // The editor acts on its own current selection.
            currentInputConnection.performContextMenuAction(android.R.id.copy);
        }
    }

    @Override
    public void cut() {
        InputConnection currentInputConnection = this.keyboard.getCurrentInputConnection();
        if (currentInputConnection != null) {
            currentInputConnection.performContextMenuAction(android.R.id.cut);
        }
    }

    @Override
    public void delete() {
        InputConnection currentInputConnection = this.keyboard.getCurrentInputConnection();
        if (currentInputConnection != null) {
            DeletedTextHistory history = DeletedTextHistory.getInstance();
            // Both values are read before DEL is sent, while the text is still present. A
            // non-empty selection is recorded in preference to the single character before the
            // cursor. When both are empty, nothing is pushed.
            CharSequence selectedText = currentInputConnection.getSelectedText(0);
            CharSequence textBeforeCursor = currentInputConnection.getTextBeforeCursor(1, 0);
            if (selectedText != null && selectedText.length() > 0) {
                history.push(selectedText);
            } else if (textBeforeCursor != null && textBeforeCursor.length() > 0) {
                history.push(textBeforeCursor);
            }
        }
        // In input mode 2 the pending state and handwriting candidates are cleared. The keyboard
        // mode becomes 0 for QK_CHINESE and 1 for NK_CHINESE, and other keyboards keep their mode.
        // refresh runs last, after the mode is set.
        if (InputStateController.getInputMode() == 2) {
            InputStateController.clear();
            HandwritingRecognizer.clearCandidates();
            switch (this.keyboard.global.getKeyboardManager().getCurrentKeyboard().getKeyboardName()) {
                case QK_CHINESE:
                    InputStateController.setKeyboardMode(0);
                    break;
                case NK_CHINESE:
                    InputStateController.setKeyboardMode(1);
                    break;
                default:
                    break;
            }
            InputStateController.refresh();
        }
        // The delete key is sent even when there is no connection.
        this.keyboard.sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL);
    }

    @Override
    public void deleteAllLeft() {
        // Uses the same mode-2 reset as delete, but here it runs before the connection is fetched
        // and runs even when there is no connection.
        if (InputStateController.getInputMode() == 2) {
            InputStateController.clear();
            HandwritingRecognizer.clearCandidates();
            switch (this.keyboard.global.getKeyboardManager().getCurrentKeyboard().getKeyboardName()) {
                case QK_CHINESE:
                    InputStateController.setKeyboardMode(0);
                    break;
                case NK_CHINESE:
                    InputStateController.setKeyboardMode(1);
                    break;
                default:
                    break;
            }
            InputStateController.refresh();
        }
        InputConnection currentInputConnection = this.keyboard.getCurrentInputConnection();
        if (currentInputConnection != null) {
            DeletedTextHistory history = DeletedTextHistory.getInstance();
            // Integer.MAX_VALUE asks for all the text before the cursor. It is pushed as one
            // entry, so a single restoreDeletedCharacters puts the whole block back. The read
            // happens before deleteSurroundingText removes that same span.
            CharSequence textBeforeCursor = currentInputConnection.getTextBeforeCursor(Integer.MAX_VALUE, 0);
            if (textBeforeCursor != null && textBeforeCursor.length() > 0) {
                history.push(textBeforeCursor);
            }
            currentInputConnection.deleteSurroundingText(Integer.MAX_VALUE, 0);
        }
    }

    @Override
    public void deleteForHandWriting() {
        InputConnection currentInputConnection = this.keyboard.getCurrentInputConnection();
        if (currentInputConnection != null) {
            // Removes as many characters before the cursor as the first handwriting candidate has.
            // A 2-character candidate removes 2 characters, and the candidate list must hold at
            // least one entry.
            currentInputConnection.deleteSurroundingText(((String) HandwritingRecognizer.getCandidates().get(0)).length(), 0);
        }
    }

    @Override
    public void enter() {
        InputConnection currentInputConnection = this.keyboard.getCurrentInputConnection();
        EditorInfo currentInputEditorInfo = this.keyboard.getCurrentInputEditorInfo();
        if (!(currentInputConnection == null || currentInputEditorInfo == null)) {
            // Keeping the flag bit pushes the value above IME_ACTION_DONE, so an editor that sets
            // the flag gets a plain Enter key. Actions GO, SEARCH, SEND, NEXT and DONE are
            // performed instead of Enter.
            int action = currentInputEditorInfo.imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            switch (action) {
                case EditorInfo.IME_ACTION_GO:
                case EditorInfo.IME_ACTION_SEARCH:
                case EditorInfo.IME_ACTION_SEND:
                case EditorInfo.IME_ACTION_NEXT:
                case EditorInfo.IME_ACTION_DONE:
                    // The masked value is passed back unchanged, so the editor receives its own
                    // declared action.
                    currentInputConnection.performEditorAction(action);
                    return;
                default:
                    break;
            }
        }
        // The Enter key is used for any other action, and also when the connection or the editor
        // info is missing.
        this.keyboard.sendDownUpKeyEvents(KeyEvent.KEYCODE_ENTER);
    }

    @Override
    public void moveCursorDown() {
        InputConnection currentInputConnection = this.keyboard.getCurrentInputConnection();
        if (currentInputConnection != null) {
            // Stepping down is skipped when nothing follows the cursor. moveCursorUp checks the
            // text before the cursor instead.
            CharSequence textAfterCursor = currentInputConnection.getTextAfterCursor(1, 0);
            if (!(textAfterCursor == null || textAfterCursor.length() == 0)) {
                this.keyboard.sendDownUpKeyEvents(KeyEvent.KEYCODE_DPAD_DOWN);
            }
        }
    }

    @Override
    public void moveCursorLeft(boolean select) {
        InputConnection currentInputConnection = this.keyboard.getCurrentInputConnection();
        if (currentInputConnection != null) {
            CharSequence textBeforeCursor = currentInputConnection.getTextBeforeCursor(1, 0);
            if (!(textBeforeCursor == null || textBeforeCursor.length() == 0)) {
                // When select is true, the step is wrapped in shift down and shift up, which extends
                // the selection instead of only moving the cursor.
                if (select) {
                    // The shift events go straight through the connection, while the arrow key
                    // goes through SoftKeyboard.sendDownUpKeyEvents.
                    currentInputConnection.sendKeyEvent(SoftKeyboard.SHIFT_DOWN_EVENT);
                }
                this.keyboard.sendDownUpKeyEvents(KeyEvent.KEYCODE_DPAD_LEFT);
                if (select) {
                    currentInputConnection.sendKeyEvent(SoftKeyboard.SHIFT_UP_EVENT);
                }
            }
        }
    }

    @Override
    public void moveCursorRight(boolean select) {
        InputConnection currentInputConnection = this.keyboard.getCurrentInputConnection();
        if (currentInputConnection != null) {
            // Mirrors moveCursorLeft, but it checks the character after the cursor, so at the end
            // of the text no key is sent.
            CharSequence textAfterCursor = currentInputConnection.getTextAfterCursor(1, 0);
            if (!(textAfterCursor == null || textAfterCursor.length() == 0)) {
                if (select) {
                    currentInputConnection.sendKeyEvent(SoftKeyboard.SHIFT_DOWN_EVENT);
                }
                this.keyboard.sendDownUpKeyEvents(KeyEvent.KEYCODE_DPAD_RIGHT);
                if (select) {
                    currentInputConnection.sendKeyEvent(SoftKeyboard.SHIFT_UP_EVENT);
                }
            }
        }
    }

    @Override
    public void moveCursorToHead() {
        // The home and end keys are sent without checking for a connection.
        this.keyboard.sendDownUpKeyEvents(KeyEvent.KEYCODE_MOVE_HOME);
    }

    @Override
    public void moveCursorToTail() {
        this.keyboard.sendDownUpKeyEvents(KeyEvent.KEYCODE_MOVE_END);
    }

    @Override
    public void moveCursorUp() {
        InputConnection currentInputConnection = this.keyboard.getCurrentInputConnection();
        if (currentInputConnection != null) {
            CharSequence textBeforeCursor = currentInputConnection.getTextBeforeCursor(1, 0);
            if (!(textBeforeCursor == null || textBeforeCursor.length() == 0)) {
                this.keyboard.sendDownUpKeyEvents(KeyEvent.KEYCODE_DPAD_UP);
            }
        }
    }

    @Override
    public void paste() {
        InputConnection currentInputConnection = this.keyboard.getCurrentInputConnection();
        if (currentInputConnection != null) {
            currentInputConnection.performContextMenuAction(android.R.id.paste);
        }
    }

    @Override
    public void replaceLastTextWith(String str, String replaceTo) {
        InputConnection currentInputConnection = this.keyboard.getCurrentInputConnection();
        if (currentInputConnection != null) {
            currentInputConnection.beginBatchEdit();
            // Only the length of str is used, not its content. With str "ni" and replaceTo "你",
            // two characters before the cursor are removed and one is committed. The batch makes
            // the editor apply both changes as one edit.
            currentInputConnection.deleteSurroundingText(str.length(), 0);
            currentInputConnection.commitText(replaceTo, 1);
            currentInputConnection.endBatchEdit();
        }
    }

    @Override
    public final void restoreDeletedCharacters() {
        InputConnection currentInputConnection = this.keyboard.getCurrentInputConnection();
        if (currentInputConnection != null) {
            // pop returning null means there is nothing to restore. Otherwise the text is inserted
            // at the current cursor, not at the place it was removed from.
            CharSequence deletedText = DeletedTextHistory.getInstance().pop();
            if (deletedText != null) {
                currentInputConnection.commitText(deletedText, 1);
            }
        }
    }

    @Override
    public void selectAll() {
        InputConnection currentInputConnection = this.keyboard.getCurrentInputConnection();
        if (currentInputConnection != null) {
            currentInputConnection.performContextMenuAction(android.R.id.selectAll);
        }
    }

    @Override
    public void shiftDown() {
        InputConnection currentInputConnection = this.keyboard.getCurrentInputConnection();
        if (currentInputConnection != null) {
            // shiftDown and shiftUp send their events separately, so the caller decides what
            // happens between them. Only the moveCursor methods pair them around a single step.
            currentInputConnection.sendKeyEvent(SoftKeyboard.SHIFT_DOWN_EVENT);
        }
    }

    @Override
    public void shiftUp() {
        InputConnection currentInputConnection = this.keyboard.getCurrentInputConnection();
        if (currentInputConnection != null) {
            currentInputConnection.sendKeyEvent(SoftKeyboard.SHIFT_UP_EVENT);
        }
    }
}
