// Stand-in for the engine's colour (r, g, b, a from 0 to 1); e is white, g(colour) copies one.
package i.a.a.t;

public class b {
    public static final b e = new b(1f, 1f, 1f, 1f);

    public float r, g, b, a;

    public b(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    public b g(b color) {
        r = color.r;
        g = color.g;
        b = color.b;
        a = color.a;
        return this;
    }
}
