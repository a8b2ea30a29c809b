/**
 * Constant lookup tables, extending the shared tables in ShapeTables.
 */
public interface GameTables extends ShapeTables {
    /**
     * Interface fields are implicitly public static final, so any implementing class sees these
     * arrays and ShapeTables' arrays by name; the references are fixed but the elements can still
     * be overwritten. Entries 1 to 9 rise strictly from 7 to 0x43 (67), and both ends hold 0x1869f
     * (99999).
     */
    int[] timeLimits = new int[] {
        0x1869f, 7, 10, 20, 24, 0x1f, 0x24, 0x2f, 0x37,
        0x43, 0x1869f
    };
    /**
     * Entries are 31, 23 and 0x3e7 (999); yOffsets holds the same three values.
     */
    int[] rowSpans = new int[] {
        0x1f, 0x17, 0x3e7
    };
    /**
     * Entries are 17, 17 and 999, sharing the 999 last entry with rowSpans, bounceRanges and
     * speedLimits.
     */
    int[] colSpans = new int[] {
        0x11, 0x11, 0x3e7
    };
    int[] bounceRanges = new int[] {
        0x16, 0x17, 0x3e7
    };
    int[] initialDirections = new int[] {
        13, 0, 1
    };
    int[] speedLimits = new int[] {
        0x12, 0, 0x3e7
    };
    /**
     * Entries are 17, 15 and 1, unlike the neighbouring three-entry tables, which end in 999 or 1.
     */
    int[] xOffsets = new int[] {
        0x11, 0xf, 1
    };
    int[] yOffsets = new int[] {
        0x1f, 0x17, 0x3e7
    };
    /**
     * Entries 38, 58 and 82, rising by 20 then by 24.
     */
    int[] jumpHeights = new int[] {
        0x26, 0x3a, 0x52
    };
    int[] fallRates = new int[] {
        0x48, 0x4d, 0x3e7
    };
    int[] scoreTable = new int[] {
        0x59, 0x53, 0x3e7
    };
    /**
     * Thirty entries, each one of 0, 1, 2, 5, 10, 15 or 20; six of the last eight are 0.
     */
    int[] tileWidths = new int[] {
        2, 2, 0x14, 1, 0xf, 0xf, 5, 0x14, 5, 0xf, 0xf, 1,
        10, 5, 5, 0, 2, 2, 2, 0xf, 10, 10, 0, 0, 0,
        0, 0, 0, 0x14, 5
    };

    byte cornerKinds[] = {
        0x10, 17
    };
    byte moveKinds[] = {
        0, 1
    };
    byte turnKinds[] = {
        2, 3
    };
    byte slideKinds[] = {
        0x13, 20
    };
    byte fireKinds[] = {
        4, 5
    };
    byte dashKinds[] = {
        6, 7
    };
    byte enemyKinds[] = {
        3, 4, 5, 6, 7, 8
    };
    byte itemKinds[] = {
        9, 10, 11, 12, 13, 14
    };
    byte stepCodes[] = {
        0, 1, 0, 2
    };
    byte patternCodes[] = {
        0, 1, 2, 1
    };
    /**
     * Seven entries that read the same backwards, peaking at 2 in the middle.
     */
    byte curveCodes[] = {
        0, 1, 2, 2, 2, 1, 0
    };
    /**
     * Sixteen entries, each value twice, climbing 0 to 4 and falling back to 1, so wrapping from
     * the end to index 0 completes the descent.
     */
    byte heightSteps[] = {
        0, 0, 1, 1, 2, 2, 3, 3, 4, 4,
        3, 3, 2, 2, 1, 1
    };
    byte basicCodes[] = {
        0, 1, 2
    };
    byte signedSteps[] = {
        -1, 0, 1
    };

    byte wallKinds[] = {
        4, 1, 8, 6, 6, 8
    };
    byte pipeKinds[] = {
        0xf, 10, 10
    };
    byte tileIds[] = {
        0, 1, 2, 3, 4, 5, 6
    };
    /**
     * The run 7, 8, 9, 10 repeated three times; frameIdsB repeats 11 to 14 four times.
     */
    byte frameIdsA[] = {
        7, 8, 9, 10, 7, 8, 9, 10, 7, 8, 9, 10
    };
    byte frameIdsB[] = {
        11, 12, 13, 14, 11, 12, 13, 14, 11, 12, 13, 14, 11,
        12, 13, 14
    };
    byte sheetIds[] = {
        0, 1, 2, 3, 4, 5, 6
    };
    byte bonusIds[] = {
        0, 4, 5, 6
    };
    byte pickupIds[] = {
        0, 1, 2, 3
    };
    byte flagPairs[] = {
        0, 1
    };
    /**
     * The run 15 to 18 repeated four times; frameIdsD repeats 19 to 22 three times.
     */
    byte frameIdsC[] = {
        0xf, 16, 17, 18, 0xf, 16, 17, 18, 0xf, 16, 17, 18,
        0xf, 16, 17, 18
    };
    byte frameIdsD[] = {
        0x13, 20, 21, 22, 0x13, 20, 21, 22, 0x13, 20, 21, 22
    };

