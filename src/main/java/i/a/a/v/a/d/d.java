package i.a.a.v.a.d;

import com.badlogic.gdx.graphics.g2d.l_2;
import com.badlogic.gdx.graphics.g2d.n_2;

public class d extends a implements b {
   private l_2 h;

   static {
      // only touches the colour class when this class loads; the value is unused
      Object defaultColor = i.a.a.t.b.e;
   }

   /**
    * Only the two minimum sizes come from the animation. The other four values keep whatever was
    * set before.
    */
   public void m(l_2 animation) {
      this.h = animation;
      this.i(animation.q());
      this.h(animation.m());
   }

   public d n(i.a.a.t.b color) {
      l_2 animationTemp;
      // Copies through the subtype's constructor so that a n_2.c stays a n_2.c.
      if (h instanceof n_2.c) {
         animationTemp = new n_2.c((n_2.c) h);
      } else {
         animationTemp = new l_2(h);
      }

      animationTemp.x(color);
      animationTemp.A(this.getMinWidth(), this.getMinHeight());
      d rect = new d(animationTemp);
      // The new box gets the same four non-minimum values as this one.
      rect.g(d());
      rect.k(a());
      rect.l(c());
      rect.f(b());
      return rect;
   }

   public d() {
   }

   public d(l_2 animation) {
      this.m(animation);
   }


}
