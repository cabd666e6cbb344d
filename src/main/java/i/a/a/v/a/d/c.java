/*
 * Wraps a NinePatch and, in n, copies the patch's total size and padding into the inherited
 * values. o returns a copy drawn with a given color.
 */
package i.a.a.v.a.d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;

public class c extends a implements b {
   private NinePatch h;

   public NinePatch m() {
      return this.h;
   }

   /**
    * Takes all six values from the patch and overwrites anything set earlier.
    */
   public void n(NinePatch patch) {
      h = patch;
      i(patch.getTotalWidth());
      h(patch.getTotalHeight());
      // Padding maps top to c(), right to a(), bottom to b() and left to d().
      l(patch.getPadTop());
      k(patch.getPadRight());
      f(patch.getPadBottom());
      g(patch.getPadLeft());
   }



   public c o(Color color) {
      c tinted = new c(this);
      // tinted.m() is the same patch as this.h, because the copy constructor shares it.
      tinted.h = new NinePatch(tinted.m(), color);
      return tinted;
   }

   public c() {
   }

   public c(NinePatch patch) {
      this.n(patch);
   }

   /**
    * The NinePatch object itself is shared, not copied; only the six values and the label are
    * copied.
    */
   public c(c other) {
      super(other);
      h = other.h;
   }

}
