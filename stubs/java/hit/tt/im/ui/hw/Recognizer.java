package hit.tt.im.ui.hw;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * Stand-in for the handwriting recognition engine (a native library that no registry serves). It
 * recognizes the few characters made only of straight strokes from the directions of the strokes
 * given: 一 丨 二 十 三 干 王 and their like, by the sequence of horizontal (H) and vertical (V)
 * strokes, and answers other strokes with the nearest of them. Its two model files hold those characters, a line "SEQUENCE CHARACTER" each; the range
 * is accepted and not used.
 */
public final class Recognizer {

    private static final ArrayList<String[]> CHARACTERS = new ArrayList<String[]>();

    private static final ArrayList<int[]> points = new ArrayList<int[]>();
    private static final StringBuilder strokes = new StringBuilder();
    private static final ArrayList<String> candidates = new ArrayList<String>();
    private static int strokeStart;

    private Recognizer() {
    }

    public static void initialize(String modelPath, String languageModelPath, byte group) {
        resetPoints();
        CHARACTERS.clear();
        try {
            for (String path : new String[] { modelPath, languageModelPath }) {
                for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
                    if (line.contains(" ")) {
                        CHARACTERS.add(line.trim().split(" +", 2));
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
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

    /**
     * Ranks the known characters by how close their strokes are to those written: the fewest
     * strokes to change, add or drop, the model's order among equals. Any strokes give candidates.
     */
    public static void recognize() {
        candidates.clear();
        final String sequence = strokes.toString();
        ArrayList<String[]> ranked = new ArrayList<String[]>(CHARACTERS);
        ranked.sort(Comparator.comparingInt(character -> distance(character[0], sequence)));
        for (String[] character : ranked) {
            if (!candidates.contains(character[1])) {
                candidates.add(character[1]);
            }
        }
    }

    /** The edit distance between two stroke sequences. */
    private static int distance(String a, String b) {
        int[] row = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) {
            row[j] = j;
        }
        for (int i = 1; i <= a.length(); i++) {
            int diagonal = row[0];
            row[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int above = row[j];
                row[j] = Math.min(Math.min(row[j] + 1, row[j - 1] + 1),
                        diagonal + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1));
                diagonal = above;
            }
        }
        return row[b.length()];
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
