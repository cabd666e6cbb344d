package app.main;

import app.minigame.garsazo.assets.GarsaZoAssets;
import app.view.ScalingCamera;
import i.a.a.g;
import i.a.a.p.e;
import i.a.a.t.m_2;

public class Assets implements PrefsHolder{

   public static e assetManager;
   public static GarsaZoAssets garsaZoAssets;

   static {
      // opens the preference store once when the class loads
      g.a.getPreferences("vpet-prefs");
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
      assetManager = new e();
      new ScalingCamera();
   }

   /**
    * Needs init() first, because assetManager is null until then.
    */
   public static m_2 loadTexture(String file) {
      if(!assetManager.E(file)) {
         assetManager.F(file, m_2.class);
         assetManager.s();

      }

      return assetManager.u(file, m_2.class);
   }

   public static void initGarsaZo(){
      //if assets are NULL, load game assets
      if(garsaZoAssets == null) {
         garsaZoAssets = new GarsaZoAssets();

      }
   }



}
