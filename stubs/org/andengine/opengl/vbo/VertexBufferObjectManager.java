/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: no OpenGL, no drawing. */
package org.andengine.opengl.vbo;

/** Would hold the vertex buffers on the GPU; there is none here. */
public class VertexBufferObjectManager {
}
