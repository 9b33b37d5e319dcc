/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: no OpenGL, no drawing, no audio output. */
package org.andengine.audio;

import android.content.Context;

import java.io.IOException;

/** A sound or a piece of music: it keeps whether it plays and at what volume. */
public abstract class BaseAudioEntity {
    private boolean mPlaying;
    private float mVolume = 1;

    /** Opens the asset once, so that a missing file fails as it would on a device. */
    protected BaseAudioEntity(Context pContext, String pAssetPath) throws IOException {
        pContext.getAssets().open(pAssetPath).close();
    }

    public void play() {
        mPlaying = true;
    }

    public void pause() {
        mPlaying = false;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public float getVolume() {
        return mVolume;
    }

    public void setVolume(float pVolume) {
        mVolume = pVolume;
    }
}
