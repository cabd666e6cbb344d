package i.a.a.v.a.d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class e extends a implements b {
   private TextureRegion h;

   /**
    * A null region is still stored, but both minimum sizes keep their previous values.
    */
   public void m(TextureRegion region) {
      this.h = region;
      if(region != null) {
         i(region.getRegionWidth());
         h(region.getRegionHeight());
      }
   }

   /**
    * Returns a d wrapping a tinted sprite rather than an e. Callers only see the b interface.
    */
   public b n(Color color) {
      Sprite tintedSprite;
      if (h instanceof TextureAtlas.AtlasRegion) {
         tintedSprite = new TextureAtlas.AtlasSprite((TextureAtlas.AtlasRegion) h);
      } else {
         tintedSprite = new Sprite(h);
      }

      tintedSprite.setColor(color);
      tintedSprite.setSize(this.getMinWidth(), this.getMinHeight());
      a rect = new d(tintedSprite);
      rect.g(d());
      rect.k(a());
      rect.l(c());
      rect.f(b());
      return rect;
   }

   public e() {}

   public e(TextureRegion region) {
      m(region);
   }

   /**
    * After super copies everything, m runs again and takes the minimum sizes from the region
    * when it is non-null.
    */
   public e(e other) {
      super(other);
      m(other.h);
   }

}
