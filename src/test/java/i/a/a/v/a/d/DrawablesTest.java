/*
 * Tests this package's single-letter types using in-memory atlas regions of 30 by 20. It covers
 * the copy constructor of a and the n and o methods, which should return a new object carrying the
 * red tint while the source keeps a green channel of 1. Private fields are read by reflection.
 */
package i.a.a.v.a.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import org.junit.Test;

import java.lang.reflect.Field;

public class DrawablesTest {
    private static final Color RED = new Color(1f, 0f, 0f, 1f);

    /**
     * The region has no texture; only its size is set, and the min width and height checked below
     * come from it.
     */
    private static TextureAtlas.AtlasRegion region(int width, int height) {
        TextureAtlas.AtlasRegion region = new TextureAtlas.AtlasRegion(null);
        region.regionWidth = width;
        region.regionHeight = height;
        return region;
    }

    private static <T> T get(Object owner, Class<?> type, String name) throws Exception {
        // getDeclaredField looks only at the given class, so callers pass the class that declares
        // the field, not the object's runtime class.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        @SuppressWarnings("unchecked") T value = (T) field.get(owner);
        return value;
    }

    /**
     * assertFour expects these back through a, b, c and d in that order, so k pairs with a, f with
     * b, l with c and g with d.
     */
    private static void setFour(a box) {
        box.k(1);
        box.f(2);
        box.l(3);
        box.g(4);
    }

    private static void assertFour(b box) {
        assertEquals(1f, box.a(), 0f);
        assertEquals(2f, box.b(), 0f);
        assertEquals(3f, box.c(), 0f);
        assertEquals(4f, box.d(), 0f);
    }

    @Test
    public void copyTakesAllSixValuesAndTheLabelOnlyFromAnA() {
        a source = new e(region(30, 20));
        setFour(source);
        source.j("label");
        a copy = new a(source);
        assertFour(copy);
        assertEquals(30f, copy.getMinWidth(), 0f);
        assertEquals(20f, copy.getMinHeight(), 0f);
        assertEquals("label", copy.toString());
        // A source that is a b but not an a carries no label, so e() is expected to be null.
        assertNull(new a(new b() {
            public float a() { return 0; }
            public float b() { return 0; }
            public float c() { return 0; }
            public float d() { return 0; }
            public float getMinHeight() { return 0; }
            public float getMinWidth() { return 0; }
        }).e());
        assertEquals("d", new d().toString());
    }

    @Test
    public void ninePatchBoxTintsACopyOfItsPatch() {
        // Of the four NinePatch arguments 5, 6, 7 and 8, the test expects c() to give the third.
        NinePatch patch = new NinePatch(region(30, 20), 5, 6, 7, 8);
        c box = new c(patch);
        assertEquals(30f, box.getMinWidth(), 0f);
        assertEquals(7f, box.c(), 0f);
        c tinted = box.o(RED);
        assertSame(patch, box.m());
        assertNotSame(patch, tinted.m());
        // Red has a green channel of 0, so green tells the tinted copy from the untouched patch,
        // which stays at 1.
        assertEquals(0f, tinted.m().color.g, 0f);
        assertEquals(1f, patch.color.g, 0f);
        assertEquals(box.d(), tinted.d(), 0f);
    }

    @Test
    public void spriteBoxesTintASizedCopyOfTheSameKindOfSprite() throws Exception {
        TextureAtlas.AtlasSprite atlasSprite = new TextureAtlas.AtlasSprite(region(30, 20));
        d box = new d(atlasSprite);
        setFour(box);
        // i(60) sets a width of 60, which the tinted copy's sprite and its min width are both
        // expected to keep.
        box.i(60);
        d tinted = box.n(RED);
        Sprite copy = get(tinted, d.class, "h");
        assertTrue(copy instanceof TextureAtlas.AtlasSprite);
        assertNotSame(atlasSprite, copy);
        assertEquals(60f, copy.getWidth(), 0f);
        assertEquals(60f, tinted.getMinWidth(), 0f);
        assertEquals(0f, copy.color.g, 0f);
        assertEquals(1f, atlasSprite.color.g, 0f);
        assertFour(tinted);

        e regionBox = new e(region(30, 20));
        setFour(regionBox);
        b fromRegion = regionBox.n(RED);
        assertTrue(fromRegion instanceof d);
        assertTrue(get(fromRegion, d.class, "h") instanceof TextureAtlas.AtlasSprite);
        assertFour(fromRegion);
        // With m(null), the min width still comes out as the region's 30.
        regionBox.m(null);
        assertEquals(30f, regionBox.getMinWidth(), 0f);
    }

    @Test
    public void tintedNinePatchCopyTakesTheColourAndLeavesTheOriginal() throws Exception {
        f box = new f(new e(region(30, 20)));
        setFour(box);
        f tinted = box.n(RED);
        assertEquals(0f, ((Color) get(tinted, f.class, "i_4")).g, 0f);
        assertEquals(1f, ((Color) get(box, f.class, "i_4")).g, 0f);
        assertFour(tinted);
        assertEquals(30f, tinted.getMinWidth(), 0f);
    }
}
