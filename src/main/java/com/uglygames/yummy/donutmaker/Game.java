package com.uglygames.yummy.donutmaker;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.manager.ResourcesManager;
import com.example.manager.SceneManager;
import com.example.scene.BakingDonutScene;
import com.example.scene.DecoratingScene;
import com.example.scene.DonutScene;
import com.example.scene.MakeDonutScene;
import com.example.scene.MenuScene;
import com.example.scene.MixingScene;
import com.example.scene.SplashScene;
import com.example.spritetouch.GameAnimatedSprite;
import com.example.spritetouch.GameSprite;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * The game's one activity. It loads every scene's resources, shows the splash scene, and gives the
 * scenes their sprites, sizes, sounds, preferences and the ImageView that the donut is eaten in.
 * Positions and sizes given to the sprite helpers are percents of the camera.
 */
public class Game extends SimpleBaseGameActivity {
    private static Game instance;
    private Camera camera;
    private HUD hud;
    private Sound[] sound;
    private Music[] music;
    private TextureRegion[] splashResourceRegion;
    private SplashScene splashScene;
    private MenuScene menuScene;
    private MixingScene mixingScene;
    private MakeDonutScene makeDonutScene;
    private DonutScene donutScene;
    private BakingDonutScene bakingDonutScene;
    private DecoratingScene decoratingScene;
    private SharedPreferences.Editor editor;
    private ImageView viewForEat;
    InterstitialAd interstitialAd;

    public static Game getGameInstance() {
	return instance;
    }

    @Override
    protected EngineOptions onCreateEngineOptions() {
	instance = this;
	// The camera is the display's pixel size.
	DisplayMetrics dm = new DisplayMetrics();
	getWindowManager().getDefaultDisplay().getMetrics(dm);
	camera = new Camera(0, 0, dm.widthPixels, dm.heightPixels);
	hud = new HUD();
	camera.setHUD(hud);
	return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, camera);
    }

    @Override
    protected void onCreateResources() {
	// SceneManager reads the engine once, so the manager is prepared before anything else.
	ResourcesManager.prepareManager(getEngine(), this, camera, getVertexBufferObjectManager());
	sound = ResourcesManager.getInstance().loadSoundResource(new String[] { "click.wav", "bite.wav" });
	music = ResourcesManager.getInstance().loadMusicResource(new String[] { "music.wav" });
	splashResourceRegion = ResourcesManager.getInstance().loadEntireResource("gfx/splash_screen/",
		"splash_screen.xml", 1);
	splashScene = new SplashScene();
	splashScene.createResource();
	menuScene = new MenuScene();
	menuScene.createResource();
	// The later scenes read the mixing scene's region, so it is loaded before them.
	mixingScene = new MixingScene();
	mixingScene.createResource();
	makeDonutScene = new MakeDonutScene();
	makeDonutScene.createResource();
	donutScene = new DonutScene();
	donutScene.createResource();
	bakingDonutScene = new BakingDonutScene();
	bakingDonutScene.createResource();
	decoratingScene = new DecoratingScene();
	decoratingScene.createResource();
    }

    @Override
    protected Scene onCreateScene() {
	splashScene.createScene();
	SceneManager.getInstance().setScene(splashScene);
	if (getSharedPreferences().getInt("soundInfo", 0) != 1) {
	    music[0].play();
	}
	return splashScene;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// The eaten picture is a capture of half the screen, shown over the lower half.
	viewForEat = new ImageView(this);
	viewForEat.setVisibility(View.INVISIBLE);
	addContentView(viewForEat, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
		(int) (camera.getHeight() / 2), Gravity.BOTTOM));
    }

    /** Returns percent p of the camera's width for "w", of its height otherwise. */
    public float getSize(String side, float percent) {
	return (side.equals("w") ? camera.getWidth() : camera.getHeight()) * percent / 100;
    }

    public GameSprite getSimpleSprite(float x, float y, float width, float height, TextureRegion region) {
	return new GameSprite(getSize("w", x), getSize("h", y), getSize("w", width), getSize("h", height), region,
		getVertexBufferObjectManager());
    }

    public GameAnimatedSprite getAnimatedSprite(float x, float y, float width, float height,
	    TiledTextureRegion region) {
	return new GameAnimatedSprite(getSize("w", x), getSize("h", y), getSize("w", width),
		getSize("h", height), region, getVertexBufferObjectManager());
    }

    /** Places the sprite at percents and gives it the size of the tile it is going to show. */
    public GameAnimatedSprite getAnimatedSprite(int tile, float x, float y, TiledTextureRegion region) {
	return new GameAnimatedSprite(getSize("w", x), getSize("h", y), region.getWidth(tile),
		region.getHeight(tile), region, getVertexBufferObjectManager());
    }

    public SharedPreferences getSharedPreferences() {
	return getPreferences(Context.MODE_PRIVATE);
    }

    /** One editor is kept, so that a value put through one call is committed by another. */
    public SharedPreferences.Editor getEditor() {
	if (editor == null) {
	    editor = getSharedPreferences().edit();
	}
	return editor;
    }

    public void admobInterstitial() {
	runOnUiThread(new Runnable() {
	    public void run() {
		interstitialAd = new InterstitialAd(Game.this);
		interstitialAd.loadAd(new AdRequest.Builder().build());
		if (interstitialAd.isLoaded()) {
		    interstitialAd.show();
		}
	    }
	});
    }

    public ImageView getViewForEat() {
	return viewForEat;
    }

    public void setVisibleInvisibleToImageView(int visibility) {
	viewForEat.setVisibility(visibility);
    }

    public HUD getHud() {
	return hud;
    }

    public Sound[] getSound() {
	return sound;
    }

    public Music[] getMusic() {
	return music;
    }

    public TextureRegion[] getSplashResourceRegion() {
	return splashResourceRegion;
    }

    public MenuScene getMenuScene() {
	return menuScene;
    }

    public MixingScene getMixingScene() {
	return mixingScene;
    }

    public MakeDonutScene getMakeDonutScene() {
	return makeDonutScene;
    }

    public DonutScene getDonutScene() {
	return donutScene;
    }

    public BakingDonutScene getBakingDonutScene() {
	return bakingDonutScene;
    }

    public DecoratingScene getDecoratingScene() {
	return decoratingScene;
    }
}