    byte gridIndices[] = {
        0, 1, 2, 3, 4, 5, 6, 7, 8
    };
    byte pairIndices[] = {
        0, 0, 1, 1, 2, 2, 3, 3, 4, 4
    };
    byte sequenceIds[] = {
        0, 1, 2, 3, 4, 5, 6
    };
    /**
     * Nine copies of 8; filledCells is nine copies of 10.
     */
    byte blankCells[] = {
        8, 8, 8, 8, 8, 8, 8, 8, 8
    };
    byte filledCells[] = {
        10, 10, 10, 10, 10, 10, 10, 10, 10
    };
    byte hudCells[] = {
        8, 9, 9, 9, 9
    };
    byte topCells[] = {
        13, 14
    };
    byte bottomCells[] = {
        17, 18
    };
    byte sideCells[] = {
        10, 11, 11, 11, 11
    };
    byte lineCells[] = {
        15, 15, 16, 16
    };
    byte edgeCells[] = {
        0x15, 0x16
    };
    byte singleCell[] = {
        20
    };
    /**
     * Thirteen entries: 23 three times, 24 twice, then 25 eight times.
     */
    byte digitCells[] = {
        0x17, 0x17, 0x17, 24, 24, 0x19, 0x19, 0x19, 0x19, 0x19, 0x19, 0x19, 0x19
    };
    byte turnPairs[] = {
        0, 1, 0, 2
    };
    byte firstFrame[] = {
        0x13, 0, 0
    };
    byte stripCells[] = {
        5, 6, 6, 6, 5
    };
    byte twoStates[] = {
        1, 2
    };
    /**
     * Twelve entries; only indices 0 and 2 are -1 and only 6 and 8 are +1.
     */
    int stepDeltas[] = {
        -1, 0, -1, 0, 0, 0, 1, 0, 1, 0, 0, 0
    };
    byte frameGroups[] = {
        0, 1, 2, 3, 4, 8, 9, 12, 14, 0xf, 0xf, 0x1a
    };
    /**
     * Only index 9 is nonzero, holding 1000.
     */
    int bonusValues[] = {
        0, 0, 0, 0, 0, 0, 0, 0, 0, 1000, 0, 0
    };
    /**
     * Nonzero only at index 5 (30), index 7 (40) and index 11 (40).
     */
    int penaltyValues[] = {
        0, 0, 0, 0, 0, 30, 0, 40, 0, 0, 0, 40
    };
    byte shapeA[] = {
        0xf, 16, 17, 17, 17, 17, 17, 16, 0xf
    };
    byte shapeB[] = {
        9, 10, 11, 9
    };
    byte alternatingIds[] = {
        12, 13, 12, 13, 12
    };
    byte shapeD[] = {
        0x12, 19, 20, 20, 20
    };
    byte shapeE[] = {
        5, 6, 7, 6, 6, 6, 6, 6, 6, 6,
        6
    };
    byte shapeF[] = {
        0x15, 0x16, 23, 24
    };
    /**
     * Twenty-two entries, the same count as scoreValues and routeMap.
     */
    int timers[] = {
        1, 1, 1, 90, 60, 6, 60, 4, 4, 4,
        1, 45, 0, 4, 60, 1, 1, 1, 4, 20,
        4, 30
    };
    byte stateMap[] = {
        0, 0, 1, 1, 2, 2, 1, 1
    };
    byte modeMap[] = {
        3, 7, 8, 8, 8, 3, 3, 3
    };
    /**
     * Fifteen entries; 0x63 (99) sits at odd indices 7, 9, 11 and 13, with 6 between them.
     */
    byte phaseMap[] = {
        4, 4, 5, 5, 6, 6, 6, 0x63, 6, 0x63,
        6, 0x63, 6, 0x63, 6
    };
    byte cycleMap[] = {
        3, 9, 9, 10, 10, 9, 9, 10, 10, 9,
        9, 10, 10, 9, 9, 10, 10
    };
    byte altMap[] = {
        11, 11, 12, 12, 13, 13, 12, 12
    };
    byte edgeMap[] = {
        3, 14, 14, 14, 14, 15, 15, 3
    };
    byte levelMap[] = {
        16, 16, 16, 16, 17, 17, 17, 17, 17, 18,
        18
    };
    byte rankMap[] = {
        19, 19, 19, 19, 20, 20, 20, 20, 20, 21,
        21
    };
    /**
     * Twenty-two entries; 0x63 (99) appears at indices 16, 18 and 20, each followed by 29.
     */
    byte routeMap[] = {
        22, 23, 22, 24, 23, 24, 25, 24, 25, 24,
        25, 26, 25, 26, 27, 28, 0x63, 29, 0x63, 29,
        0x63, 29
    };
    byte codeMap[] = {
        12, 12, 0, 0, 0, 1, 1, 1, 1, 1,
        1, 2, 1, 1, 1, 12, 12, 11
    };
    byte indexMap[] = {
        0, 1, 2, 2, 2, 2, 3, 2, 2, 2,
        2, 2, 1, 0
    };
    byte pairIdsA[] = {
        6, 7
    };
    byte flagsA[] = {
        0, 0, 1, 1
    };
    /**
     * Twenty-seven entries rising from 0 to a plateau of 6 at indices 14 to 20, then falling back
     * to 3.
     */
    byte widthMap[] = {
        0, 0, 1, 1, 2, 2, 3, 3, 3, 3,
        3, 4, 4, 5, 6, 6, 6, 6, 6, 6,
        6, 5, 4, 4, 3, 3, 3
    };
    byte flagsB[] = {
        7, 7, 8, 8, 9, 9, 8, 8
    };
    /**
     * Nine entries that read the same backwards, peaking at 6.
     */
    byte heightMap[] = {
        3, 4, 5, 6, 6, 6, 5, 4, 3
    };
    byte sizePair[] = {
        2, 4
    };
    int countSet[] = {
        6, 7, 8, 0
    };
    /**
     * Eight entries stepping -2 up to 2 and back; wrapping past index 7 to index 0 continues the
     * -1, -2 descent.
     */
    byte offsetsA[] = {
        -2, -1, 0, 1, 2, 1, 0, -1
    };
    byte indexesB[] = {
        6, 7, 8, 9, 10, 11, 12, 13, 6, 7,
        1, 2, 1, 2, 3, 4, 5, 4, 3, 4,
        5, 3, 0
    };
    byte uniform3[] = {
        3, 3, 3, 3, 3, 3, 3, 3, 3, 3,
        3, 3, 3
    };
    /**
     * Fourteen entries, most values doubled, rising from -2 to 2 and back to -1.
     */
    byte offsetsB[] = {
        -2, -1, -1, 0, 0, 1, 1, 2, 1, 1,
        0, 0, -1, -1
    };
    byte sequence[] = {
        0, 1, 2, 3, 4, 5, 6, 7, 8
    };
    byte tailSequence[] = {
        9, 10, 11, 12, 13, 14
    };
    byte indexPadding[] = {
        0, 1, 2, 3, 0, 0
    };
    byte zeroPairs[] = {
        4, 4, 0, 0, 5, 5, 0, 0
    };
    byte fourPairs[] = {
        6, 6, 7, 7
    };
    byte binaryPair[] = {
        0, 1
    };
    byte octets[] = {
        0, 1, 2, 3, 4, 5, 6, 7
    };
    byte oddPairs[] = {
        1, 1, 3, 3, 5, 5, 7, 7
    };
    /**
     * Twenty-two entries; the largest, 10000, is at the last index, 21.
     */
    int scoreValues[] = {
        0, 500, 0, 3000, 1000, 500, 5000, 600, 200, 300,
        400, 1000, 200, 300, 3000, 0, 0, 0, 200, 0,
        300, 10000
    };
    int pointValues[] = {
        200, 300, 400, 300
    };
    /**
     * Forty-four entries; only indices 1 and 4 are nonzero, both -3.
     */
    int deltaMap[] = {
        0, -3, 0, 0, -3, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0
    };
    /**
     * Last two entries are -4 and 4; signedPairB and signedPairC halve them to ±2 and ±1.
     */
    byte signedPairA[] = {
        0, 0, -4, 4
    };
    byte signedPairB[] = {
        0, 0, -2, 2
    };
    byte signedPairC[] = {
        0, 0, -1, 1
    };
}
