/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: no OpenGL, no drawing, no audio output. */
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

import org.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {
    Music(Context pContext, String pAssetPath) throws IOException {
        super(pContext, pAssetPath);
    }
}
