package app.view;

import app.main.PrefsHolder;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class ScalingCamera extends OrthographicCamera implements PrefsHolder {
   WorldViewport viewport;
   Vector3 tmpTarget = new Vector3();
   Vector2 offset = new Vector2();

   /**
    * Bounds are centred on zero, scaled by zoom, then shifted by the offset times world size. For
    * example, offset.x 0.5 on a 720-wide world moves both sides right by 360.
    */
   @Override
   public void update() {
      float viewportLeft = zoom * -viewportWidth / 2f + viewport.getWorldWidth() * offset.x;
      float  viewportRight =  zoom * viewportWidth / 2f + viewport.getWorldWidth() * offset.x;
      float  viewportTop = zoom * viewportHeight /2f + viewport.getWorldHeight() * offset.y;
      float viewportBottom = zoom * -viewportHeight /2f + viewport.getWorldHeight() * offset.y;

      projection.setToOrtho(viewportLeft, viewportRight, viewportBottom, viewportTop, Math.abs(near), Math.abs(far));
      // tmpTarget is reused on every call, so no vector is allocated per update.
      tmpTarget.set(position).add(direction);
      view.setToLookAt(position, tmpTarget, up);
      combined.set(projection);
      // Matrix4.mul writes the product back into the first array, so combined becomes its old value
      // times view.
      Matrix4.mul(combined.val, view.val);
      invProjectionView.set(combined);
      Matrix4.inv(invProjectionView.val);
      frustum.update(invProjectionView);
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
      setToOrtho(false, viewport.getFittedWidth(), viewport.getFittedHeight());
   }

   public ScalingCamera() {
      this(new WorldViewport(720f,1280f));
   }

   public ScalingCamera(WorldViewport viewport) {
      this(viewport,0,0);
   }

   /**
    * Offsets are fractions of world width and height, applied in update. Both default to 0.
    */
   public ScalingCamera(WorldViewport viewport,float offsetX,float offsetY) {
      this.viewport = viewport;
      offset.set(offsetX,offsetY);
   }

}
