/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: no OpenGL, no drawing. */
package org.andengine.util.modifier;

/** Runs its modifier pLoopCount times, or for ever with LOOP_CONTINUOUS. */
public class LoopModifier<T> extends BaseModifier<T> {
    public static final int LOOP_CONTINUOUS = -1;
    private final IModifier<T> mModifier;
    private final int mLoopCount;
    private final ILoopModifierListener<T> mLoopListener;
    private int mLoop;
    private boolean mInLoop;

    public LoopModifier(IModifier<T> pModifier, int pLoopCount, ILoopModifierListener<T> pLoopListener) {
        super(null);
        mModifier = pModifier;
        mLoopCount = pLoopCount;
        mLoopListener = pLoopListener;
    }

    @Override
    protected float onAdvance(float pSecondsElapsed, T pItem) {
        if (!mInLoop) {
            mInLoop = true;
            if (mLoopListener != null) {
                mLoopListener.onLoopStarted(this, mLoop, mLoopCount);
            }
        }
        // The inner modifier gets one update per call. Time left over when it finishes is dropped,
        // not carried into the next loop, unlike AndEngine, which keeps updating until the elapsed
        // time is used.
        float used = mModifier.onUpdate(pSecondsElapsed, pItem);
        if (mModifier.isFinished()) {
            mInLoop = false;
            mLoop++;
            if (mLoopListener != null) {
                mLoopListener.onLoopFinished(this, mLoop, mLoopCount);
            }
            if (mLoopCount != LOOP_CONTINUOUS && mLoop >= mLoopCount) {
                finish();
            } else {
                mModifier.reset();
            }
        }
        return used;
    }

    @Override
    public void reset() {
        super.reset();
        mLoop = 0;
        mInLoop = false;
        mModifier.reset();
    }

    public interface ILoopModifierListener<T> {
        void onLoopStarted(LoopModifier<T> pLoopModifier, int pLoop, int pLoopCount);

        void onLoopFinished(LoopModifier<T> pLoopModifier, int pLoop, int pLoopCount);
    }
}
