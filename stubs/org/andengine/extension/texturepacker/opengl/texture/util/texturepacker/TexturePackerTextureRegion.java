/* Stand-in for the AndEngine TexturePacker extension, which no registry here serves: no OpenGL, no drawing. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;

/** A region that a TexturePacker XML names by its id. */
public class TexturePackerTextureRegion extends TextureRegion {
    public TexturePackerTextureRegion(BitmapTextureAtlas pTexture, float pTextureX, float pTextureY, float pWidth,
            float pHeight) {
        super(pTexture, pTextureX, pTextureY, pWidth, pHeight);
    }
}
