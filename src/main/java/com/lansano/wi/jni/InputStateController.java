package com.lansano.wi.jni;

/**
 * Native input state: 0 full pinyin, 1 nine keys, 2 handwriting. The candidates are those of the
 * engine of the current state (none for handwriting); clear and reset empty that engine's input.
 * The native library must be loaded before the first call.
 */
public final class InputStateController {
    public native static int getInputMode();
    public native static int getInputStatus();
    public native static void setInputStatus(int status);
    public native static void setKeyboardMode(int mode);
    public native static void clear();
    public native static void reset();
    public native static void refresh();
    public native static String getCandidate(int index);
    public native static int getCandidateCount();
}
