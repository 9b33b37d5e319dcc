/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: no OpenGL, no drawing, no audio output. */
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

import org.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {
    Sound(Context pContext, String pAssetPath) throws IOException {
        super(pContext, pAssetPath);
    }
}
