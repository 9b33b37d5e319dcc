/*
 * Dough step of the donut flow. createResource loads one donut image as a single-tile region and
 * reuses the mixing scene's region, and createScene lays out the backdrop, the donut and a
 * clickable arrow. Tapping the arrow plays the click sound, clears this scene and builds and shows
 * the baking scene. createResource must run before createScene.
 */
package com.example.scene;

import com.example.interfaces.SpriteClickHandler;
import com.example.manager.ResourcesManager;
import com.example.manager.SceneManager;
import com.example.spritetouch.GameAnimatedSprite;
import com.example.spritetouch.GameSprite;
import com.uglygames.yummy.donutmaker.Game;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class DonutScene extends Scene implements SpriteClickHandler {
    private Game activity;
    private GameAnimatedSprite bg, donut, arrow;
    private TiledTextureRegion donutScreenRegion, mixingScreenRegion;
    private static DonutScene instance;

    public static DonutScene getDonutSceneInstance() {
	return instance;
    }

    public void createResource() {
	instance = this;
	activity = Game.getGameInstance();
	mixingScreenRegion = MixingScene.getMixingSceneInstance().getMixingResource();
	// The atlas is 194 by 195 with one column and one row, so frame 0 is the whole image and the
	// only valid frame.
	donutScreenRegion = getResourceManager().getTiledRegion(194, 195,
		"gfx/donut_screen/donut dough.png", 1, 1);
    }

    private ResourcesManager getResourceManager() {
	return ResourcesManager.getInstance();
    }

    public TiledTextureRegion getDonutResource() {
	return donutScreenRegion;
    }

    public void createScene() {
	initializeVariables();
	actionsOnScene();
	bg();
	donut();
	arrow();
    }

    private void donut() {
	donut = activity.getAnimatedSprite(0, 30, 40, donutScreenRegion);
	attachChild(donut);
	donut.animate(new long[] { 1 }, new int[] { 0 });
    }

    private void arrow() {
	// Uses the same arrow frame as the baking scene but starts at y 90 with no move modifier,
	// unlike the baking scene, where the arrow drops in later.
	arrow = activity.getAnimatedSprite(75, 90, 23, 8, mixingScreenRegion);
	arrow.animate(new long[] { 1 }, new int[] { 27 });
	performActionsOnSprite(arrow, "arrow");
	registerTouchArea(arrow);
    }

    /**
     * Attaches the sprite only when it has no parent, because AndEngine refuses to give an entity
     * a second parent.
     */
    private void performActionsOnSprite(GameAnimatedSprite sprites,
	    String name) {
	sprites.updateCurrentObject(name);
	sprites.setClickHandler(this);
	if (!sprites.hasParent()) {
	    attachChild(sprites);
	}

    }

    private void initializeVariables() {

    }

    private void actionsOnScene() {
	this.reset();
	this.setCullingEnabled(true);
	this.setOnAreaTouchTraversalFrontToBack();
	this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
	this.setTouchAreaBindingOnActionDownEnabled(true);
	this.setTouchAreaBindingOnActionMoveEnabled(true);
    }

    private void bg() {
	bg = activity.getAnimatedSprite(0, 0, 100, 100, mixingScreenRegion);
	attachChild(bg);
	bg.animate(new long[] { 1 }, new int[] { 2 });
    }

    private SceneManager getSceneManager() {
	return SceneManager.getInstance();

    }

    public void identifyClickButton(TouchEvent pSceneTouchEvent,
	    String currentObject) {
	// A soundInfo of 1 mutes the click; an absent key counts as 0, so the sound plays.
	if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
	    activity.getSound()[0].setVolume(0.3f);
	    activity.getSound()[0].play();
	}
	if (currentObject.equals("arrow")) {
	    // The order is clear, then build the baking scene's sprites, then show it; the baking
	    // scene's own resources must already be loaded.
	    getSceneManager().clearCurrentScene(this);
	    activity.getBakingDonutScene().createScene();
	    getSceneManager().setScene(activity.getBakingDonutScene());
	}

    }

    public void moveParticularSprite(TouchEvent pSceneTouchEvent,
	    GameAnimatedSprite obj, String currentObject) {

    }

    public void stopDesireFunction(String name) {

    }

    public void moveParticularSprite(TouchEvent event, GameSprite obj,
	    String currentObject) {


    }
}
