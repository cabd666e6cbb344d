// Stand-in for the engine's 4x4 matrix: a holds the values column by column (a[col * 4 + row]).
package com.badlogic.gdx.math;

public class Matrix4 {
    public final float[] a = new float[16];

    public Matrix4() {
        a[0] = a[5] = a[10] = a[15] = 1;
    }

    /** Sets the values to those of m. */
    public Matrix4 g(Matrix4 m) {
        System.arraycopy(m.a, 0, a, 0, 16);
        return this;
    }

    /** Orthographic projection. */
    public Matrix4 l(float left, float right, float bottom, float top, float near, float far) {
        java.util.Arrays.fill(a, 0);
        a[0] = 2 / (right - left);
        a[5] = 2 / (top - bottom);
        a[10] = -2 / (far - near);
        a[12] = -(right + left) / (right - left);
        a[13] = -(top + bottom) / (top - bottom);
        a[14] = -(far + near) / (far - near);
        a[15] = 1;
        return this;
    }

    /** View from position towards target with up. */
    public Matrix4 k(k_2 position, k_2 target, k_2 up) {
        float[] f = norm(target.a - position.a, target.b - position.b, target.c - position.c);
        float[] s = norm(f[1] * up.c - f[2] * up.b, f[2] * up.a - f[0] * up.c, f[0] * up.b - f[1] * up.a);
        float[] u = {s[1] * f[2] - s[2] * f[1], s[2] * f[0] - s[0] * f[2], s[0] * f[1] - s[1] * f[0]};
        java.util.Arrays.fill(a, 0);
        for (int i = 0; i < 3; i++) {
            a[i * 4] = s[i];
            a[i * 4 + 1] = u[i];
            a[i * 4 + 2] = -f[i];
        }
        a[12] = -(s[0] * position.a + s[1] * position.b + s[2] * position.c);
        a[13] = -(u[0] * position.a + u[1] * position.b + u[2] * position.c);
        a[14] = f[0] * position.a + f[1] * position.b + f[2] * position.c;
        a[15] = 1;
        return this;
    }

    private static float[] norm(float x, float y, float z) {
        float len = (float) Math.sqrt(x * x + y * y + z * z);
        return len == 0 ? new float[]{x, y, z} : new float[]{x / len, y / len, z / len};
    }

    /** left = left * right. */
    public static void mul(float[] left, float[] right) {
        float[] out = new float[16];
        for (int col = 0; col < 4; col++)
            for (int row = 0; row < 4; row++)
                for (int i = 0; i < 4; i++)
                    out[col * 4 + row] += left[i * 4 + row] * right[col * 4 + i];
        System.arraycopy(out, 0, left, 0, 16);
    }

    /** Inverts values in place (Gauss-Jordan); false, unchanged, when singular. */
    public static boolean inv(float[] values) {
        double[][] m = new double[4][8];
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) m[r][c] = values[c * 4 + r];
            m[r][4 + r] = 1;
        }
        for (int c = 0; c < 4; c++) {
            int pivot = c;
            for (int r = c + 1; r < 4; r++) if (Math.abs(m[r][c]) > Math.abs(m[pivot][c])) pivot = r;
            if (m[pivot][c] == 0) return false;
            double[] t = m[c]; m[c] = m[pivot]; m[pivot] = t;
            for (int r = 0; r < 4; r++) {
                if (r == c) continue;
                double factor = m[r][c] / m[c][c];
                for (int k = 0; k < 8; k++) m[r][k] -= factor * m[c][k];
            }
        }
        for (int r = 0; r < 4; r++)
            for (int c = 0; c < 4; c++) values[c * 4 + r] = (float) (m[r][4 + c] / m[r][r]);
        return true;
    }

    /** v = m * v with the perspective divide. */
    public static void prj(float[] m, k_2 v) {
        float w = 1 / (m[3] * v.a + m[7] * v.b + m[11] * v.c + m[15]);
        float x = (m[0] * v.a + m[4] * v.b + m[8] * v.c + m[12]) * w;
        float y = (m[1] * v.a + m[5] * v.b + m[9] * v.c + m[13]) * w;
        v.c = (m[2] * v.a + m[6] * v.b + m[10] * v.c + m[14]) * w;
        v.a = x;
        v.b = y;
    }
}
