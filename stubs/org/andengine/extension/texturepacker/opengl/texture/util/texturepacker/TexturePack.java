/* Stand-in for the AndEngine TexturePacker extension, which no registry here serves: no OpenGL, no drawing. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** A texture and the regions that its TexturePacker XML cuts it into. */
public class TexturePack {
    private final BitmapTextureAtlas mTexture;
    private final TexturePackTextureRegionLibrary mTextureRegionLibrary;

    TexturePack(BitmapTextureAtlas pTexture, TexturePackTextureRegionLibrary pTextureRegionLibrary) {
        mTexture = pTexture;
        mTextureRegionLibrary = pTextureRegionLibrary;
    }

    public BitmapTextureAtlas getTexture() {
        return mTexture;
    }

    public TexturePackTextureRegionLibrary getTexturePackTextureRegionLibrary() {
        return mTextureRegionLibrary;
    }

    public void loadTexture() {
        mTexture.load();
    }
}
