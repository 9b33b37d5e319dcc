/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: no OpenGL, no drawing. */
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

/**
 * The root of what is shown. A touch is offered to the touch areas last-registered first, and the
 * first that lies under it and takes it gets it. With binding on action down, the area that took
 * the DOWN gets the MOVEs and the UP that follow, even off it; with binding on action move, so
 * does an area that took a MOVE.
 */
public class Scene extends Entity {
    private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
    private boolean mTouchAreaBindingOnActionDownEnabled;
    private boolean mTouchAreaBindingOnActionMoveEnabled;
    private ITouchArea mBoundTouchArea;

    public void registerTouchArea(ITouchArea pTouchArea) {
        if (!mTouchAreas.contains(pTouchArea)) {
            mTouchAreas.add(pTouchArea);
        }
    }

    public boolean unregisterTouchArea(ITouchArea pTouchArea) {
        return mTouchAreas.remove(pTouchArea);
    }

    public void clearTouchAreas() {
        mTouchAreas.clear();
        mBoundTouchArea = null;
    }

    /** No child scene is ever set here, so there is none to clear. */
    public void clearChildScene() {
    }

    /** Touch areas are always tried front to back, last-registered first. */
    public void setOnAreaTouchTraversalFrontToBack() {
    }

    /** No scene touch listener is ever set here, so there is nothing to bind. */
    public void setOnSceneTouchListenerBindingOnActionDownEnabled(boolean pEnabled) {
    }

    public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
        mTouchAreaBindingOnActionDownEnabled = pEnabled;
    }

    public void setTouchAreaBindingOnActionMoveEnabled(boolean pEnabled) {
        mTouchAreaBindingOnActionMoveEnabled = pEnabled;
    }

    /** Returns whether a touch area took the touch. */
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        float x = pSceneTouchEvent.getX();
        float y = pSceneTouchEvent.getY();
        if (pSceneTouchEvent.isActionDown()) {
            mBoundTouchArea = null;
        } else if (mBoundTouchArea != null) {
            ITouchArea boundTouchArea = mBoundTouchArea;
            if (pSceneTouchEvent.isActionUp()) {
                mBoundTouchArea = null;
            }
            return touchArea(boundTouchArea, pSceneTouchEvent, x, y);
        }
        for (int i = mTouchAreas.size() - 1; i >= 0; i--) {
            ITouchArea touchArea = mTouchAreas.get(i);
            if (touchArea.contains(x, y) && touchArea(touchArea, pSceneTouchEvent, x, y)) {
                if (pSceneTouchEvent.isActionDown() ? mTouchAreaBindingOnActionDownEnabled
                        : pSceneTouchEvent.isActionMove() && mTouchAreaBindingOnActionMoveEnabled) {
                    mBoundTouchArea = touchArea;
                }
                return true;
            }
        }
        return false;
    }

    private static boolean touchArea(ITouchArea pTouchArea, TouchEvent pSceneTouchEvent, float pX, float pY) {
        float[] local = pTouchArea.convertSceneToLocalCoordinates(pX, pY);
        return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
    }
}
