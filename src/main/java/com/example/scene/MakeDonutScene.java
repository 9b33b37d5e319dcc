/*
 * Builds and runs the dough-rolling step of the donut game as an AndEngine scene. createResource
 * must run first: it stores the singleton, the Game activity and two tiled regions, one of them
 * taken from the mixing scene, so MixingScene must already have loaded its own. createScene then
 * attaches a background, three stacked dough sprites, a roller, a cutter and an arrow. Dragging
 * the roller fades the small dough out and the larger ones in, until the large dough is fully
 * shown. After that the roller slides away and the cutter drops. Tapping the cutter spins it and
 * brings in the arrow, and tapping the arrow switches to the donut scene.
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
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.LoopModifier;
import org.andengine.util.modifier.ease.EaseElasticInOut;
import org.andengine.util.modifier.ease.EaseElasticOut;

public class MakeDonutScene extends Scene implements SpriteClickHandler {
	private TiledTextureRegion mixingScreenRegion;
	private Game activity;
	private GameAnimatedSprite bg;
	private GameAnimatedSprite arrow;
	/**
	 * Set by createResource, so getMakeDonutSceneInstance returns null until that has run.
	 */
	private static MakeDonutScene instance;
	private GameAnimatedSprite cutter;
	private GameAnimatedSprite roller;
	private GameAnimatedSprite smallDough;
	private GameAnimatedSprite mediumDough;
	private GameAnimatedSprite largeDough;
	/**
	 * Keeps the cutter drop in moveParticularSprite to one run per createScene.
	 */
	private boolean runOnce;
	private TiledTextureRegion makeDonutScreenRegion;

	public static MakeDonutScene getMakeDonutSceneInstance() {
		return instance;
	}

	public void createResource() {
		instance = this;
		activity = Game.getGameInstance();
		mixingScreenRegion = MixingScene.getMixingSceneInstance().getMixingResource();
		makeDonutScreenRegion = getResourceManager().getAnimatedRegion("gfx/make_donut_screen/",
				"make_donut_screen.xml", new int[1], 7);
	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	public TiledTextureRegion getMakeDonutResource() {
		return makeDonutScreenRegion;
	}

	/**
	 * Attach order sets draw order: the background goes first and sits behind, and the arrow goes
	 * last and sits on top.
	 */
	public void createScene() {

		initializeVariables();
		actionsOnScene();
		bg();
		dough();
		roller();
		cutter();
		arrow();
	}

	private void arrow() {
		arrow = activity.getAnimatedSprite(75, 190, 23, 8, mixingScreenRegion);
		arrow.animate(new long[] { 1L }, new int[] { 27 });
		performActionsOnSprite(arrow, "arrow");
		registerTouchArea(arrow);

	}

	/**
	 * The hasParent check means the sprite is attached only once, even if it already has a parent.
	 */
	private void performActionsOnSprite(GameAnimatedSprite sprite, String name) {
		sprite.updateCurrentObject(name);
		sprite.setClickHandler(this);
		if (!sprite.hasParent()) {
			attachChild(sprite);
		}
	}

	private void cutter() {
		cutter = activity.getAnimatedSprite(0, 35, -137, makeDonutScreenRegion);
		performActionsOnSprite(cutter, "cutter");
		registerTouchArea(cutter);
		cutter.animate(new long[] { 1L }, new int[] { 0 });

	}

	private void roller() {
		roller = activity.getAnimatedSprite(12.5f, 40, 75, 7, makeDonutScreenRegion);
		performActionsOnSprite(roller, "roller");
		registerTouchArea(roller);
		roller.animate(new long[] { 1L }, new int[] { 6 });
	}

	/**
	 * All three dough sprites share one spot and have no touch area; medium and large start at
	 * alpha 0 and are faded in by roller drags.
	 */
	private void dough() {
		smallDough = activity.getAnimatedSprite(5, 35, 40, makeDonutScreenRegion);
		attachChild(smallDough);
		smallDough.animate(new long[] { 1L }, new int[] { 5 });

		mediumDough = activity.getAnimatedSprite(4, 25, 36, makeDonutScreenRegion);
		attachChild(mediumDough);
		mediumDough.animate(new long[] { 1L }, new int[] { 4 });
		mediumDough.setAlpha(0);
		
		largeDough= activity.getAnimatedSprite(3, 20, 30, makeDonutScreenRegion);
		attachChild(largeDough);
		largeDough.animate(new long[] { 1L }, new int[] { 3 });
		largeDough.setAlpha(0);
	}

	/**
	 * Cleared on every build so a rebuilt scene can drop the cutter again.
	 */
	private void initializeVariables() {
		runOnce=false;
		
	}

	private void actionsOnScene() {
		reset();
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		// Binding on down and move keeps a drag going to the roller even when the finger slides
		// off its area.
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	private void bg() {
		bg = activity.getAnimatedSprite(0, 0, 100, 100, mixingScreenRegion);
		attachChild(bg);
		bg.animate(new long[] { 1L }, new int[] { 2 });
	}

	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}

	@Override
	public void moveParticularSprite(TouchEvent touchEvent, GameSprite sprite, String name) {
	}

	@Override
	public void moveParticularSprite(TouchEvent event, final GameAnimatedSprite sprite, String currentObject) {
		// Centres the roller on the finger vertically, e.g. touch y 500 with height 100 gives y
		// 450.
		if (currentObject.equals("roller")) {
			sprite.setY(event.getY() - (sprite.getHeight() / 2));
			// Every move event registers a new fade that starts from the current alpha, so the
			// fades continue from wherever the last one left off.
			if (smallDough.getAlpha() > 0) {
				smallDough.registerEntityModifier(new AlphaModifier(3, smallDough.getAlpha(), 0));
			}
			if(mediumDough.getAlpha()<1) {
				mediumDough.registerEntityModifier(new AlphaModifier(5, mediumDough.getAlpha(), 1));
			}
			if (largeDough.getAlpha()<1) {
				largeDough.registerEntityModifier(new AlphaModifier(8, largeDough.getAlpha(), 1));
			}
			else {
				unregisterTouchArea(roller);
				roller.registerEntityModifier(new MoveYModifier(1, roller.getY(), activity.getSize("h", -190),
						EaseElasticInOut.getInstance()));
				// Removes any fades still registered on the large dough now that it has reached
				// alpha 1.
				largeDough.clearEntityModifiers();
				
				if(!runOnce) {
					runOnce=true;
					cutter.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.7f), new MoveYModifier(
							1, cutter.getY(), activity.getSize("h", 37), EaseElasticInOut.getInstance())) );
				}
			}
		}

	}

	@Override
	public void identifyClickButton(TouchEvent event, String buttonName) {
		// soundInfo 1 means sound is off, as MenuScene sets it; 0 (unset) and 2 play the click.
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			activity.getSound()[0].setVolume(0.3f);
			activity.getSound()[0].play();
		}
		if (buttonName.equals("arrow")) {
			// The current scene is cleared before the donut scene is built and shown.
			getSceneManager().clearCurrentScene(this);
			activity.getDonutScene().createScene();
			getSceneManager().setScene(activity.getDonutScene());
		} else if (buttonName.equals("cutter")) {
			// A single loop turns the cutter from its current rotation to 360 over 1 s; the arrow
			// only moves in when that loop finishes.
			cutter.registerEntityModifier(new LoopEntityModifier(new RotationModifier(1, cutter.getRotation(), 360), 1,
					new LoopEntityModifier.ILoopEntityModifierListener() {

						@Override
						public void onLoopFinished(LoopModifier<IEntity> loopModifier, int loop, int loopCount) {
							arrow.registerEntityModifier(new MoveYModifier(1, arrow.getY(), activity.getSize("h", 90),
									EaseElasticOut.getInstance()));

						}

						@Override
						public void onLoopStarted(LoopModifier<IEntity> loopModifier, int loop, int loopCount) {
						}
					}));
		}
	}

	@Override
	public void stopDesireFunction(String name) {
		// Halts any fades in progress, so the dough alphas hold their current values until the
		// next roller move starts new fades from there.
		smallDough.clearEntityModifiers();
		mediumDough.clearEntityModifiers();
		largeDough.clearEntityModifiers();
	}

}
