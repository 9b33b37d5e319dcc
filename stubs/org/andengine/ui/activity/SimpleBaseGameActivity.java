/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: no OpenGL, no drawing. */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The game's activity. Its content is a plain View standing in for the render surface: its touches
 * feed the engine in camera coordinates. The game loop ticks on the main looper about every 16 ms
 * while the activity is resumed.
 */
public abstract class SimpleBaseGameActivity extends Activity {
    private static final long TICK_MILLIS = 16;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Engine mEngine;
    private long mLastTickMillis;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            mEngine.onUpdate((now - mLastTickMillis) / 1000f);
            mLastTickMillis = now;
            // Each tick runs on the main looper, unlike AndEngine, whose updates run on the
            // engine's own update thread.
            mHandler.postDelayed(this, TICK_MILLIS);
        }
    };

    protected abstract EngineOptions onCreateEngineOptions();

    protected abstract void onCreateResources();

    protected abstract Scene onCreateScene();

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        mEngine = new Engine(onCreateEngineOptions());
        View renderSurface = new View(this);
        renderSurface.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View pView, MotionEvent pEvent) {
                Camera camera = mEngine.getCamera();
                float scaleX = pView.getWidth() == 0 ? 1 : camera.getWidth() / pView.getWidth();
                float scaleY = pView.getHeight() == 0 ? 1 : camera.getHeight() / pView.getHeight();
                mEngine.onTouchEvent(new TouchEvent(pEvent.getActionMasked(), pEvent.getX() * scaleX,
                        pEvent.getY() * scaleY));
                return true;
            }
        });
        setContentView(renderSurface);
        // Resources and the scene are made at once here in onCreate on the main thread, unlike
        // AndEngine, which makes them after its GL surface is created.
        onCreateResources();
        mEngine.setScene(onCreateScene());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLastTickMillis = SystemClock.uptimeMillis();
        mHandler.postDelayed(mTick, TICK_MILLIS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHandler.removeCallbacks(mTick);
    }

    public Engine getEngine() {
        return mEngine;
    }

    public TextureManager getTextureManager() {
        return mEngine.getTextureManager();
    }

    public MusicManager getMusicManager() {
        return mEngine.getMusicManager();
    }

    public SoundManager getSoundManager() {
        return mEngine.getSoundManager();
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mEngine.getVertexBufferObjectManager();
    }

    public void runOnUpdateThread(Runnable pRunnable) {
        mEngine.runOnUpdateThread(pRunnable);
    }

    public void toastOnUIThread(final CharSequence pText) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SimpleBaseGameActivity.this, pText, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
