// Stand-in for the engine's orthographic camera (j, k or width, height viewport; a position; f combined; g_2 inverse).
package i.a.a.t;

import com.badlogic.gdx.math.Frustum;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.k_2;

import i.a.a.g;

public class j_2 {
    public float j, k, width, height, m = 1, h = 0, i_4 = 100;
    public final k_2 a = new k_2(), b = new k_2(0, 0, -1), c = new k_2(0, 1, 0);
    public final Matrix4 d = new Matrix4(), e = new Matrix4(), f = new Matrix4(), g_2 = new Matrix4();
    public final Frustum l = new Frustum();

    /** Updates the matrices. */
    public void d() {
        d.l(m * -j / 2, m * j / 2, m * -k / 2, m * k / 2, h, i_4);
        e.k(a, new k_2().m(a).b(b), c);
        f.g(d);
        Matrix4.mul(f.a, e.a);
        g_2.g(f);
        Matrix4.inv(g_2.a);
        l.a(g_2);
    }

    /** Sets the viewport to w x hh, centred, with y down or up. */
    public void c(boolean yDown, float w, float hh) {
        c.a = 0; c.b = yDown ? -1 : 1; c.c = 0;
        b.a = 0; b.b = 0; b.c = yDown ? 1 : -1;
        a.a = m * w / 2; a.b = m * hh / 2; a.c = 0;
        j = width = w;
        k = height = hh;
        d();
    }

    /** Turns a point on the screen (y from the top) into a world point. */
    public k_2 a(k_2 v) {
        float sw = g.b.getWidth(), sh = g.b.getHeight();
        v.a = 2 * v.a / sw - 1;
        v.b = 2 * (sh - v.b) / sh - 1;
        v.c = 2 * v.c - 1;
        Matrix4.prj(g_2.a, v);
        return v;
    }

    public k_2 unproject(k_2 v) {
        return a(v);
    }
}
