/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: no OpenGL, no drawing. */
package org.andengine.entity.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

import org.andengine.entity.Entity;

/**
 * Writes a PNG of the given size on its next update. With no renderer there is no picture to
 * read back, so the PNG is one plain fill.
 */
public class ScreenCapture extends Entity {
    private static final int FILL_COLOR = 0xFFD9A066;
    private int mCaptureWidth;
    private int mCaptureHeight;
    private String mFilePath;
    private IScreenCaptureCallback mCallback;

    public void capture(int pCaptureWidth, int pCaptureHeight, String pFilePath, IScreenCaptureCallback pCallback) {
        mCaptureWidth = pCaptureWidth;
        mCaptureHeight = pCaptureHeight;
        mFilePath = pFilePath;
        mCallback = pCallback;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        IScreenCaptureCallback callback = mCallback;
        if (callback == null) {
            return;
        }
        mCallback = null;
        Bitmap bitmap = Bitmap.createBitmap(mCaptureWidth, mCaptureHeight, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(FILL_COLOR);
        try (FileOutputStream out = new FileOutputStream(mFilePath)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            callback.onScreenCaptureFailed(mFilePath, e);
            return;
        }
        callback.onScreenCaptured(mFilePath);
    }

    public interface IScreenCaptureCallback {
        void onScreenCaptured(String pFilePath);

        void onScreenCaptureFailed(String pFilePath, Exception pException);
    }
}
