/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: no OpenGL, no drawing. */
package org.andengine.opengl.font;

import android.graphics.Typeface;

/** A typeface at a size in one colour; with nothing drawn, it keeps none of them. */
public class Font {
    Font(Typeface pTypeface, float pSize, int pColor) {
    }

    /** Would upload the glyphs to a texture; with nothing drawn there is nothing to upload. */
    public void load() {
    }
}
