// Stand-in for the engine's 4x4 matrix: val holds the values column by column (val[col * 4 + row]).
package com.badlogic.gdx.math;

public class Matrix4 {
    public final float[] val = new float[16];

    public Matrix4() {
        val[0] = val[5] = val[10] = val[15] = 1;
    }

    /** Sets the values to those of m. */
    public Matrix4 set(Matrix4 m) {
        System.arraycopy(m.val, 0, val, 0, 16);
        return this;
    }

    /** Orthographic projection. */
    public Matrix4 setToOrtho(float left, float right, float bottom, float top, float near, float far) {
        java.util.Arrays.fill(val, 0);
        val[0] = 2 / (right - left);
        val[5] = 2 / (top - bottom);
        val[10] = -2 / (far - near);
        val[12] = -(right + left) / (right - left);
        val[13] = -(top + bottom) / (top - bottom);
        val[14] = -(far + near) / (far - near);
        val[15] = 1;
        return this;
    }

    /** View from position towards target with up. */
    public Matrix4 setToLookAt(Vector3 position, Vector3 target, Vector3 up) {
        float[] f = norm(target.x - position.x, target.y - position.y, target.z - position.z);
        float[] s = norm(f[1] * up.z - f[2] * up.y, f[2] * up.x - f[0] * up.z, f[0] * up.y - f[1] * up.x);
        float[] u = {s[1] * f[2] - s[2] * f[1], s[2] * f[0] - s[0] * f[2], s[0] * f[1] - s[1] * f[0]};
        java.util.Arrays.fill(val, 0);
        for (int i = 0; i < 3; i++) {
            val[i * 4] = s[i];
            val[i * 4 + 1] = u[i];
            val[i * 4 + 2] = -f[i];
        }
        val[12] = -(s[0] * position.x + s[1] * position.y + s[2] * position.z);
        val[13] = -(u[0] * position.x + u[1] * position.y + u[2] * position.z);
        val[14] = f[0] * position.x + f[1] * position.y + f[2] * position.z;
        val[15] = 1;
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
            // Singular here means an exactly zero pivot in double; libGDX's inv returns false only
            // for an exactly zero float determinant, so near-singular input can differ.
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
    public static void prj(float[] m, Vector3 v) {
        // libGDX's static prj takes the vector as a float array; this one takes a Vector3 and
        // overwrites it.
        float w = 1 / (m[3] * v.x + m[7] * v.y + m[11] * v.z + m[15]);
        float x = (m[0] * v.x + m[4] * v.y + m[8] * v.z + m[12]) * w;
        float y = (m[1] * v.x + m[5] * v.y + m[9] * v.z + m[13]) * w;
        v.z = (m[2] * v.x + m[6] * v.y + m[10] * v.z + m[14]) * w;
        v.x = x;
        v.y = y;
    }
}
