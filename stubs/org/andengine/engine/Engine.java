/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: no OpenGL, no drawing. */
package org.andengine.engine;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Holds the scene shown and the managers. Each tick of the game loop runs what was queued with
 * runOnUpdateThread, then updates the scene and the camera's HUD.
 */
public class Engine {
    private final Camera mCamera;
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final MusicManager mMusicManager = new MusicManager();
    private final SoundManager mSoundManager = new SoundManager();
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
    private Scene mScene;

    public Engine(EngineOptions pEngineOptions) {
        mCamera = pEngineOptions.getCamera();
    }

    public Camera getCamera() {
        return mCamera;
    }

    public void setScene(Scene pScene) {
        mScene = pScene;
    }

    public TextureManager getTextureManager() {
        return mTextureManager;
    }

    public FontManager getFontManager() {
        return mFontManager;
    }

    public MusicManager getMusicManager() {
        return mMusicManager;
    }

    public SoundManager getSoundManager() {
        return mSoundManager;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mVertexBufferObjectManager;
    }

    /**
     * Unlike AndEngine, which runs queued runnables on its own update thread, this stub only adds
     * them to a plain list, and they run at the next onUpdate call on the caller's thread.
     */
    public void runOnUpdateThread(Runnable pRunnable) {
        mUpdateThreadRunnables.add(pRunnable);
    }

    /**
     * Unlike AndEngine's engine loop, which drives its own updates, this is called by the caller
     * with float seconds.
     */
    public void onUpdate(float pSecondsElapsed) {
        ArrayList<Runnable> runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
        mUpdateThreadRunnables.clear();
        for (Runnable runnable : runnables) {
            runnable.run();
        }
        if (mScene != null) {
            mScene.onUpdate(pSecondsElapsed);
        }
        HUD hud = mCamera.getHUD();
        if (hud != null) {
            hud.onUpdate(pSecondsElapsed);
        }
    }

    /** The camera's HUD is offered the touch first, then the scene. */
    public boolean onTouchEvent(TouchEvent pTouchEvent) {
        HUD hud = mCamera.getHUD();
        if (hud != null && hud.onSceneTouchEvent(pTouchEvent)) {
            return true;
        }
        return mScene != null && mScene.onSceneTouchEvent(pTouchEvent);
    }
}
