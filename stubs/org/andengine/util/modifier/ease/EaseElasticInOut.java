/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: no OpenGL, no drawing. */
package org.andengine.util.modifier.ease;

/** Swings round the start, then round the end, each half the elastic curve. */
public class EaseElasticInOut implements IEaseFunction {
    private static final EaseElasticInOut INSTANCE = new EaseElasticInOut();

    public static EaseElasticInOut getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(float pSecondsElapsed, float pDuration) {
        float t = pSecondsElapsed / pDuration;
        if (t < 0.5f) {
            return (1 - EaseElasticOut.swing(1 - 2 * t, 0.45f)) / 2;
        }
        return (1 + EaseElasticOut.swing(2 * t - 1, 0.45f)) / 2;
    }
}
