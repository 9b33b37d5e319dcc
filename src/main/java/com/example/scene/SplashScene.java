/*
 * Shows a full-size splash image and, after three seconds, replaces itself with the menu scene.
 * createResource must run before createScene, because it sets the activity used to build the
 * sprite and to reach the menu scene.
 */
package com.example.scene;

import com.example.manager.SceneManager;
import com.example.spritetouch.GameSprite;
import com.uglygames.yummy.donutmaker.Game;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;

public class SplashScene extends Scene {
    private static SplashScene instance;
    private GameSprite splashBg;
    private Game activity;

    public static SplashScene getSplashSceneInstance() {
        return instance;
    }

    public void createResource() {
        instance = this;
        activity = Game.getGameInstance();
    }

    public void createScene() {
        reset();
        setCullingEnabled(true);
        splashBg();
        // The timer is registered after the background is attached, so the image is in place for
        // the whole wait.
        moveToMenuScreen();
    }

    private void moveToMenuScreen() {
        registerUpdateHandler(new TimerHandler(3.0f, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                // Unregistering the handler inside its own callback makes it fire once. The splash
                // scene is cleared before the menu scene is built and then set.
                unregisterUpdateHandler(pTimerHandler);
                getSceneManager().clearCurrentScene(SplashScene.this);
                activity.getMenuScene().createScene();
                getSceneManager().setScene(activity.getMenuScene());
            }
        }));
    }

    private SceneManager getSceneManager() {
        return SceneManager.getInstance();
    }

    private void splashBg() {
        // Uses the first splash region, drawn at 0, 0 with size arguments 100 and 100.
        splashBg = activity.getSimpleSprite(0, 0, 100, 100, activity.
                getSplashResourceRegion()[0]);
        attachChild(splashBg);
    }
}
