/*
 * Builds a 7x7 ByteMatrix and prints the four penalty scores MaskScorer gives it. Then, for each
 * of the eight mask patterns, it lists which of five sample cells that mask would flip. It only
 * reads and prints; no mask is applied to the matrix.
 */
package qrcode.mask;

import com.google.zxing.qrcode.encoder.ByteMatrix;

/**
 * A short example of MaskScorer: scores a small matrix and shows which masks flip a few cells.
 */
public class MaskScorerExample {

    public static void main(String[] args) {
        // A 7x7 matrix: a dark top row and left column, and a dark diagonal.
        ByteMatrix matrix = new ByteMatrix(7, 7);
        for (int y = 0; y < 7; y++) {
            for (int x = 0; x < 7; x++) {
                // A cell is 1 when it lies on column 0, row 0 or the main diagonal, so (0,0) and
                // (3,3) are 1 while (2,3) is 0.
                matrix.set(x, y, x == 0 || y == 0 || x == y ? 1 : 0);
            }
        }
        System.out.println("runs:    " + MaskScorer.totalPenalty(matrix));
        System.out.println("blocks:  " + MaskScorer.blockPenalty(matrix));
        System.out.println("finders: " + MaskScorer.finderPatternPenalty(matrix));
        System.out.println("balance: " + MaskScorer.balancePenalty(matrix));
        // Each pair is {x, y}, in the same order isMasked takes its coordinates.
        int[][] cells = {{0, 0}, {1, 0}, {0, 1}, {2, 3}, {3, 4}};
        for (int mask = 0; mask < 8; mask++) {
            StringBuilder line = new StringBuilder("mask " + mask + " flips:");
            for (int[] cell : cells) {
                if (MaskScorer.isMasked(mask, cell[0], cell[1])) {
                    line.append(" (").append(cell[0]).append(",").append(cell[1]).append(")");
                }
            }
            System.out.println(line);
        }
    }
}
