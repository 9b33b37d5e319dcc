/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: no OpenGL, no drawing. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/** Places an image from the assets on an atlas and gives its region, sized as the image is. */
public class BitmapTextureAtlasTextureRegionFactory {

    public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath,
            int pTextureX, int pTextureY) {
        return createTiledFromAsset(pAtlas, pContext, pAssetPath, pTextureX, pTextureY, 1, 1);
    }

    /** Splits the image into pTileColumns x pTileRows equal tiles, row by row. */
    public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pAtlas, Context pContext,
            String pAssetPath, int pTextureX, int pTextureY, int pTileColumns, int pTileRows) {
        int[] size;
        try {
            size = readImageSize(pContext.getAssets(), pAssetPath);
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot read asset " + pAssetPath, e);
        }
        int tileWidth = size[0] / pTileColumns;
        int tileHeight = size[1] / pTileRows;
        TextureRegion[] tiles = new TextureRegion[pTileColumns * pTileRows];
        for (int i = 0; i < tiles.length; i++) {
            tiles[i] = new TextureRegion(pAtlas, pTextureX + (i % pTileColumns) * tileWidth,
                    pTextureY + (i / pTileColumns) * tileHeight, tileWidth, tileHeight);
        }
        return new TiledTextureRegion(pAtlas, tiles);
    }

    /** Width and height of an image in the assets, read without decoding its pixels. */
    public static int[] readImageSize(AssetManager pAssetManager, String pAssetPath) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = pAssetManager.open(pAssetPath)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        return new int[] { options.outWidth, options.outHeight };
    }
}
