package com.seltenor.mod.vault;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class XpMathTest {

    @Test
    void totalPointsFollowsEachLevelBandAndRoundsTheProgress() {
        assertEquals(0, XpMath.totalPoints(0, 0));
        assertEquals(160, XpMath.totalPoints(10, 0));
        // 2.5·400 − 40.5·20 + 360 = 550; level 40: 7200 − 6500 + 2220 = 2920.
        assertEquals(550, XpMath.totalPoints(20, 0));
        assertEquals(2920, XpMath.totalPoints(40, 0));
        // 55 points for level 5, plus half of the 17 that level 6 takes: 63.5 rounds to 64.
        assertEquals(64, XpMath.totalPoints(5, 0.5F));
    }
}
