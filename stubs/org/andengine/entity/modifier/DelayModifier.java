/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: no OpenGL, no drawing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Changes nothing: it only lets its duration pass. */
public class DelayModifier extends SingleValueSpanEntityModifier {
    public DelayModifier(float pDuration) {
        this(pDuration, null);
    }

    public DelayModifier(float pDuration, IEntityModifierListener pListener) {
        super(pDuration, 0, 0, pListener, null);
    }

    @Override
    protected void onSetValue(IEntity pItem, float pValue) {
    }
}
