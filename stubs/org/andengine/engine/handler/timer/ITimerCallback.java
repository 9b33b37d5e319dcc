/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: no OpenGL, no drawing. */
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
    void onTimePassed(TimerHandler pTimerHandler);
}
