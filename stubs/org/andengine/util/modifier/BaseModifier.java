/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: no OpenGL, no drawing. */
package org.andengine.util.modifier;

public abstract class BaseModifier<T> implements IModifier<T> {
    /**
     * One listener is fixed at construction, unlike AndEngine's BaseModifier, which keeps a list
     * that addModifierListener and removeModifierListener change.
     */
    private final IModifierListener<T> mListener;
    private boolean mStarted;
    private boolean mFinished;
    private boolean mAutoUnregisterWhenFinished = true;

    protected BaseModifier(IModifierListener<T> pListener) {
        mListener = pListener;
    }

    @Override
    public final float onUpdate(float pSecondsElapsed, T pItem) {
        if (mFinished) {
            return 0;
        }
        if (!mStarted) {
            mStarted = true;
            if (mListener != null) {
                mListener.onModifierStarted(this, pItem);
            }
        }
        float used = onAdvance(pSecondsElapsed, pItem);
        if (mFinished && mListener != null) {
            mListener.onModifierFinished(this, pItem);
        }
        return used;
    }

    /** Does this modifier's work for the given time, calling finish() once it is done. */
    protected abstract float onAdvance(float pSecondsElapsed, T pItem);

    protected void finish() {
        mFinished = true;
    }

    @Override
    public boolean isFinished() {
        return mFinished;
    }

    @Override
    public boolean isAutoUnregisterWhenFinished() {
        return mAutoUnregisterWhenFinished;
    }

    @Override
    public void setAutoUnregisterWhenFinished(boolean pAutoUnregisterWhenFinished) {
        mAutoUnregisterWhenFinished = pAutoUnregisterWhenFinished;
    }

    @Override
    public void reset() {
        mStarted = false;
        mFinished = false;
    }
}
