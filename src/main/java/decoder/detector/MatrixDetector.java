package decoder.detector;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.common.GridSampler;

import com.google.zxing.common.detector.WhiteRectangleDetector;

/**
 * 矩阵码图像定位器
 *
 */
public final class MatrixDetector {


    public final BitMatrix image;
    public final WhiteRectangleDetector finder;

    public MatrixDetector(BitMatrix image) throws NotFoundException {
        this.image = image;
        // Creating the finder can throw NotFoundException, and it passes straight out of this
        // constructor, so no detector is built for such an image.
        this.finder = new WhiteRectangleDetector(image);
    }

    /**
     * <p>Detects a MatrixCode in an image.</p>
     *
     * @return  the sampled bits of the MatrixCode symbol together with its four corners
     * @throws NotFoundException if no MatrixCode can be found
     */
    public DetectorResult detect() throws NotFoundException {

        // Find the corners of the white rectangle around the symbol and put them in order.
        ResultPoint[] patternInfo = finder.detect();
        // Corners are first rotated so the side with the fewest transitions lies between positions
        // 1 and 2, then possibly shifted by one place. The result is read as topLeft, bottomLeft,
        // bottomRight, topRight.
        ResultPoint[] corners = orientCorners(rotateCorners(patternInfo));
        // The right-hand call runs before the store, so findFourthCorner still reads the detected
        // corners[3], and its estimate then replaces it.
        if ((corners[3] = findFourthCorner(corners)) == null)
            throw NotFoundException.getNotFoundInstance();

        // refine the 4 corners
        corners = refineCorners(corners);

        ResultPoint topLeft = corners[0];
        ResultPoint bottomLeft = corners[1];
        ResultPoint bottomRight = corners[2];
        ResultPoint topRight = corners[3];

        // A side crossing n transitions is taken to hold n + 1 modules, rounded up to even. 13
        // transitions give 14, and 14 transitions give 15 and then 16.
        int dimensionTop = countTransitions(topLeft, topRight) + 1;
        int dimensionRight = countTransitions(bottomRight, topRight) + 1;
        if ((dimensionTop & 0x01) == 1) {
            dimensionTop += 1;
        }
        if ((dimensionRight & 0x01) == 1) {
            dimensionRight += 1;
        }

        // Sides within a ratio of 7:4 are treated as a square of the larger size, so 16 and 20
        // both become 20. 12 and 24 stay apart because 4 × 24 is not below 7 × 12.
        if (4 * dimensionTop < 7 * dimensionRight && 4 * dimensionRight < 7 * dimensionTop) {
            dimensionTop = dimensionRight = Math.max(dimensionTop, dimensionRight);
        }

        // dimensionTop is the column count and dimensionRight the row count of the sampled grid.
        BitMatrix bits = MatrixDetector.sampleGrid(image, topLeft, bottomLeft, bottomRight, topRight,
                dimensionTop, dimensionRight);

        return new DetectorResult(bits, new ResultPoint[]{topLeft, bottomLeft, bottomRight, topRight});
    }

    /**
     * Moves the point one pixel away from the given center on both axes.
     */
    public static ResultPoint pushOutward(ResultPoint center, float centerX, float centerY) {
        // A coordinate equal to the centre moves in the positive direction.
        float scaleX = center.getX() < centerX ? -1.0f : 1.0f;
        float scaleY = center.getY() < centerY ? -1.0f : 1.0f;
        float posX = center.getX() + scaleX;
        float posY = center.getY() + scaleY;
        return new ResultPoint(posX, posY);
    }

    /**
     * Samples a grid of dimensionX x dimensionY modules from the quadrilateral spanned by the four corners.
     */
    public static BitMatrix sampleGrid(BitMatrix image,
                                       ResultPoint topLeft,
                                       ResultPoint bottomLeft,
                                       ResultPoint bottomRight,
                                       ResultPoint topRight,
                                       int dimensionX,
                                       int dimensionY) throws NotFoundException {

        GridSampler sampler = GridSampler.getInstance();
        // Grid coordinates run from 0.5 to dimension - 0.5, so each corner point is mapped to the
        // middle of its corner module, not to the module's outer edge.
        float y0 = 0.5f;
        float y1 = dimensionY - 0.5f;
        float x0 = 0.5f;
        float x1 = dimensionX - 0.5f;
        return sampler.sampleGrid(image, dimensionX, dimensionY,
                x0, y0, x1, y0, x1, y1, x0, y1,
                topLeft.getX(), topLeft.getY(), topRight.getX(), topRight.getY(),
                bottomRight.getX(), bottomRight.getY(), bottomLeft.getX(), bottomLeft.getY());
    }

