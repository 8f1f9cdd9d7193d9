/*
 * Checks MaskScorer's QR mask penalty rules on tiny matrices written as strings of 0s and 1s. Each
 * test builds its matrices with rows and asserts the result of one scoring method. The mask test
 * checks isMasked at three points against the expected flag for each of the eight masks.
 */
package qrcode.mask;

import com.google.zxing.qrcode.encoder.ByteMatrix;

import org.junit.Test;

import static org.junit.Assert.*;

public class MaskScorerTest {

    /**
     * Width comes from the first string and '1' marks a dark module; every string must have that
     * length, and at least one string is needed.
     */
    static ByteMatrix rows(String... rows) {
        ByteMatrix matrix = new ByteMatrix(rows[0].length(), rows.length);
        for (int y = 0; y < rows.length; y++) {
            for (int x = 0; x < rows[y].length(); x++) {
                matrix.set(x, y, rows[y].charAt(x) - '0');
            }
        }
        return matrix;
    }

    @Test
    public void runsOfFiveOrMoreScoreThreePlusOnePerExtraModuleInRowsAndColumns() {
        // A 7-long run scores 3 + 2 = 5, so two such rows give 10; the column of six gives 3 + 1 =
        // 4.
        assertEquals(10, MaskScorer.totalPenalty(rows("1111111", "0000000")));
        assertEquals(3, MaskScorer.totalPenalty(rows("1111100")));
        assertEquals(0, MaskScorer.totalPenalty(rows("1111011")));
        assertEquals(4, MaskScorer.totalPenalty(rows("1", "1", "1", "1", "1", "1")));
    }

    @Test
    public void everySameColouredTwoByTwoBlockScoresThree() {
        assertEquals(12, MaskScorer.blockPenalty(rows("000", "000", "000")));
        // Overlapping 2×2 windows each count, so a 3×3 grid has four of them: 4 × 3 = 12.
        assertEquals(3, MaskScorer.blockPenalty(rows("110", "110", "001")));
        assertEquals(0, MaskScorer.blockPenalty(rows("10", "01")));
    }

    @Test
    public void finderLikePatternsScoreFortyOnlyWithFourLightModulesBesideThem() {
        assertEquals(40, MaskScorer.finderPatternPenalty(rows("10111010000")));
        assertEquals(0, MaskScorer.finderPatternPenalty(rows("110111011111")));
        assertEquals(40, MaskScorer.finderPatternPenalty(rows("1", "0", "1", "1", "1", "0", "1", "0", "0", "0", "0")));
    }

    @Test
    public void balanceScoresTenPerWholeFivePercentAwayFromHalfDark() {
        assertEquals(0, MaskScorer.balancePenalty(rows("10", "01")));
        assertEquals(100, MaskScorer.balancePenalty(rows("11", "11")));
        // 12 of 20 modules dark is 60%, two whole 5% steps off half, so the score is 20.
        assertEquals(20, MaskScorer.balancePenalty(rows("1111", "1111", "1111", "0000", "0000")));
    }

    @Test
    public void theEightMaskPatterns() {
        boolean[] at23 = {false, false, false, false, false, true, true, false};
        boolean[] at11 = {true, false, false, false, true, false, true, false};
        boolean[] at30 = {false, true, true, true, false, true, true, false};
        for (int mask = 0; mask < 8; mask++) {
            // The third argument is the row: mask 1 needs an even row, so it is off at (2, 3) but
            // on at (3, 0).
            assertEquals("mask " + mask, at23[mask], MaskScorer.isMasked(mask, 2, 3));
            assertEquals("mask " + mask, at11[mask], MaskScorer.isMasked(mask, 1, 1));
            assertEquals("mask " + mask, at30[mask], MaskScorer.isMasked(mask, 3, 0));
            assertTrue(MaskScorer.isMasked(mask, 0, 0));
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void anUnknownMaskIsRefused() {
        MaskScorer.isMasked(8, 0, 0);
    }
}
