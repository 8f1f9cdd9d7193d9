package qrcode.mask;

import com.google.zxing.qrcode.encoder.ByteMatrix;

/**
 * Penalty rules and mask predicates used when choosing a QR Code mask pattern.
 */
final class MaskScorer {

    /**
     * Run penalty over both rows and columns.
     */
    static int totalPenalty(ByteMatrix matrix) {
        // Rows and columns are scored separately, so one module can add to both a horizontal and a
        // vertical run.
        return runPenalty(matrix, true) + runPenalty(matrix, false);
    }

    // ------------------------------------------------------------------
    // Scoring
    // ------------------------------------------------------------------

    /**
     * Penalty for runs of five or more same-colored modules along rows (horizontal) or columns:
     * 3 points for a run of five plus 1 for each further module.
     */
    private static int runPenalty(ByteMatrix matrix, boolean isHorizontal) {
        int numLines = isHorizontal ? matrix.getHeight() : matrix.getWidth();
        int numCells = isHorizontal ? matrix.getWidth() : matrix.getHeight();
        byte[][] array = matrix.getArray();
        int score = 0;

        for (int lineIdx = 0; lineIdx < numLines; lineIdx++) {
            // Runs restart on each line, so a run never carries over from the end of one line into
            // the next.
            int runLength = 0;
            byte lastModule = -1; // sentinel: no previous module yet

            for (int cellIdx = 0; cellIdx < numCells; cellIdx++) {
                byte currentModule = isHorizontal ? array[lineIdx][cellIdx] : array[cellIdx][lineIdx];

                if (currentModule == lastModule) {
                    runLength++;
                } else {
                    if (runLength >= 5) {
                        // A closed run of 7 scores (7 - 5) + 3 = 5; runs shorter than 5 add
                        // nothing.
                        score += (runLength - 5) + 3;
                    }
                    runLength = 1;
                    lastModule = currentModule;
                }
            }
            // Penalize the final run if it completes 5 or more modules.
            if (runLength >= 5) {
                score += (runLength - 5) + 3;
            }
        }
        return score;
    }

    /**
     * Check whether a module is masked under the given mask pattern.
     */
    static boolean isMasked(int maskPattern, int x, int y) {
        int temp;
        switch (maskPattern) {
            case 0:
                temp = y + x;
                return (temp & 0x1) == 0;
            case 1:
                return (y & 0x1) == 0;
            case 2:
                return x % 3 == 0;
            case 3:
                return (y + x) % 3 == 0;
            case 4:
                // The + binds tighter than &, so this tests whether (y / 2 + x / 3) is even.
                return (y / 2 + x / 3 & 0x1) == 0;
            case 5:
                temp = y * x;
                // True only when y * x is both even and a multiple of 3: x = 2, y = 3 gives 6, so
                // 0 + 0 = 0 and the module is masked.
                return (temp & 0x1) + temp % 3 == 0;
            case 6:
                temp = y * x;
                // The & applies to the whole sum: y * x = 5 gives 1 + 2 = 3, which is odd, so the
                // module is not masked.
                return ((temp & 0x1) + temp % 3 & 0x1) == 0;
            case 7:
                temp = y * x % 3;
                return ((y + x & 0x1) + temp & 0x1) == 0;
            default:
                throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
        }
    }

    /**
     * Bounds are clamped to the array, so cells beyond the edge count as light and an empty range
     * returns true; only value 1 counts as dark.
     */
    private static boolean isRangeClear(byte[] bits, int from, int to) {
        from = Math.max(from, 0);
        to = Math.min(to, bits.length);
        for (int i = from; i < to; i++) {
            if (bits[i] == 1) return false;
        }
        return true;
    }

    /**
     * Same as isRangeClear, but down one column over rows from to to, clamped to the matrix
     * height.
     */
    private static boolean isColumnRangeClear(byte[][] matrix, int column, int from, int to) {
        from = Math.max(from, 0);
        to = Math.min(to, matrix.length);
        for (int i = from; i < to; i++) {
            if (matrix[i][column] == 1) return false;
        }
        return true;
    }

    /**
     * Penalty for 2x2 blocks of the same color, 3 points per block.
     */
    static int blockPenalty(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth(), height = matrix.getHeight();
        int penalty = 0;
        for (int y = 0; y < height - 1; y++) {
            for (int x = 0; x < width - 1; x++) {
                byte val = array[y][x];
                if (val == array[y][x + 1] && val == array[y + 1][x] && val == array[y + 1][x + 1]) {
                    penalty++;
                }
            }
        }
        return penalty * 3;
    }

    /**
     * Penalty for 1:1:3:1:1 (dark:light:dark:light:dark) finder-like patterns with four light
     * modules before or after them, 40 points each.
     */
    static int finderPatternPenalty(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth(), height = matrix.getHeight();
        int penalty = 0;
        // row
        for (int y = 0; y < height; y++) {
            byte[] row = array[y];
            for (int x = 0; x < width; x++) {
                // The x + 6 bound keeps all seven reads inside the row.
                if (x + 6 < width
                        && row[x] == 1 && row[x + 1] == 0 && row[x + 2] == 1 && row[x + 3] == 1
                        && row[x + 4] == 1 && row[x + 5] == 0 && row[x + 6] == 1
                        && (isRangeClear(row, x - 4, x) || isRangeClear(row, x + 7, x + 11))) {
                    penalty++;
                }
                // The y + 6 bound keeps all seven reads inside the column.
                if (y + 6 < height
                        && array[y][x] == 1 && array[y + 1][x] == 0 && array[y + 2][x] == 1 && array[y + 3][x] == 1
                        && array[y + 4][x] == 1 && array[y + 5][x] == 0 && array[y + 6][x] == 1
                        && (isColumnRangeClear(array, x, y - 4, y) || isColumnRangeClear(array, x, y + 7, y + 11))) {
                    penalty++;
                }
            }
        }
        return penalty * 40;
    }

    /**
     * Penalty for the deviation of the dark-module ratio from 50%.
     */
    static int balancePenalty(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth(), height = matrix.getHeight();
        int darkCount = 0;
        for (int y = 0; y < height; y++) {
            byte[] row = array[y];
            for (int x = 0; x < width; x++) {
                if (row[x] == 1) {
                    darkCount++;
                }
            }
        }

        // Example: a 21x21 matrix with 250 dark modules gives |500 - 441| = 59, then 590 / 441 = 1
        // step, so the penalty is 10.
        int totalCells = matrix.getHeight() * matrix.getWidth();
        int deviation = Math.abs(darkCount * 2 - totalCells); // twice the number of cells off from 50%
        // An empty matrix makes totalCells zero, and this division throws ArithmeticException.
        int rating = deviation * 10 / totalCells; // number of whole 5% steps off from 50%
        return rating * 10; // 10 points per 5% step
    }
}
