// Stand-in for the engine's reflection helper.
package com.badlogic.gdx.utils.reflect;

public class ClassReflection {
    public static String getSimpleName(Class<?> type) {
        return type.getSimpleName();
    }
}
