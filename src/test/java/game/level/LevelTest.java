/*
 * Checks how Level scales from level to level: the max quantity grows by one, speed and frequency
 * compound geometrically, and the window for sending an enemy narrows in steps.
 */
package game.level;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LevelTest {

    @Test
    public void eachLevelCompoundsSpeedAndFrequencyAndStepsTheEnemyTiers() {
        Level level = new Level();
        assertEquals(1, level.getLevelNumber());
        assertEquals(5, level.getMaxEntityQuantity());
        assertEquals(6.25f, level.getMinEntitySpeed(), 1e-4f);
        assertEquals(1350f, level.getMaxEntityFrequency(), 1e-3f);
        // level -> min and max quantity before an animal is sent
        int[][] tiers = {{1, 3, 8}, {2, 3, 8}, {3, 2, 7}, {5, 2, 7}, {6, 1, 6}, {8, 1, 6}, {9, 0, 4}, {12, 0, 4}};
        for (int[] tier : tiers) {
            while (level.getLevelNumber() < tier[0]) level.nextLevel();
            assertEquals("level " + tier[0], tier[1], level.getMinEntityQuantityToSendEnemy());
            assertEquals("level " + tier[0], tier[2], level.getMaxEntityQuantityToSendEnemy());
            assertEquals(tier[0] + 4, level.getMaxEntityQuantity());
            // At level 3 the max speed is 7.5 × 1.05² = 8.26875 and the min frequency is 650 ×
            // 0.9² = 526.5.
            assertEquals(7.5f * (float) Math.pow(1.05, tier[0] - 1), level.getMaxEntitySpeed(), 1e-3f);
            assertEquals(650f * (float) Math.pow(0.9, tier[0] - 1), level.getMinEntityFrequency(), 1e-2f);
        }
    }

    @Test
    public void resetReseedsLevelOne() {
        Level level = new Level();
        for (int i = 0; i < 4; i++) level.nextLevel();
        // Reset is called from level 5, after the compounding has changed every value checked
        // here.
        level.reset();
        assertEquals(1, level.getLevelNumber());
        assertEquals(6.25f, level.getMinEntitySpeed(), 1e-4f);
        assertEquals(650f, level.getMinEntityFrequency(), 1e-3f);
        assertEquals(3, level.getMinEntityQuantityToSendEnemy());
    }
}
