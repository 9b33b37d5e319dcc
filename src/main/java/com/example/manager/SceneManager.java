/*
 * Singleton that shows scenes on the engine and tears a finished scene down before the next one is
 * shown. setScene records the scene it shows, and clearCurrentScene empties both the given scene
 * and the activity's HUD.
 */
package com.example.manager;

import com.uglygames.yummy.donutmaker.Game;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;

public class SceneManager {
    private Game activity;
    /**
     * Read once, when the singleton is created, so ResourcesManager.prepareManager must run before
     * the first SceneManager.getInstance call.
     */
    private Engine engine = ResourcesManager.getInstance().getGameEngine();
    private Scene currentScene;
    private static SceneManager INSTANCE;

    public void setScene(Scene scene) {

	engine.setScene(scene);
	currentScene = scene;

    }

    public static SceneManager getInstance() {

	return INSTANCE == null ? INSTANCE = new SceneManager() : INSTANCE;

    }

    public Scene getCurrentScene() {
	return currentScene;
    }

    public void clearCurrentScene(final Scene scene) {
	activity = Game.getGameInstance();
	detachAllChildren(scene);
	scene.unregisterUpdateHandler(scene);
	scene.setIgnoreUpdate(true);
	scene.clearTouchAreas();
	scene.clearEntityModifiers();
	scene.clearUpdateHandlers();
	activity.getHud().clearUpdateHandlers();
	activity.getHud().clearEntityModifiers();
	activity.getHud().clearTouchAreas();
	activity.getHud().clearChildScene();

    }

    private void detachAllChildren(final Scene scene) {
	// Detaching is posted to the update thread, so it runs later, after the rest of
	// clearCurrentScene has returned.
	activity.runOnUpdateThread(new Runnable() {
	    public void run() {
		scene.clearChildScene();
		scene.detachSelf();
		scene.detachChildren();
	    }
	});
    }

}
