/*
 * Frying step of the donut flow. createResource loads ten frames of the baking sheet and reuses
 * the mixing scene's region; createScene then builds the backdrop, burner, pan, donut and oil and
 * starts a timed fry. After 1.5 seconds the oil animates while the raw donut fades out and the
 * fried one fades in over 8 seconds, and then the arrow drops into view. Tapping the arrow plays
 * the click sound, clears this scene and moves on to the decorating scene. createResource must run
 * before createScene, because the sprites read the regions and activity that it sets.
 */
package com.example.scene;

import com.example.interfaces.SpriteClickHandler;
import com.example.manager.ResourcesManager;
import com.example.manager.SceneManager;
import com.example.spritetouch.GameAnimatedSprite;
import com.example.spritetouch.GameSprite;
import com.uglygames.yummy.donutmaker.Game;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseElasticOut;

public class BakingDonutScene extends Scene implements SpriteClickHandler {
    private Game activity;
    private GameAnimatedSprite bg, oil, rawDonut, fryDonut, arrow;
    private TiledTextureRegion bakingDonutScreenRegion, mixingScreenRegion;
    /**
     * Set by createResource, so getBakingDonutSceneInstance returns null until that method has
     * run.
     */
    private static BakingDonutScene instance;

    public static BakingDonutScene getBakingDonutSceneInstance() {
	return instance;
    }

    public void createResource() {
	instance = this;
	activity = Game.getGameInstance();
	// MixingScene's instance must already exist and hold its region; the backdrop and the arrow
	// are cut from that sheet.
	mixingScreenRegion = MixingScene.getMixingSceneInstance().getMixingResource();
	// With frameCount 10 the int[1] is ignored, and frames 0 to 9 of the pack are loaded.
	bakingDonutScreenRegion = getResourceManager().getAnimatedRegion(
		"gfx/donut_baking_screen/", "baking_donut_screen.xml",
		new int[1], 10);

    }

    private ResourcesManager getResourceManager() {
	return ResourcesManager.getInstance();
    }

    public TiledTextureRegion getBakingDonutResource() {
	return bakingDonutScreenRegion;
    }

    /**
     * Attach order sets draw order: the backdrop goes first and the arrow last, so the arrow is
     * drawn on top of everything else.
     */
    public void createScene() {
	initializeVariables();
	actionsOnScene();
	bg();
	burner();
	fryingPan();
	donut();
	oil();
	arrow();
	activity.admobInterstitial();

    }

    private void arrow() {
	arrow = activity.getAnimatedSprite(75, 190, 23, 8, mixingScreenRegion);
	// A one-frame animation pins the arrow to frame 27 of the mixing sheet.
	arrow.animate(new long[] { 1 }, new int[] { 27 });
	performActionsOnSprite(arrow, "arrow");
	registerTouchArea(arrow);
    }

    private void performActionsOnSprite(GameAnimatedSprite sprites,
	    String name) {
	sprites.updateCurrentObject(name);
	sprites.setClickHandler(this);
	// AndEngine refuses to attach an entity that already has a parent, so this check keeps a
	// repeated call from failing.
	if (!sprites.hasParent()) {
	    attachChild(sprites);
	}

    }

    private void donut() {
	rawDonut = activity.getAnimatedSprite(40, 45, 16, 10,
		bakingDonutScreenRegion);
	attachChild(rawDonut);
	rawDonut.animate(new long[] { 1 }, new int[] { 6 });
	// The fried donut takes the raw donut's position and size and starts invisible, so the later
	// cross-fade swaps one for the other in place; frame numbers here, such as 5 and 6, must stay
	// below 10, because only frames 0 to 9 are loaded.
	fryDonut = activity.getAnimatedSprite(40, 45, 16, 10,
		bakingDonutScreenRegion);
	attachChild(fryDonut);
	fryDonut.animate(new long[] { 1 }, new int[] { 5 });
	fryDonut.setAlpha(0);

    }

    private void oil() {
	oil = activity.getAnimatedSprite(7, 30.5f, 37.5f, bakingDonutScreenRegion);
	attachChild(oil);
	oil.animate(new long[] { 1 }, new int[] { 7 });
	// After a short delay, fry the donut by cross-fading raw to fried, then drop the arrow in.
	registerEntityModifier(new DelayModifier(1.5f,
		new IEntityModifier.IEntityModifierListener() {

		    public void onModifierStarted(IModifier<IEntity> pModifier,
			    IEntity pItem) {

		    }

		    public void onModifierFinished(IModifier<IEntity> pModifier,
			    IEntity pItem) {

			// Loops oil frames 7, 8 and 9 at 100 ms each while the donut fries.
			oil.animate(new long[] { 100, 100, 100 }, new int[] { 7,
				8, 9 });
			// Both fades last 8 seconds, so the two alphas always add up to 1; the arrow drop
			// waits for the fried fade to finish, about 9.5 seconds after createScene.
			rawDonut.registerEntityModifier(new AlphaModifier(8, 1, 0));
			fryDonut.registerEntityModifier(new AlphaModifier(8, 0, 1,
				new IEntityModifier.IEntityModifierListener() {

				    public void onModifierStarted(
					    IModifier<IEntity> pModifier,
					    IEntity pItem) {

				    }

				    public void onModifierFinished(
					    IModifier<IEntity> pModifier,
					    IEntity pItem) {
					// Moves the arrow from its starting y to the height getSize gives for "h" and
					// 90, over one second, with an elastic settle.
					arrow.registerEntityModifier(new MoveYModifier(
						1, arrow.getY(), activity.getSize("h", 90),
						EaseElasticOut.getInstance()));
					oil.stopAnimation();

				    }
				}));

		    }
		}));

    }

    private void fryingPan() {
	GameAnimatedSprite fryingPan = activity.getAnimatedSprite(26.5f,
		35.5f, 55, 45, bakingDonutScreenRegion);
	attachChild(fryingPan);
	fryingPan.animate(new long[] { 1 }, new int[] { 1 });
	// A negative x scale mirrors the pan horizontally.
	fryingPan.setScaleX(-1);

    }

    private void burner() {
	GameAnimatedSprite burner = activity.getAnimatedSprite(17, 32.5f, 70,
		40, bakingDonutScreenRegion);
	attachChild(burner);
	burner.animate(new long[] { 1 }, new int[] { 3 });

    }

    private void initializeVariables() {

    }

    private void actionsOnScene() {
	this.reset();
	this.setCullingEnabled(true);
	// Front-to-back traversal sends a touch to the topmost area first, and the binding flags keep
	// a touch that went down on an area tied to that area while it moves.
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
	// The click sound plays unless the stored soundInfo is 1; a missing key reads as 0, so sound
	// is on by default.
	if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
	    activity.getSound()[0].setVolume(0.3f);
	    activity.getSound()[0].play();
	}
	if (currentObject.equals("arrow")) {
	    // The scene is cleared before the decorating scene is built and shown; the detach this
	    // posts runs later, on the update thread.
	    getSceneManager().clearCurrentScene(this);
	    activity.getDecoratingScene().createScene();
	    getSceneManager().setScene(activity.getDecoratingScene());
	}

    }

    /**
     * The other handler methods are left empty, so this scene reacts only to clicks.
     */
    public void moveParticularSprite(TouchEvent pSceneTouchEvent,
	    GameAnimatedSprite obj, String currentObject) {

    }

    public void stopDesireFunction(String name) {}

    public void moveParticularSprite(TouchEvent event, GameSprite obj,
	    String currentObject) {}
}
