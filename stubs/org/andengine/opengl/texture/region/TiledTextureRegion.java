/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: no OpenGL, no drawing. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** A row of regions of one texture, the tiles; as a region itself it is its first tile. */
public class TiledTextureRegion extends TextureRegion {
    private final TextureRegion[] mTiles;

    public TiledTextureRegion(BitmapTextureAtlas pTexture, TextureRegion... pTiles) {
        super(pTexture, 0, 0, pTiles[0].getWidth(), pTiles[0].getHeight());
        mTiles = pTiles;
    }

    public float getWidth(int pTileIndex) {
        return mTiles[pTileIndex].getWidth();
    }

    public float getHeight(int pTileIndex) {
        return mTiles[pTileIndex].getHeight();
    }
}
