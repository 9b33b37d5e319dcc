/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: no OpenGL, no drawing. */
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class FontFactory {
    public static Font createFromAsset(FontManager pFontManager, TextureManager pTextureManager, int pTextureWidth,
            int pTextureHeight, TextureOptions pTextureOptions, AssetManager pAssetManager, String pAssetPath,
            float pSize, boolean pAntiAlias, int pColor) {
        return new Font(Typeface.createFromAsset(pAssetManager, pAssetPath), pSize, pColor);
    }
}
