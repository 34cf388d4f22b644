/*
 * Static bridge to the native handwriting Recognizer. It loads two model files from the app's
 * files directory, takes stroke points, and commits the first recognized candidate through the
 * keyboard manager's input interface. All state is static and shared by every caller. bind has to
 * run first: initRecognizer reads the bound context and commitBestCandidate reads the bound
 * global, and either throws NullPointerException while its field is unset.
 */
package com.lansano.wi.jni;

import android.content.Context;

import hit.tt.im.ui.hw.Recognizer;

import java.util.ArrayList;

public class HandwritingRecognizer {
    private static com.lansano.ime.GlobalContext global;
    private static Context context;
    /**
     * A raw list, holding Strings, that commitBestCandidate clears and refills and clearCandidates
     * empties.
     */
    private static ArrayList candidates = new ArrayList();

    public static void initRecognizer(byte group, byte candidatesNumber) {
        // Each model path is the files directory plus a fixed file name. The group and candidate
        // count are passed to the native side unchanged.
        Recognizer.initialize(context.getFilesDir() + "/HitCMinOne_Uni", context.getFilesDir() + "/HitLM2_Uni", group);
        Recognizer.setRecognizeRange(candidatesNumber);
    }

    /**
     * Steps run in a fixed order: recognize, prepare, copy the candidates, commit the first one
     * (nothing when there is none), then reset. The reset comes last so the next character starts
     * with no points.
     */
    public static void commitBestCandidate(int count) {
        Recognizer.recognize();
        Recognizer.prepareCandidates(count);
        candidates.clear();
        int total = Recognizer.getCandidatesTotal();
        for (int i = 0; i < total; i++) {
            candidates.add(new String(Recognizer.getCandidateItem(i)));
        }
        if (!candidates.isEmpty())
            global.getKeyboardManager().getInputInterface().commitStringToScreen((String) candidates.get(0));
        Recognizer.resetPoints();
    }

    public static void addPoint(int x, int y) {
        Recognizer.addPoint(x, y);
    }

    public static void bind(Context context, com.lansano.ime.GlobalContext global) {
        HandwritingRecognizer.context = context;
        HandwritingRecognizer.global = global;
    }

    public static void finishStroke() {
        Recognizer.finishStroke();
    }

    /**
     * Returns the shared list itself, so a caller sees later refills and clears.
     */
    public static ArrayList getCandidates() {
        return candidates;
    }

    public static void clearCandidates() {
        candidates.clear();
    }

    public static void terminateRecognizer() {
        Recognizer.terminate();
    }

}
