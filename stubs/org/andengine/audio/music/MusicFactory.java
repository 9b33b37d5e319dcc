/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: no OpenGL, no drawing, no audio output. */
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath)
            throws IOException {
        return new Music(pContext, sAssetBasePath + pAssetPath);
    }
}
