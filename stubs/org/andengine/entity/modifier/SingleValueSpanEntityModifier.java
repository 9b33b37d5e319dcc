/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: no OpenGL, no drawing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Moves one value of its entity from pFromValue to pToValue over pDuration seconds. */
public abstract class SingleValueSpanEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
    private final float mDuration;
    private final float mFromValue;
    private final float mToValue;
    private final IEaseFunction mEaseFunction;
    private float mSecondsElapsed;

    protected SingleValueSpanEntityModifier(float pDuration, float pFromValue, float pToValue,
            IEntityModifierListener pListener, IEaseFunction pEaseFunction) {
        super(pListener);
        mDuration = pDuration;
        mFromValue = pFromValue;
        mToValue = pToValue;
        mEaseFunction = pEaseFunction;
    }

    @Override
    protected float onAdvance(float pSecondsElapsed, IEntity pItem) {
        float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
        mSecondsElapsed += used;
        if (mSecondsElapsed >= mDuration) {
            onSetValue(pItem, mToValue);
            finish();
        } else {
            float percentage = mEaseFunction == null ? mSecondsElapsed / mDuration
                    : mEaseFunction.getPercentage(mSecondsElapsed, mDuration);
            onSetValue(pItem, mFromValue + (mToValue - mFromValue) * percentage);
        }
        return used;
    }

    protected abstract void onSetValue(IEntity pItem, float pValue);

    @Override
    public void reset() {
        super.reset();
        mSecondsElapsed = 0;
    }
}
