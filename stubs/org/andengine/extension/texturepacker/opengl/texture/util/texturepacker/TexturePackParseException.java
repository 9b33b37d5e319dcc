/* Stand-in for the AndEngine TexturePacker extension, which no registry here serves: no OpenGL, no drawing. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

public class TexturePackParseException extends Exception {
    public TexturePackParseException(Throwable pCause) {
        super(pCause);
    }
}
