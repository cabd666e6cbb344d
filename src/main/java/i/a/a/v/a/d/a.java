/*
 * Stores six floats and an optional label behind the b interface; each float is read by one method
 * and written by another. a() returns what k sets, b() what f sets, c() what l sets, and d() what
 * g sets. The two minimum sizes are set by i and h.
 */
package i.a.a.v.a.d;

public class a implements b {
   private float c;
   private float e;
   private float d;
   private float b_3;
   private float f;
   private float g;

   private String a;

   public float a() {
      return c;
   }

   public float b() {
      return e;
   }

   public float c() {
      return d;
   }

   public float d() {
      return b_3;
   }

   public String e() {
      return this.a;
   }

   public void f(float y) {
      this.e = y;
   }

   public void g(float height) {
      this.b_3 = height;
   }

   @Override
   public float getMinHeight() {
      return g;
   }

   @Override
   public float getMinWidth() {
      return f;
   }

   public void h(float minHeight) {
      this.g = minHeight;
   }

   public void i(float minWidth) {
      this.f = minWidth;
   }

   public void j(String label) {
      this.a = label;
   }

   public void k(float x) {
      this.c = x;
   }

   public void l(float width) {
      this.d = width;
   }

   public String toString() {
      // With no label set, this prints the simple class name, so subclasses such as c show their
      // own name.
      return this.a == null ? com.badlogic.gdx.utils.reflect.ClassReflection.getSimpleName(this.getClass()) : this.a;
   }

   public a() {
   }

   /**
    * Copies all six values through the b getters. The label is copied only when the source is an
    * a; otherwise it stays null.
    */
   public a(b other) {
      if (other instanceof a) {
         a = ((a)other).e();
      }

      b_3 = other.d();
      c = other.a();
      d = other.c();
      e = other.b();
      f = other.getMinWidth();
      g = other.getMinHeight();
   }


}
