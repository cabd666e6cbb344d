package i.a.a.v.a.d;

import com.badlogic.gdx.graphics.g2d.l_2;
import com.badlogic.gdx.graphics.g2d.n_2;
import com.badlogic.gdx.graphics.g2d.o;

public class e extends a implements b {
   private o h;

   /**
    * A null drawable is still stored, but both minimum sizes keep their previous values.
    */
   public void m(o drawable) {
      this.h = drawable;
      if(drawable != null) {
         i(drawable.c());
         h(drawable.b());
      }
   }

   /**
    * Returns a d wrapping a tinted animation rather than an e. Callers only see the b interface.
    */
   public b n(i.a.a.t.b color) {
      l_2 animationTemp;
      if (h instanceof n_2.b) {
         animationTemp = new n_2.c((n_2.b) h);
      } else {
         animationTemp = new l_2(h);
      }

      animationTemp.x(color);
      animationTemp.A(this.getMinWidth(), this.getMinHeight());
      a rect = new d(animationTemp);
      rect.g(d());
      rect.k(a());
      rect.l(c());
      rect.f(b());
      return rect;
   }

   public e() {}

   public e(o drawable) {
      m(drawable);
   }

   /**
    * After super copies everything, m runs again and takes the minimum sizes from the drawable
    * when it is non-null.
    */
   public e(e other) {
      super(other);
      m(other.h);
   }

}
