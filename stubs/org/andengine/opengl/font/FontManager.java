/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: no OpenGL, no drawing. */
package org.andengine.opengl.font;

/** Would keep the fonts' glyph textures on the GPU; there is none here. */
public class FontManager {
}
