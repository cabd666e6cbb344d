/*
 * Holds the difficulty settings of a numbered level and steps them forward. nextLevel raises the
 * level number and derives each tuned range from it: fixed values on level 1, compounding from the
 * previous level's values, or bands by level. reset goes back to level 1 through the same path, so
 * a new instance and a reset one start alike. Callers read the ranges through the getters between
 * steps.
 */
package game.level;

public class Level {

    private int levelNumber;
    private int maxEntityQuantity;
    private int minEntityQuantityToSendEnemy, maxEntityQuantityToSendEnemy;
    private float minEntitySpeed, maxEntitySpeed;
    private int minEntityEnergy, maxEntityEnergy;
    private float minEntityFrequency, maxEntityFrequency;
    private int minEntityAcceleration, maxEntityAcceleration;

    public Level() {
        // Construction goes through reset, so levelNumber is already 1 and the speed, frequency
        // and quantity ranges are already set when the constructor returns.
        reset();
    }

    public int getLevelNumber() {
        return levelNumber;
    }

    public float getMaxEntityFrequency() {
        return maxEntityFrequency;
    }

    public int getMaxEntityQuantity() {
        return maxEntityQuantity;
    }

    public int getMaxEntityQuantityToSendEnemy() {
        return maxEntityQuantityToSendEnemy;
    }

    public float getMaxEntitySpeed() {
        return maxEntitySpeed;
    }

    public float getMinEntityFrequency() {
        return minEntityFrequency;
    }

    public int getMinEntityQuantityToSendEnemy() {
        return minEntityQuantityToSendEnemy;
    }

    public float getMinEntitySpeed() {
        return minEntitySpeed;
    }

    public void nextLevel() {
        // After level 1, speed and frequency are computed from the current values, so each level's
        // numbers depend on every step taken since the last reset.
        ++levelNumber;

        if (levelNumber == 1) {
            // Level 1 speeds are 6.25 and 7.5, and each later level multiplies both by 1.05: level
            // 2 gives 6.5625 and 7.875, and level n gives 6.25 × 1.05^(n−1) for the lower bound.
            minEntitySpeed = 250 / 40f;
            maxEntitySpeed = 300 / 40f;
        } else {
            minEntitySpeed *= 1.05f;
            maxEntitySpeed *= 1.05f;
        }

        // This grows by one per level: level 1 allows 5 and level 10 allows 14.
        maxEntityQuantity = levelNumber + 4;

        if (levelNumber == 1) {
            // Both bounds shrink by 10% per level: level 2 gets 585 and 1215, and by level 11 the
            // lower bound is about 226.7.
            minEntityFrequency = 650f;
            maxEntityFrequency = 1350f;
        } else {
            minEntityFrequency *= 0.90f;
            maxEntityFrequency *= 0.90f;
        }

        // The bands by level are 1–2 giving 3..8, 3–5 giving 2..7, 6–8 giving 1..6, and 9 onward
        // giving 0..4. Unlike speed and frequency, these values are set outright and not
        // compounded.
        if (levelNumber < 3) {
            minEntityQuantityToSendEnemy = 3;
            maxEntityQuantityToSendEnemy = 8;
        } else if (levelNumber < 6) {
            minEntityQuantityToSendEnemy = 2;
            maxEntityQuantityToSendEnemy = 7;
        } else if (levelNumber < 9) {
            minEntityQuantityToSendEnemy = 1;
            maxEntityQuantityToSendEnemy = 6;
        } else {
            minEntityQuantityToSendEnemy = 0;
            maxEntityQuantityToSendEnemy = 4;
        }

    }

    public void reset() {
        // Zero plus the increment in nextLevel gives level 1, which selects the fixed starting
        // values.
        levelNumber = 0;
        nextLevel();

    }

    @Override
    public String toString() {
        return "Level{" +
                "levelNumber=" + levelNumber +
                ", maxEntityQuantity=" + maxEntityQuantity +
                ", minEntityQuantityToSendEnemy=" + minEntityQuantityToSendEnemy +
                ", maxEntityQuantityToSendEnemy=" + maxEntityQuantityToSendEnemy +
                ", minEntitySpeed=" + minEntitySpeed +
                ", maxEntitySpeed=" + maxEntitySpeed +
                ", minEntityEnergy=" + minEntityEnergy +
                ", maxEntityEnergy=" + maxEntityEnergy +
                ", minEntityFrequency=" + minEntityFrequency +
                ", maxEntityFrequency=" + maxEntityFrequency +
                ", minEntityAcceleration=" + minEntityAcceleration +
                ", maxEntityAcceleration=" + maxEntityAcceleration +
                '}';
    }
}
