/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: no OpenGL, no drawing. */
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;

/** What a modifier changes on the entity it runs on. */
public interface IEntity extends IUpdateHandler {
    void setVisible(boolean pVisible);

    void setAlpha(float pAlpha);

    void setX(float pX);

    void setY(float pY);

    void setRotation(float pRotation);

    void setScale(float pScale);
}
