package detector;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Detects barcodes framed by a start and a stop pattern in an image.
 */
public final class PatternDetector {

    /**
     * Detects barcodes in an image.
     *
     * @param image      image to detect codes in
     * @param hints      not used
     * @param tall       whether more than one barcode should be looked for
     * @return {@link DetectorResult} holding the matrix and the corner points of each barcode found
     */
    public static DetectorResult detect(BinaryBitmap image, Map<DecodeHintType, ?> hints, boolean tall)
            throws NotFoundException {

        BitMatrix matrix = image.getBlackMatrix();
        // findCandidates scans down to the last row, so an empty list means no pattern anywhere.
        List<ResultPoint[]> patterns = findCandidates(tall, matrix);

        // Nothing found: search again in a rotated copy of the matrix.
        if (patterns.isEmpty()) {
            matrix = matrix.clone();
            matrix.rotate180();
            patterns = findCandidates(tall, matrix);
        }

        // After the second search, the matrix is the rotated one, so the corner points are in its
        // coordinates.
        return new DetectorResult(matrix, patterns);
    }

    public static List<ResultPoint[]> findCandidates(boolean tall, BitMatrix matrix) {
        List<ResultPoint[]> patterns = new ArrayList<ResultPoint[]>();
        int y = 0;
        int x = 0;
        boolean found = false;
        while (y < matrix.getHeight()) {
            ResultPoint[] mid = findPatternSet(matrix, y, x);
            // Neither the start pattern's top-left nor the stop pattern's bottom-right was found.
            // If nothing has been found since the last skip, the remaining rows hold no more
            // codes.
            if (mid[0] == null && mid[3] == null) {
                if (!found) {
                    break;
                }
                // Skip below the patterns found so far and scan the next band from the left edge.
                found = false;
                x = 0;
                for (ResultPoint[] pattern : patterns) {
                    if (pattern[1] != null) {
                        // Slots 1 and 3 are the bottom corners, so y ends at the lowest bottom
                        // edge found so far.
                        y = (int) Math.max(y, pattern[1].getY());
                    }
                    if (pattern[3] != null) {
                        y = Math.max(y, (int) pattern[3].getY());
                    }
                }
                y += SEARCH_STEP;
                continue;
            }
            found = true;
            patterns.add(mid);
            if (!tall) {
                break;
            }
            // Look for further codes to the right of the one just found
            if (mid[2] != null) {
                x = (int) mid[2].getX();
                y = (int) mid[2].getY();
            } else {
                x = (int) mid[4].getX();
                y = (int) mid[4].getY();
            }
        }
        return patterns;
    }

    /**
     * Looks for the start pattern and then for the stop pattern, beginning at the given row and column.
     *
     * @param matrix  the image to search
     * @param minY    first row to be searched
     * @param minX    first column to be searched
     * @return eight corner points; slots stay null where nothing was found
     */
    public static ResultPoint[] findPatternSet(BitMatrix matrix, int minY, int minX) {
        int maxY = matrix.getHeight();
        int maxX = matrix.getWidth();
        ResultPoint[] result = new ResultPoint[8];

        ResultPoint[] left = findCorners(matrix, maxY, maxX, minY, minX, ROW_PATTERN);
        placeInto(result, left, LEFT_SLOTS);

        // Search for the stop pattern from where the start pattern was found
        if (result[4] != null) {
            minX = (int) result[4].getX();
            minY = (int) result[4].getY();
        }
        ResultPoint[] right = findCorners(matrix, maxY, maxX, minY, minX, COLUMN_PATTERN);
        placeInto(result, right, RIGHT_SLOTS);
        return result;
    }

    public static void placeInto(ResultPoint[] result, ResultPoint[] corner, int[] slots) {
        for (int i = 0; i < slots.length; ++i)
            result[slots[i]] = corner[i];
    }

    public static final int[] COLUMN_PATTERN = { 7, 1, 1, 3, 1, 1, 1, 2, 1 };
    public static final int[] ROW_PATTERN = { 8, 1, 1, 1, 1, 1, 1, 3 };

    /**
     * findCorners returns top-left, top-right, bottom-left, bottom-right. The start pattern fills
     * slots 0, 4, 1 and 5, and the stop pattern fills 6, 2, 7 and 3, so 0/1 and 2/3 are the outer
     * left and right edges, top then bottom.
     */
    public static final int[] LEFT_SLOTS = { 0, 4, 1, 5 };
    public static final int[] RIGHT_SLOTS = { 6, 2, 7, 3 };

