// Stand-in for the engine's maths helpers: random numbers, an int with both ends included or a float.
package com.badlogic.gdx.math;

import java.util.Random;

public class MathUtils {
    private static final Random random = new Random();

    public static int random(int start, int end) {
        return start + random.nextInt(end - start + 1);
    }

    public static float random(float start, float end) {
        return start + random.nextFloat() * (end - start);
    }
}
