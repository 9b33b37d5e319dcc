/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: no OpenGL, no drawing. */
package org.andengine.util.color;

public class Color {
    public static final int BLACK_ARGB_PACKED_INT = 0xFF000000;
}
