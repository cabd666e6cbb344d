package app.view;

import app.main.PrefsHolder;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.k_2;

import i.a.a.t.j_2;

public class ScalingCamera extends j_2 implements PrefsHolder {
   WorldViewport viewport;
   k_2 tmpUp = new k_2();
   com.badlogic.gdx.math.j_2 offset = new com.badlogic.gdx.math.j_2();

   /**
    * Bounds are centred on zero, scaled by m, then shifted by the offset times world size. For
    * example, offset.a 0.5 on a 720-wide world moves both sides right by 360.
    */
   @Override
   public void d() {
      float viewportLeft = m * -j / 2f + viewport.getWorldWidth() * offset.a;
      float  viewportRight =  m * j / 2f + viewport.getWorldWidth() * offset.a;
      float  viewportTop = m * k /2f + viewport.getWorldHeight() * offset.b;
      float viewportBottom = m * -k /2f + viewport.getWorldHeight() * offset.b;

      d.l(viewportLeft, viewportRight, viewportBottom, viewportTop, Math.abs(h), Math.abs(i_4));
      Matrix4 view = this.e;
      k_2 pos = a;
      // tmpUp is reused on every call, so no vector is allocated per update.
      k_2 tUp = tmpUp;
      tUp.m(pos);
      tUp.b(b);
      view.k(pos, tUp, c);
      this.f.g(d);
      // Matrix4.mul writes the product back into the first array, so f becomes its old value times
      // e.
      Matrix4.mul(this.f.a, this.e.a);
      g_2.g(this.f);
      Matrix4.inv(g_2.a);
      l.a(g_2);
   }

   /**
    * Restores the 720x1280 world and resizes straight away.
    */
   public void resetViewport(){
      setViewport(new WorldViewport(720f,1280f));
      applyViewport();
   }

   public void setViewport(WorldViewport viewport) {
      this.viewport = viewport;
   }

   /**
    * The fitted sizes depend on the screen size at call time, so they go stale after a resize
    * until this runs again.
    */
   public void applyViewport() {
      c(false, viewport.getFittedWidth(), viewport.getFittedHeight());
   }

   public ScalingCamera() {
      this(new WorldViewport(720f,1280f));
   }

   public ScalingCamera(WorldViewport viewport) {
      this(viewport,0,0);
   }

   /**
    * Offsets are fractions of world width and height, applied in d. Both default to 0.
    */
   public ScalingCamera(WorldViewport viewport,float offsetX,float offsetY) {
      this.viewport = viewport;
      offset.b(offsetX,offsetY);
   }

}
