/* Stand-in for the AndEngine TexturePacker extension, which no registry here serves: no OpenGL, no drawing. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;

/** The regions of one texture pack by their ids. */
public class TexturePackTextureRegionLibrary {
    private final HashMap<Integer, TexturePackerTextureRegion> mRegions = new HashMap<Integer, TexturePackerTextureRegion>();

    void put(int pId, TexturePackerTextureRegion pRegion) {
        mRegions.put(pId, pRegion);
    }

    public TexturePackerTextureRegion get(int pId) {
        return mRegions.get(pId);
    }
}
