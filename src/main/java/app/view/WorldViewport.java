/*
 * Keeps a fixed world size and works out how much of the world a camera should show on the current
 * screen. The fitted pair keeps one world dimension and enlarges the other to match the screen's
 * aspect ratio, so the whole world stays visible.
 */
package app.view;

import com.badlogic.gdx.Gdx;

public class WorldViewport {
   float worldWidth;
   float worldHeight;

   public float getFittedHeight() {
      return computeFittedHeight(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
   }


   /**
    * Example with a 720 by 1280 world, ratio 0.5625: a 1080 by 2400 screen has ratio 0.45, which
    * is narrower. The height becomes 720 / 0.45 = 1600, while computeFittedWidth keeps 720.
    */
   public float computeFittedHeight(float width,float height) {
      float worldRatio = worldWidth / worldHeight;
      float screenRatio = width / height;

      // a screen at least as wide as the world keeps the world height
      if (screenRatio > worldRatio || Math.abs(screenRatio - worldRatio) < 0.01f)
         return worldHeight;
      else
         return worldWidth / screenRatio;
   }



   public float getWorldHeight() {
      return worldHeight;
   }

   public float getWorldWidth() {
      return worldWidth;
   }

   public float getFittedWidth(){
      return computeFittedWidth(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
   }

   /**
    * Same world, 1920 by 1080 screen with ratio about 1.78: the width becomes 1280 × 1.78 ≈ 2276
    * and the height stays 1280. Ratios within 0.01 of each other count as equal.
    */
   public float computeFittedWidth(float width,float height){
      float worldRatio = worldWidth / worldHeight;
      float screenRatio = width / height;

      // a screen at least as wide as the world widens the visible area
      if (screenRatio > worldRatio || Math.abs(screenRatio - worldRatio) < 0.01f)
         return worldHeight * screenRatio;
      else
         return worldWidth;
   }



   public WorldViewport(float width, float height){
      this(width,height,false);

   }

   public WorldViewport(float width, float height,boolean stretch){
      worldWidth = width;
      worldHeight = height;
   }
}
