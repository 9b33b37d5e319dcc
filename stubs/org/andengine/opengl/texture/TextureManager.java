/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: no OpenGL, no drawing. */
package org.andengine.opengl.texture;

import java.util.HashSet;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** Keeps the textures that are loaded; with no GPU, loading uploads nothing. */
public class TextureManager {
    private final HashSet<BitmapTextureAtlas> mTexturesLoaded = new HashSet<BitmapTextureAtlas>();

    public boolean loadTexture(BitmapTextureAtlas pTexture) {
        return mTexturesLoaded.add(pTexture);
    }
}
