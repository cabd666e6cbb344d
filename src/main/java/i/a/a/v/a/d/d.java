package i.a.a.v.a.d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class d extends a implements b {
   private Sprite h;

   /**
    * Only the two minimum sizes come from the sprite. The other four values keep whatever was
    * set before.
    */
   public void m(Sprite sprite) {
      this.h = sprite;
      this.i(sprite.getWidth());
      this.h(sprite.getHeight());
   }

   public d n(Color color) {
      Sprite tintedSprite;
      // Copies through the subtype's constructor so that an AtlasSprite stays an AtlasSprite.
      if (h instanceof TextureAtlas.AtlasSprite) {
         tintedSprite = new TextureAtlas.AtlasSprite((TextureAtlas.AtlasSprite) h);
      } else {
         tintedSprite = new Sprite(h);
      }

      tintedSprite.setColor(color);
      tintedSprite.setSize(this.getMinWidth(), this.getMinHeight());
      d rect = new d(tintedSprite);
      // The new box gets the same four non-minimum values as this one.
      rect.g(d());
      rect.k(a());
      rect.l(c());
      rect.f(b());
      return rect;
   }

   public d() {
   }

   public d(Sprite sprite) {
      this.m(sprite);
   }


}
