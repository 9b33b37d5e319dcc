/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: no OpenGL, no drawing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.LoopModifier;

public class LoopEntityModifier extends LoopModifier<IEntity> implements IEntityModifier {
    public LoopEntityModifier(IEntityModifier pEntityModifier) {
        this(pEntityModifier, LOOP_CONTINUOUS, null);
    }

    public LoopEntityModifier(IEntityModifier pEntityModifier, int pLoopCount,
            ILoopEntityModifierListener pLoopListener) {
        super(pEntityModifier, pLoopCount, pLoopListener);
    }

    public interface ILoopEntityModifierListener extends LoopModifier.ILoopModifierListener<IEntity> {
    }
}
