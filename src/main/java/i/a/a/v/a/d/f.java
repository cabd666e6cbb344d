/*
 * A subclass of e that keeps its own tint Color, starting as opaque white. n returns a copy whose
 * tint is set to the given color.
 */
package i.a.a.v.a.d;

import com.badlogic.gdx.graphics.Color;

public class f extends e {
   private final Color i_4 = new Color(1.0F, 1.0F, 1.0F, 1.0F);

   @Override
   public f n(Color color) {
      f tintedNinePatchBox = new f(this);
      // set copies the components, so later changes to the argument do not reach the copy.
      tintedNinePatchBox.i_4.set(color);
      tintedNinePatchBox.g(d());
      tintedNinePatchBox.k(a());
      tintedNinePatchBox.l(c());
      tintedNinePatchBox.f(b());
      return tintedNinePatchBox;

   }

   public f() {
   }

   public f(e other) {
      super(other);
   }
}
