package com.seltenor.mod.vault;

/** Experience arithmetic: a player's level and progress as the points they stand for. */
public final class XpMath {
    private XpMath() {}

    /**
     * The points of the whole levels plus the progress times the points the next level takes,
     * rounded to the nearest point.
     */
    public static int totalPoints(int level, float progress) {
        // Level 10: 100 + 60 = 160; level 20: 1000 − 810 + 360 = 550.
        double wholeLevels = level <= 16 ? level * level + 6.0 * level
                : level <= 31 ? 2.5 * level * level - 40.5 * level + 360
                : 4.5 * level * level - 162.5 * level + 2220;
        // Points from this level to the next; level 5 takes 17.
        int nextLevel = level < 15 ? 2 * level + 7 : level < 30 ? 5 * level - 38 : 9 * level - 158;
        return (int) Math.round(wholeLevels + progress * nextLevel);
    }
}