    /**
     * Finds the top and bottom rows over which the pattern continues.
     *
     * @return the corners top-left, top-right, bottom-left, bottom-right; all null if the pattern spans too few rows
     */
    public static ResultPoint[] findCorners(BitMatrix matrix, int maxY, int maxX, int minY, int minX,
            int[] patternRun) {

        ResultPoint[] corners = new ResultPoint[4];
        int[] runs = new int[patternRun.length];
        boolean found = false;
        // Rows are sampled every SEARCH_STEP rows. The first hit is then walked up one row at a
        // time to the topmost row that still matches.
        for (; minY < maxY; minY += SEARCH_STEP) {
            int[] lastMatch = findRun(matrix, minX, minY, maxX, patternRun, runs);
            if (lastMatch != null) {
                // Move up while the pattern is still found
                while (minY > 0) {
                    int[] previous = findRun(matrix, minX, --minY, maxX, patternRun, runs);
                    if (previous == null) {
                        minY++;
                        break;
                    }
                    lastMatch = previous;
                }
                corners[0] = new ResultPoint(lastMatch[0], minY);
                corners[1] = new ResultPoint(lastMatch[1], minY);
                found = true;
                break;
            }
        }
        int y = minY + 1;
        if (found) {
            int gap = 0; // Allow breaks up to gap lines
            int[] rightPoints = new int[] { (int) corners[0].getX(), (int) corners[1].getX() };
            for (; y < maxY; ++y) {
                // Each row must keep both edges within BAR_STEP pixels of the last match, or it
                // counts as a miss.
                int[] match = findRun(matrix, rightPoints[0], y, maxX, patternRun, runs);
                if (match != null && Math.abs(rightPoints[0] - match[0]) < BAR_STEP
                        && Math.abs(rightPoints[1] - match[1]) < BAR_STEP) {
                    rightPoints = match;
                    gap = 0;
                } else {
                    // Up to 26 consecutive missed rows are bridged. The 27th ends the scan.
                    if (gap > MAX_SKIPPED)
                        break;
                    gap++;
                }
            }
            // This steps back to the last matching row. Example: last match at row 100 and misses
            // on rows 101 to 127 give y = 127 - 27 = 100.
            y -= gap + 1;
            corners[2] = new ResultPoint(rightPoints[0], y);
            corners[3] = new ResultPoint(rightPoints[1], y);
        }

        // If nothing was found, y - minY is 1, so the corners stay null. A match spanning rows 40
        // to 48 gives 8 and is dropped too.
        if (y - minY < MIN_SPAN) {
            Arrays.fill(corners, null);
        }

        return corners;
    }

    // Finds a run of black and white bars matching patternRun in row y, starting at minX and going right.
    // Returns the start and end column of the run, or null.
    public static int[] findRun(BitMatrix matrix, int minX, int y, int maxX, int[] patternRun, int[] runCount) {
        Arrays.fill(runCount, 0, runCount.length, 0);
        int x = minX;
        int drift = 0;
        // Back up a little to start at the beginning of a black run
        while (matrix.get(x, y) && x > 0 && drift++ < MIN_SKIPPED) {
            x--;
        }
        int runlen = patternRun.length;
        int patternStart = x;
        int run = 0;
        boolean isWhite = false;
        for (; x < maxX; ++x) {
            // Run indices alternate colours. Starting on white leaves run 0 empty.
            if (matrix.get(x, y) != isWhite) {
                ++runCount[run];
            } else {
                if (run == runlen - 1) {
                    if (patternVariance(runCount, patternRun) < MAX_AVG_VARIANCE) {
                        // x is the first pixel past the last run.
                        return new int[] { patternStart, x };
                    }
                    // A full set that does not match drops its first black and white run and keeps
                    // the rest, so matching slides right one bar pair at a time.
                    patternStart += runCount[0] + runCount[1]; // Throw away first two
                    System.arraycopy(runCount, 2, runCount, 0, run - 1); // Do a manual shift over
                    runCount[run - 1] = 0;
                    runCount[run] = 0;
                    --run;
                } else {
                    ++run;
                }

                // Count black/white runs
                runCount[run] = 1;
                isWhite = !isWhite;
            }
        }
        if (run == runlen - 1 && patternVariance(runCount, patternRun) < MAX_AVG_VARIANCE) {
            // At the row end, the last run stops at column maxX - 1.
            return new int[] { patternStart, x - 1 };
        }
        return null;
    }

    /**
     * Determines how closely a set of observed counts of runs of black/white
     * values matches a given target pattern. This is reported as the ratio of
     * the total variance from the expected pattern proportions across all
     * pattern elements, to the total of the observed counts.
     *
     * @param counters
     *            observed counters
     * @param pattern
     *            expected pattern
     * @return ratio of total variance between counters and pattern compared to
     *         total observed count
     */
    public static float patternVariance(int[] counters, int[] pattern) {
        // Only the first counters.length entries of pattern are read, so pattern must be at least
        // that long.
        int patternLength = counters.length;
        int total = 0;
        int patternElementSum = 0;
        for (int i = 0; i < patternLength; i++) {
            total += counters[i];
            patternElementSum += pattern[i];
        }
        // If we don't even have one pixel per unit of bar width, assume this
        // is too small to reliably match, so fail:
        if (total < patternElementSum) {
            return Float.POSITIVE_INFINITY;
        }
        // Scale up patternElementWidth so that it's in the same scale as
        // total, and we can tell how much of one element each counter
        // represents:
        final float unitBarWidth = (float) total / patternElementSum;
        final float maxIndividualVariance = MAX_INDIVIDUAL_VARIANCE * unitBarWidth;

        float totalVariance = 0.0f;
        for (int x = 0; x < patternLength; x++) {
            int counter = counters[x];
            final float scaledPattern = pattern[x] * unitBarWidth;
            float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        // Callers accept the result only below MAX_AVG_VARIANCE.
        return totalVariance / total;
    }

    /**
     * Maximum variance of a single bar, relative to the unit bar width.
     */
    public static final float MAX_INDIVIDUAL_VARIANCE = 0.8f;
    /**
     * Determines when a value set matches the current scan by being within this
     * proportion of variation from the expected pattern proportions.
     */
    public static final float MAX_AVG_VARIANCE = 0.42f;
    /**
     * Minimum number of rows a pattern has to span
     */
    public static final int MIN_SPAN = 10;
    /**
     * Any more than this many skipped rows ends the pattern
     */
    public static final int MAX_SKIPPED = 25;
    /**
     * Maximum number of pixels to step back to reach the start of a black run
     */
    public static final int MIN_SKIPPED = 3;
    /**
     * Number of rows to step between scans
     */
    public static final int SEARCH_STEP = 5;

    /**
     * Maximum drift in pixels of the pattern edges from one row to the next
     */
    public static final int BAR_STEP = 5;
}
