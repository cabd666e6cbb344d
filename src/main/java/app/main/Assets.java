package app.main;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;

import app.minigame.garsazo.assets.GarsaZoAssets;
import app.view.ScalingCamera;

public class Assets implements PrefsHolder{

   public static AssetManager assetManager;
   public static GarsaZoAssets garsaZoAssets;

   static {
      // opens the preference store once when the class loads
      Gdx.app.getPreferences("vpet-prefs");
   }


   /**
    * assetManager stays set until init builds a new one; garsaZoAssets is cleared, as in
    * disposeGarsaZo, so initGarsaZo builds a fresh set next time.
    */
   public static void dispose() {
      System.out.println("assets disposing...");
      if(assetManager != null) {
         assetManager.dispose();
      }

      if(garsaZoAssets != null) {
         garsaZoAssets.dispose();
         garsaZoAssets = null;
      }

   }

   /**
    * Clearing the reference lets initGarsaZo build a fresh set next time.
    */
   public static void disposeGarsaZo(){

      if(garsaZoAssets != null) {
         garsaZoAssets.dispose();
         garsaZoAssets = null;
      }



   }


   /**
    * Builds a new assetManager on every call. The camera is constructed but not kept here.
    */
   public static void init() {
      assetManager = new AssetManager();
      new ScalingCamera();
   }

   /**
    * Needs init() first, because assetManager is null until then.
    */
   public static Texture loadTexture(String file) {
      if(!assetManager.isLoaded(file)) {
         assetManager.load(file, Texture.class);
         assetManager.finishLoading();

      }

      return assetManager.get(file, Texture.class);
   }

   public static void initGarsaZo(){
      //if assets are NULL, load game assets
      if(garsaZoAssets == null) {
         garsaZoAssets = new GarsaZoAssets();

      }
   }



}
