// Stand-in for the engine's reflection helper: e(class) its simple name.
package com.badlogic.gdx.utils.reflect;

public class b {
    public static String e(Class<?> type) {
        return type.getSimpleName();
    }
}