    /**
     * Estimates the fourth corner from the other three.
     * Two candidates are built by adding one module of the opposite side to the fourth point;
     * a candidate outside the image is dropped, otherwise the one with fewer transitions is kept.
     *
     * @param coors the corners
     * @return the fourth corner, or null if neither candidate lies inside the image
     */
    public ResultPoint findFourthCorner(ResultPoint[] coors) {
        ResultPoint zeroSided = coors[0];
        ResultPoint oneSided = coors[1];
        ResultPoint twoSided = coors[2];
        ResultPoint midSided = coors[3];
        int topTransition = countTransitions(zeroSided, midSided);
        int rightTransition = countTransitions(oneSided, midSided);
        // Probe points lie 1/(4(n+1)+1) of the way along a side with n transitions, roughly a
        // quarter module in. For example, 9 transitions give 1/41.
        ResultPoint line1X = pointAlongLine(zeroSided, oneSided, (rightTransition + 1) << 2);
        ResultPoint line1Y = pointAlongLine(twoSided, oneSided, (topTransition + 1) << 2);
        int line1XTransitions = countTransitions(line1X, midSided);
        int line1YTransitions = countTransitions(line1Y, midSided);
        // Each candidate moves corner 3 by one module of an adjacent side, which is that side's
        // vector divided by the module count seen from a probe. A 100 px side with 19 transitions
        // moves it 5 px.
        ResultPoint fourthPoint1 = new ResultPoint(midSided.getX() + (twoSided.getX() - oneSided.getX()) / (1 + line1XTransitions),
                midSided.getY() + (twoSided.getY() - oneSided.getY()) / (1 + line1XTransitions));
        ResultPoint fourthPoint2 = new ResultPoint(midSided.getX() + (zeroSided.getX() - oneSided.getX()) / (1 + line1YTransitions),
                midSided.getY() + (zeroSided.getY() - oneSided.getY()) / (1 + line1YTransitions));
        // A candidate outside the image is dropped. If both are outside, the caller gets null.
        if (!isInside(fourthPoint1)) {
            if (isInside(fourthPoint2)) {
                return fourthPoint2;
            }

            return null;
        }

        if (!isInside(fourthPoint2)) {
            return fourthPoint1;
        }

        // When both are inside, the candidate whose lines to the two probes cross more transitions
        // is returned. A tie returns fourthPoint2.
        int swap = countTransitions(line1X, fourthPoint1) + countTransitions(line1Y, fourthPoint1);
        int sum = countTransitions(line1X, fourthPoint2) + countTransitions(line1Y, fourthPoint2);
        if (swap > sum) {
            return fourthPoint1;
        }

        return fourthPoint2;

    }

    /**
     * Rotates the corners so that the side with the fewest transitions lies between the second and third corner.
     */
    public ResultPoint[] rotateCorners(ResultPoint[] patternInfo) {
        ResultPoint coord1 = patternInfo[0];
        ResultPoint coord2 = patternInfo[1];
        // Points are walked in the cycle 0, 1, 3, 2, so indices 2 and 3 trade places relative to
        // the input.
        ResultPoint coord3 = patternInfo[3];
        ResultPoint coord4 = patternInfo[2];
        int top = countTransitions(coord1, coord2);
        int right = countTransitions(coord2, coord3);
        int bottom = countTransitions(coord3, coord4);
        int left = countTransitions(coord4, coord1);
        // By default the side coord1 to coord2 sits between positions 1 and 2. A later branch
        // takes over only when its side is strictly smaller, so ties keep the earlier side.
        ResultPoint[] sortedCoords = new ResultPoint[]{coord4, coord1, coord2, coord3};

        if (top > right) {
            top = right;
            sortedCoords[0] = coord1;
            sortedCoords[1] = coord2;
            sortedCoords[2] = coord3;
            sortedCoords[3] = coord4;
        }

        if (top > bottom) {
            top = bottom;
            sortedCoords[0] = coord2;
            sortedCoords[1] = coord3;
            sortedCoords[2] = coord4;
            sortedCoords[3] = coord1;
        }

        if (top > left) {
            sortedCoords[0] = coord3;
            sortedCoords[1] = coord4;
            sortedCoords[2] = coord1;
            sortedCoords[3] = coord2;
        }
        return sortedCoords;
    }

