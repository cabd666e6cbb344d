package i.a.a.v.a.d;

public class f extends e {
   private final i.a.a.t.b i_4 = new i.a.a.t.b(1.0F, 1.0F, 1.0F, 1.0F);

   static {
      // only touches the colour class when this class loads; the value is unused
      Object defaultColor = i.a.a.t.b.e;
   }

   @Override
   public f n(i.a.a.t.b color) {
      // Unlike e.n, this returns an f. Only the copy's i_4 takes the colour; this object's i_4
      // stays unchanged.
      f tintedNinePatchBox = new f(this);
      tintedNinePatchBox.i_4.g(color);
      tintedNinePatchBox.g(d());
      tintedNinePatchBox.k(a());
      tintedNinePatchBox.l(c());
      tintedNinePatchBox.f(b());
      return tintedNinePatchBox;

   }

   public f() {
   }

   public f(e other) {
      super(other);
   }
}
