/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: no OpenGL, no drawing. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
    void onUpdate(float pSecondsElapsed);

    void reset();
}