    /**
     * Keeps the corner order or shifts it by one position.
     * Two points close to the second and third corner are taken on the side between them;
     * the order is kept if the first corner shows fewer transitions to its point than the last corner to the other,
     * otherwise the corners are shifted to 1,2,3,0.
     */
    public ResultPoint[] orientCorners(ResultPoint[] ptList) {
        ResultPoint pt0 = ptList[0];
        ResultPoint pt1 = ptList[1];
        ResultPoint pt2 = ptList[2];
        ResultPoint lastPt = ptList[3];
        // d = 4 × (n + 1) for the n transitions of side 0 to 3, which places the probes 1/(d+1) in
        // from corners 1 and 2.
        int d = 4 * (1 + countTransitions(pt0, lastPt));
        ResultPoint pt01 = pointAlongLine(pt1, pt2, d);
        ResultPoint pt21 = pointAlongLine(pt2, pt1, d);
        int diff0 = countTransitions(pt01, pt0);
        int diff2 = countTransitions(pt21, lastPt);
        // A tie shifts the order. The array passed in is rewritten and returned.
        if (diff0 < diff2) {
            ptList[0] = pt0;
            ptList[1] = pt1;
            ptList[2] = pt2;
            ptList[3] = lastPt;
        } else {
            ptList[0] = pt1;
            ptList[1] = pt2;
            ptList[2] = lastPt;
            ptList[3] = pt0;
        }
        return ptList;
    }

    /**
     * Check if the given point is inside the BitMatrix
     *
     * @param pt
     * @return true if point is inside
     */
    public boolean isInside(ResultPoint pt) {
        // x may be 0, but y must be greater than 0. Both must be below the image size.
        return pt.getX() >= 0 && pt.getX() < image.getWidth() && pt.getY() > 0 && pt.getY() < image.getHeight();
    }

    /**
     * The refineCorners goal is to compute the dimension of the Matrix and then to refine the corners based on it
     * 1. Compute the number of transitions along the top and the right border
     * 2. If a count is odd => add 1
     * 3. Compute the center of the 4 corners
     * 4. Move every corner away from the center by 1 point (px)
     * 5. Move every moved corner towards its two neighbours by a fraction of a module
     * 6. Return the 4 resulting corners
     */
    public ResultPoint[] refineCorners(ResultPoint[] coors) {
        ResultPoint topLeft = coors[0];
        ResultPoint bottomLeft = coors[1];
        ResultPoint bottomRight = coors[2];
        ResultPoint topRight = coors[3];
        int topSidedTransition = this.countTransitions(topLeft, topRight) + 1;
        // Probes just off topLeft and bottomRight keep the corner pixels themselves out of the
        // horizontal and vertical counts.
        ResultPoint leftSidedPt = pointAlongLine(topLeft, bottomLeft, (this.countTransitions(bottomRight, topRight) + 1) << 2);
        ResultPoint bottomSidedPt = pointAlongLine(bottomRight, bottomLeft, topSidedTransition << 2);
        int zeroSidedTransition = this.countTransitions(leftSidedPt, topRight) + 1;
        int oneSidedTransition = this.countTransitions(bottomSidedPt, topRight) + 1;

        // Counts are rounded up to even, the same as in detect.
        if ((zeroSidedTransition & 0x01) == 1) {
            zeroSidedTransition += 1;
        }
        if ((oneSidedTransition & 0x01) == 1) {
            oneSidedTransition += 1;
        }
        ResultPoint center = new ResultPoint((topLeft.getX() + bottomLeft.getX() + bottomRight.getX() + topRight.getX()) / 4.0f,
                (topLeft.getY() + bottomLeft.getY() + bottomRight.getY() + topRight.getY()) / 4.0f);

        // Each corner first moves one pixel away from the centroid on both axes before it is
        // pulled inward.
        topLeft = pushOutward(topLeft, center.getX(), center.getY());
        bottomLeft = pushOutward(bottomLeft, center.getX(), center.getY());
        bottomRight = pushOutward(bottomRight, center.getX(), center.getY());
        topRight = pushOutward(topRight, center.getX(), center.getY());

        // Each corner then moves 1/(4n+1) along its vertical side and 1/(4m+1) toward a horizontal
        // neighbour, about a quarter module each way. With 20 rows on a 162 px side, that is 2 px.
        int verticalSteps = oneSidedTransition << 2;
        ResultPoint centralX = pointAlongLine(topLeft, bottomLeft, verticalSteps);
        int horizontalSteps = zeroSidedTransition << 2;
        ResultPoint zeroSidedPt = pointAlongLine(centralX, topRight, horizontalSteps);

        ResultPoint twoSidedPt = pointAlongLine(pointAlongLine(bottomLeft, topLeft, verticalSteps), bottomRight, horizontalSteps);

        ResultPoint midSidedPt = pointAlongLine(pointAlongLine(bottomRight, topRight, verticalSteps), bottomLeft, horizontalSteps);

        ResultPoint BottomSidedPt = pointAlongLine(pointAlongLine(topRight, bottomRight, verticalSteps), topLeft, horizontalSteps);

        // The order matches the input: the moved topLeft, bottomLeft, bottomRight and topRight.
        return new ResultPoint[]{zeroSidedPt, twoSidedPt, midSidedPt, BottomSidedPt};

    }

