/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: no OpenGL, no drawing. */
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
    /** The share of the way from start to end value after pSecondsElapsed of pDuration. */
    float getPercentage(float pSecondsElapsed, float pDuration);
}
