/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: no OpenGL, no drawing. */
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A rectangle showing a texture region. Its bounds in scene space go through its parents'
 * positions and scales, so a sprite at scale 0, or inside a parent at scale 0, covers nothing.
 */
public class Sprite extends Entity implements ITouchArea {
    public Sprite(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion,
            VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight);
    }

    /** Left, top, right and bottom in scene space. */
    private float[] getSceneBounds() {
        float[] a = convertLocalToSceneCoordinates(0, 0);
        float[] b = convertLocalToSceneCoordinates(getWidth(), getHeight());
        return new float[] { Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]),
                Math.max(a[1], b[1]) };
    }

    public boolean collidesWith(Sprite pOther) {
        float[] a = getSceneBounds();
        float[] b = pOther.getSceneBounds();
        return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
    }

    @Override
    public boolean contains(float pX, float pY) {
        float[] bounds = getSceneBounds();
        return pX >= bounds[0] && pX < bounds[2] && pY >= bounds[1] && pY < bounds[3];
    }

    @Override
    public float[] convertSceneToLocalCoordinates(float pX, float pY) {
        float[] bounds = getSceneBounds();
        return new float[] { pX - bounds[0], pY - bounds[1] };
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return false;
    }
}
