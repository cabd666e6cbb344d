// Stand-in for the engine's random numbers: g(start, end) an int with both ends included, e(start, end) a float.
package com.badlogic.gdx.math;

import java.util.Random;

public class d {
    private static final Random random = new Random();

    public static int g(int start, int end) {
        return start + random.nextInt(end - start + 1);
    }

    public static float e(float start, float end) {
        return start + random.nextFloat() * (end - start);
    }
}
