package detector;

import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;

import java.util.List;

/**
 * Encapsulates the result of detecting a barcode in an image. This includes the raw matrix of black/white points in the
 * image and points of interest in the image.
 */

public final class DetectorResult {
    /**
     * The matrix may be a rotated copy of the scanned image. Each list entry holds the eight
     * corner points of one barcode.
     */
    public final BitMatrix matrix;
    public final List<ResultPoint[]> patterns;

    /**
     * Keeps the given references; the list is not copied here.
     */
    public DetectorResult(BitMatrix matrix, List<ResultPoint[]> patterns) {
        this.matrix = matrix;
        this.patterns = patterns;
    }

    public BitMatrix getMatrix() {
        return matrix;
    }

    public List<ResultPoint[]> getPatterns() {
        return patterns;
    }
}
