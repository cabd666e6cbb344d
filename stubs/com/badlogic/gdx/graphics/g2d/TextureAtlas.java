// Stand-in for the engine's texture atlas, read from the text atlas file (page image; regions' xy and size).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class TextureAtlas {
    private final Array<AtlasRegion> regions = new Array<>();

    public TextureAtlas(FileHandle packFile) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(packFile.read()))) {
            Texture page = null;
            AtlasRegion region = null;
            for (String line; (line = in.readLine()) != null; ) {
                int colon = line.indexOf(':');
                if (line.trim().isEmpty()) {
                    page = null;
                } else if (page == null) {
                    page = new Texture(packFile.sibling(line.trim()));
                    region = null;
                } else if (colon < 0) {
                    // Region names are dropped; libGDX keeps this line as the region's name.
                    region = new AtlasRegion(page);
                    regions.add(region);
                } else if (region != null) {
                    String key = line.substring(0, colon).trim();
                    String[] v = line.substring(colon + 1).split(",");
                    // Only xy and size are read; libGDX also reads rotate, orig, offset, index and
                    // the bounds key.
                    if (key.equals("xy")) {
                        region.regionX = number(v[0]);
                        region.regionY = number(v[1]);
                    } else if (key.equals("size")) {
                        region.regionWidth = region.packedWidth = number(v[0]);
                        region.regionHeight = region.packedHeight = number(v[1]);
                    }
                }
            }
        } catch (IOException e) {
            throw new RuntimeException("Cannot read " + packFile.path(), e);
        }
    }

    private static int number(String value) {
        return Integer.parseInt(value.trim());
    }

    public Array<AtlasRegion> getRegions() {
        return regions;
    }

    /**
     * Page textures stay undisposed here; libGDX's dispose frees them.
     */
    public void dispose() {
    }

    /** A region of the atlas. */
    public static class AtlasRegion extends TextureRegion {
        public int packedWidth, packedHeight;

        public AtlasRegion(Texture page) {
            super(page, 0, 0, 0, 0);
        }
    }

    /** A sprite of an atlas region. */
    public static class AtlasSprite extends Sprite {
        public AtlasSprite(AtlasRegion region) {
            super(region);
        }

        public AtlasSprite(AtlasSprite sprite) {
            super(sprite);
        }
    }
}
