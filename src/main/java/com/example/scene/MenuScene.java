/*
 * Runs the title screen as an AndEngine scene, with a background, two title sprites and three
 * touchable buttons. createResource must run before createScene because it stores the singleton
 * and the activity and loads the region that every sprite draws from. identifyClickButton receives
 * taps by the name each button was tagged with. The sound button toggles the "soundInfo"
 * preference that both scenes read before playing the click. The store button opens a store
 * search. The start button switches to the mixing scene after a short delay.
 */
package com.example.scene;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.example.interfaces.SpriteClickHandler;
import com.example.manager.ResourcesManager;
import com.example.manager.SceneManager;
import com.example.spritetouch.GameAnimatedSprite;
import com.example.spritetouch.GameSprite;
import com.uglygames.yummy.donutmaker.Game;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class MenuScene extends Scene implements SpriteClickHandler {

	private TiledTextureRegion menuScreenRegion;
	private GameAnimatedSprite menuBg;
	private Game activity;
	private GameAnimatedSprite gameTitle;
	private GameAnimatedSprite gameTitleTwo;
	private GameAnimatedSprite startButton;
	private static MenuScene instance;
	private GameAnimatedSprite soundButton;

	public void createResource() {
		instance = this;
		activity = Game.getGameInstance();
		menuScreenRegion = getResourceManager().getAnimatedRegion("gfx/menu_screen/", "menu_screen.xml", new int[1], 7);

	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	public TiledTextureRegion getMenuResource() {
		return menuScreenRegion;
	}

	/**
	 * Attach order is draw order, so menuBg is attached first to stay behind the buttons and
	 * titles.
	 */
	public void createScene() {
		reset();
		setCullingEnabled(true);
		menuBg();
		moreGameButton();
		startButton();
		gameTitle();
		soundButton();
		activity.admobInterstitial();
	}

	private void gameTitle() {
		gameTitle = activity.getAnimatedSprite(15, 6, 70, 20, menuScreenRegion);
		attachChild(gameTitle);
		gameTitle.animate(new long[] { 1L }, new int[] { 0 });
		
		gameTitleTwo= activity.getAnimatedSprite(10, 28, 80, 11, menuScreenRegion);
		attachChild(gameTitleTwo);
		gameTitleTwo.animate(new long[] { 1L }, new int[] { 6 });

	}

	private void performActionsOnSprite(GameAnimatedSprite sprite, String name) {
		sprite.updateCurrentObject(name);
		sprite.setClickHandler(this);
		if (!sprite.hasParent()) {
			attachChild(sprite);
		}
	}

	private void soundButton() {
		soundButton = activity.getAnimatedSprite(34, 77, 14, 8, menuScreenRegion);
		performActionsOnSprite(soundButton, "soundButton");
		registerTouchArea(soundButton);
		// A soundInfo of 0 (never set) or 2 shows tile 4, the sound-on state; 1 shows tile 5.
		if (activity.getSharedPreferences().getInt("soundInfo", 0) == 0
				|| activity.getSharedPreferences().getInt("soundInfo", 0) == 2) {
			soundButton.animate(new long[] { 1L }, new int[] { 4 });
		} else {
			soundButton.animate(new long[] { 1L }, new int[] { 5 });
		}
	}

	private void moreGameButton() {
		GameAnimatedSprite moreGameButton = activity.getAnimatedSprite(2, 1, 56, menuScreenRegion);
		moreGameButton.animate(new long[] { 1L }, new int[] { 2 });
		performActionsOnSprite(moreGameButton, "moreGameButton");
		registerTouchArea(moreGameButton);
		// The two buttons start the same wobble at different delays, 1 s and 0.5 s, so they do not
		// move together.
		animSprite(1f, moreGameButton, -10);
	}

	private void startButton() {
		startButton = activity.getAnimatedSprite(3, 58, 43, menuScreenRegion);
		startButton.animate(new long[] { 1L }, new int[] { 3 });
		performActionsOnSprite(startButton, "startButton");
		registerTouchArea(startButton);
		animSprite(0.5f, startButton, -10);

	}

	/**
	 * After delay seconds, loops forever: the sprite rotates to spriteRotation and back to its
	 * rotation at registration time, 1 s each way with a bounce ease.
	 */
	private void animSprite(float delay, GameAnimatedSprite sprite, int spriteRotation) {
		sprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(delay),
				new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(1,
				sprite.getRotation(), spriteRotation, EaseBounceOut.getInstance()), new RotationModifier(1,
				spriteRotation, sprite.getRotation(), EaseBounceOut.getInstance())))));
	}

	private void menuBg() {
		menuBg = activity.getAnimatedSprite(0, 0, 100, 100, menuScreenRegion);
		attachChild(menuBg);
		menuBg.animate(new long[] { 1L }, new int[] { 1 });

	}

	@Override
	public void moveParticularSprite(TouchEvent touchEvent, GameSprite sprite, String name) {
	}

	@Override
	public void moveParticularSprite(TouchEvent touchEvent, GameAnimatedSprite sprite, String name) {
	}

	@Override
	public void identifyClickButton(TouchEvent event, String buttonName) {
		// The click sound plays before the tap is handled, unless soundInfo is 1 (muted).
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			activity.getSound()[0].setVolume(0.3f);
			activity.getSound()[0].play();
		}
		if (buttonName.equals("soundButton")) {
			// The shown tile holds the current sound state: tile 4 switches to muted (1) and
			// pauses the music, and any other tile switches to on (2) and resumes it.
			if (soundButton.getCurrentTileIndex() == 4) {
				soundButton.animate(new long[] { 1L }, new int[] { 5 });
				activity.getEditor().putInt("soundInfo", 1);
				activity.getMusic()[0].pause();
			} else {
				soundButton.animate(new long[] { 1L }, new int[] { 4 });
				activity.getEditor().putInt("soundInfo", 2);
				activity.getMusic()[0].play();
			}
			// Commit writes the new value to storage so it survives a restart.
			activity.getEditor().commit();
		} else if (buttonName.equals("startButton")) {
			moveToNextScreen();
		} else if (buttonName.equals("moreGameButton")) {
			// First tries the market: scheme, which needs a store app to be installed; if none can
			// handle it, the https store page is opened instead.
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://search?q=pub:Sample%20Studio&hl=en")));
			} catch (ActivityNotFoundException anfe) {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://play.google.com/store/search?q=pub:Sample%20Studio&hl=en")));
			}
		}

	}

	private void moveToNextScreen() {
		// The switch runs in the listener once the 0.2 s delay on the scene ends: the mixing scene
		// is built and then made current, and this scene is not cleared first.
		registerEntityModifier(new DelayModifier(0.2f, new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				activity.getMixingScene().createScene();
				getSceneManager().setScene(activity.getMixingScene());
			}

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}
		}));
	}

	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}

	public static MenuScene getMenuSceneInstance() {
		return instance;
	}

	@Override
	public void stopDesireFunction(String name) {
		
	}
}