    /**
     * Count the number of black / white transitions between two points, using something like Bresenham's algorithm.
     */
    public int countTransitions(ResultPoint start, ResultPoint end) {
        // Convert to integer pixel coordinates
        int topLeftX = (int) start.getX();
        // Casting truncates toward zero to whole pixels.
        int topLeftY = (int) start.getY();
        int bottomLeftX = (int) end.getX();
        int bottomRightY = (int) end.getY();
        // The line is steep if it runs more vertically than horizontally
        boolean mostSide = Math.abs(bottomRightY - topLeftY) > Math.abs(bottomLeftX - topLeftX);
        if (mostSide) { // swap x and y
            int temp = topLeftX;
            topLeftX = topLeftY;
            topLeftY = temp;
            temp = bottomLeftX;
            bottomLeftX = bottomRightY;
            bottomRightY = temp;
        }

        int dx = Math.abs(bottomLeftX - topLeftX);
        int dy = Math.abs(bottomRightY - topLeftY);
        int error = -dx / 2;
        int ystep = topLeftY < bottomRightY ? 1 : -1;
        int xstep = topLeftX < bottomLeftX ? 1 : -1;
        int transitions = 0;
        // The colour is seeded from the start pixel, so the first step never counts. Endpoints in
        // the same pixel return 0.
        boolean inBlack = image.get(mostSide ? topLeftY : topLeftX, mostSide ? topLeftX : topLeftY);

        // Check the pixels along the lines
        // if a pixel has a different color than the last, it is a transition
        for (int x = topLeftX, y = topLeftY; x != bottomLeftX; x += xstep) {
            // For steep lines the coordinates are swapped back before reading. The last pixel on
            // the major axis is never read.
            boolean isBlack = image.get(mostSide ? y : x, mostSide ? x : y);
            if (isBlack != inBlack) { // check for a transition (a pixel color that is different from the previous one)
                transitions++;
                inBlack = isBlack;
            }
            error += dy;
            if (error > 0) { // if error is positive, move to the next line/row and remove dx to check the next pixel
                // The loop stops once the minor axis reaches the end row, even if the major axis
                // has not.
                if (y == bottomRightY) {
                    break;
                }
                y += ystep;
                error -= dx;
            }
        }
        return transitions;
    }

    /**
     * Computes the point that lies 1 / (b + 1) of the way from p1 towards p2.
     *
     * @param p1 first point
     * @param p2 second point
     * @param b number of parts minus one into which the segment is divided
     * @return the point one part away from p1 in the direction of p2
     */
    public static ResultPoint pointAlongLine(ResultPoint p1, ResultPoint p2, int b) {
        // number of parts of the segment
        float steps = 1 + b;
        // b = 0 returns p2 and b = 3 gives a point a quarter of the way. b = -1 divides by zero
        // and yields non-finite coordinates.
        float newX = p1.getX() + (p2.getX() - p1.getX()) / steps;
        float newY = p1.getY() + (p2.getY() - p1.getY()) / steps;
        return new ResultPoint(newX, newY);
    }

}
