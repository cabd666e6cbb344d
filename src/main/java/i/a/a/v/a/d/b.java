/*
 * A read-only view of six floats; a and its subclasses implement it.
 */
package i.a.a.v.a.d;

public interface b {
   float a();

   float b();

   float c();

   float d();

   float getMinHeight();

   float getMinWidth();

}
