/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: no OpenGL, no drawing. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A sprite showing one tile of its tiled region at a time. animate shows the first frame at once,
 * then steps through the frames by their durations in milliseconds.
 */
public class AnimatedSprite extends Sprite {
    private static final int LOOP_CONTINUOUS = -1;
    private int mCurrentTileIndex;
    private long[] mFrameDurations;
    private int[] mFrames;
    private int mFrameIndex;
    private float mFrameMillis;
    private int mInitialLoopCount;
    private int mRemainingLoopCount;
    private IAnimationListener mAnimationListener;
    private boolean mAnimationRunning;

    public AnimatedSprite(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTiledTextureRegion,
            VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    /**
     * The index is only recorded here: this stub extends Sprite and draws nothing, unlike
     * AndEngine, where AnimatedSprite extends TiledSprite and this index picks the tile that is
     * drawn.
     */
    public int getCurrentTileIndex() {
        return mCurrentTileIndex;
    }

    /** Loops for ever. */
    public void animate(long[] pFrameDurations, int[] pFrames) {
        animate(pFrameDurations, pFrames, LOOP_CONTINUOUS, null);
    }

    /** Plays once, or for ever when pLoop is true. */
    public void animate(long[] pFrameDurations, int[] pFrames, boolean pLoop, IAnimationListener pAnimationListener) {
        animate(pFrameDurations, pFrames, pLoop ? LOOP_CONTINUOUS : 0, pAnimationListener);
    }

    /** Plays once and then pLoopCount times more. */
    public void animate(long[] pFrameDurations, int[] pFrames, int pLoopCount, IAnimationListener pAnimationListener) {
        mFrameDurations = pFrameDurations;
        mFrames = pFrames;
        mFrameIndex = 0;
        mFrameMillis = 0;
        mInitialLoopCount = pLoopCount;
        mRemainingLoopCount = pLoopCount;
        mAnimationListener = pAnimationListener;
        mAnimationRunning = true;
        mCurrentTileIndex = pFrames[0];
        if (pAnimationListener != null) {
            pAnimationListener.onAnimationStarted(this, pLoopCount);
        }
    }

    public void stopAnimation() {
        mAnimationRunning = false;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        if (mAnimationRunning) {
            mFrameMillis += pSecondsElapsed * 1000;
            while (mAnimationRunning && mFrameMillis >= mFrameDurations[mFrameIndex]) {
                mFrameMillis -= mFrameDurations[mFrameIndex];
                nextFrame();
            }
        }
        super.onManagedUpdate(pSecondsElapsed);
    }

    private void nextFrame() {
        IAnimationListener listener = mAnimationListener;
        int oldFrameIndex = mFrameIndex;
        if (mFrameIndex + 1 < mFrames.length) {
            mFrameIndex++;
        } else if (mRemainingLoopCount == 0) {
            mAnimationRunning = false;
            if (listener != null) {
                listener.onAnimationFinished(this);
            }
            return;
        } else {
            if (mRemainingLoopCount != LOOP_CONTINUOUS) {
                mRemainingLoopCount--;
            }
            mFrameIndex = 0;
            if (listener != null) {
                listener.onAnimationLoopFinished(this, mRemainingLoopCount, mInitialLoopCount);
            }
        }
        mCurrentTileIndex = mFrames[mFrameIndex];
        if (listener != null) {
            listener.onAnimationFrameChanged(this, oldFrameIndex, mFrameIndex);
        }
    }

    public interface IAnimationListener {
        void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

        void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

        void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

        void onAnimationFinished(AnimatedSprite pAnimatedSprite);
    }
}
