package i.a.a.v.a.d;

public class c extends a implements b {
   private com.badlogic.gdx.graphics.g2d.f h;

   public com.badlogic.gdx.graphics.g2d.f m() {
      return this.h;
   }

   /**
    * Takes all six values from the region and overwrites anything set earlier.
    */
   public void n(com.badlogic.gdx.graphics.g2d.f textureRegion) {
      h = textureRegion;
      i(textureRegion.k());
      h(textureRegion.j());
      l(textureRegion.g());
      k(textureRegion.f());
      f(textureRegion.d());
      g(textureRegion.e());
   }



   /**
    * Returns a copy whose region is rebuilt with the colour. This object keeps its own region.
    */
   public c o(i.a.a.t.b color) {
      c tinted = new c(this);
      tinted.h = new com.badlogic.gdx.graphics.g2d.f(tinted.m(), color);
      return tinted;
   }

   public c() {
   }

   public c(com.badlogic.gdx.graphics.g2d.f region) {
      this.n(region);
   }

   public c(c other) {
      super(other);
      h = other.h;
   }

}
