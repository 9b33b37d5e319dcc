/* Stand-in for the AndEngine TexturePacker extension, which no registry here serves: no OpenGL, no drawing. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads a TexturePacker XML from the assets: a texture element naming its image file, and a
 * textureregion element for each region with its id, x, y, width and height. The XML and the
 * image are both looked up under the base path.
 */
public class TexturePackLoader {
    private final TextureManager mTextureManager;
    private final String mAssetBasePath;

    public TexturePackLoader(TextureManager pTextureManager, String pAssetBasePath) {
        mTextureManager = pTextureManager;
        mAssetBasePath = pAssetBasePath;
    }

    public TexturePack loadFromAsset(AssetManager pAssetManager, String pAssetPath) throws TexturePackParseException {
        try (InputStream in = pAssetManager.open(mAssetBasePath + pAssetPath)) {
            Element texture = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            int[] size = BitmapTextureAtlasTextureRegionFactory.readImageSize(pAssetManager,
                    mAssetBasePath + texture.getAttribute("file"));
            BitmapTextureAtlas atlas = new BitmapTextureAtlas(mTextureManager, size[0], size[1],
                    TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
            NodeList regions = texture.getElementsByTagName("textureregion");
            for (int i = 0; i < regions.getLength(); i++) {
                Element region = (Element) regions.item(i);
                library.put(Integer.parseInt(region.getAttribute("id")), new TexturePackerTextureRegion(atlas,
                        Float.parseFloat(region.getAttribute("x")), Float.parseFloat(region.getAttribute("y")),
                        Float.parseFloat(region.getAttribute("width")),
                        Float.parseFloat(region.getAttribute("height"))));
            }
            return new TexturePack(atlas, library);
        } catch (IOException | ParserConfigurationException | SAXException | NumberFormatException e) {
            throw new TexturePackParseException(e);
        }
    }
}
