// Stand-in for the engine's texture atlas, read from the text atlas file (page image; regions' xy and size).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import i.a.a.t.m_2;

public class n_2 {
    private final com.badlogic.gdx.utils.a<b> regions = new com.badlogic.gdx.utils.a<>();

    public n_2(FileHandle packFile) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(packFile.read()))) {
            m_2 page = null;
            b region = null;
            for (String line; (line = in.readLine()) != null; ) {
                int colon = line.indexOf(':');
                if (line.trim().isEmpty()) {
                    page = null;
                } else if (page == null) {
                    page = new m_2(packFile.sibling(line.trim()));
                    region = null;
                } else if (colon < 0) {
                    region = new b(page);
                    regions.a(region);
                } else if (region != null) {
                    String key = line.substring(0, colon).trim();
                    String[] v = line.substring(colon + 1).split(",");
                    if (key.equals("xy")) {
                        region.regionX = number(v[0]);
                        region.regionY = number(v[1]);
                    } else if (key.equals("size")) {
                        region.regionWidth = region.l = number(v[0]);
                        region.regionHeight = region.m = number(v[1]);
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

    public com.badlogic.gdx.utils.a<b> r() {
        return regions;
    }

    public void dispose() {
    }

    /** A region of the atlas: l width, m height. */
    public static class b extends o {
        public int l, m;

        public b(m_2 page) {
            super(page, 0, 0, 0, 0);
        }
    }

    /** A sprite of an atlas region. */
    public static class c extends l_2 {
        public c(b region) {
            super(region);
        }

        public c(c sprite) {
            super(sprite);
        }
    }
}
