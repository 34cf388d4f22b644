package hit.tt.im.ui.hw;

import java.util.ArrayList;

/**
 * Stand-in for the handwriting recognition engine (a native library that no registry serves). It
 * recognizes the few characters made only of straight strokes from the directions of the strokes
 * given: 一 丨 二 十 三 干 王 and their like, by the sequence of horizontal (H) and vertical (V)
 * strokes. The model files and range are accepted and not read.
 */
public final class Recognizer {

    private static final String[][] CHARACTERS = {
            { "H", "一" }, { "V", "丨" }, { "HH", "二" }, { "HV", "十" }, { "VH", "上" },
            { "HHH", "三" }, { "HHV", "干" }, { "HVH", "土" }, { "VHH", "上" }, { "HHVH", "王" },
            { "HVHH", "王" }, { "VHV", "山" } };

    private static final ArrayList<int[]> points = new ArrayList<int[]>();
    private static final StringBuilder strokes = new StringBuilder();
    private static final ArrayList<String> candidates = new ArrayList<String>();
    private static int strokeStart;

    private Recognizer() {
    }

    public static void initialize(String modelPath, String languageModelPath, byte group) {
        resetPoints();
    }

    public static void setRecognizeRange(byte range) {
    }

    public static void addPoint(int x, int y) {
        points.add(new int[] { x, y });
    }

    /** Ends a stroke: it counts as horizontal or vertical by its longer extent. */
    public static void finishStroke() {
        if (points.size() > strokeStart) {
            int[] first = points.get(strokeStart);
            int[] last = points.get(points.size() - 1);
            strokes.append(Math.abs(last[0] - first[0]) >= Math.abs(last[1] - first[1]) ? 'H' : 'V');
        }
        strokeStart = points.size();
    }

    public static void recognize() {
        candidates.clear();
        String sequence = strokes.toString();
        for (String[] character : CHARACTERS) {
            if (character[0].equals(sequence) && !candidates.contains(character[1])) {
                candidates.add(character[1]);
            }
        }
        for (String[] character : CHARACTERS) {
            if (character[0].length() == sequence.length() && !candidates.contains(character[1])) {
                candidates.add(character[1]);
            }
        }
    }

    public static void prepareCandidates(int count) {
        while (candidates.size() > count) {
            candidates.remove(candidates.size() - 1);
        }
    }

    public static int getCandidatesTotal() {
        return candidates.size();
    }

    public static char[] getCandidateItem(int index) {
        return candidates.get(index).toCharArray();
    }

    public static void resetPoints() {
        points.clear();
        strokes.setLength(0);
        strokeStart = 0;
    }

    public static void terminate() {
        resetPoints();
        candidates.clear();
    }
}
