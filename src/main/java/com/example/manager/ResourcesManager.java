/*
 * Process-wide singleton that loads game assets. It turns TexturePacker sheets into region arrays
 * or tiled regions, single images into their own bitmap atlases, music and sound from the mfx/
 * asset folder, and fonts. prepareManager must run first, because every loader reads the stored
 * activity or engine; it also keeps the camera and vertex buffer manager for other code to fetch.
 * Each pack-based loader goes through getTexturePack, which builds and uploads a fresh texture on
 * every call, then picks regions from its library by index. Nothing is cached, so loading the same
 * asset twice creates two textures.
 */
package com.example.manager;

import com.uglygames.yummy.donutmaker.Game;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class ResourcesManager {

    /**
     * Set only by prepareManager; a loader that reads activity or engine before then fails with a
     * NullPointerException.
     */
    private Game activity;
    private Camera camera;
    private Engine engine;
    private VertexBufferObjectManager vbom;
    /**
     * Created lazily by the first getInstance call and never replaced after that.
     */
    private static ResourcesManager INSTANCE;

    public static void prepareManager(Engine engine, Game activity,
	    Camera camera, VertexBufferObjectManager vbom) {
	// Each write goes through getInstance, so the singleton exists even when prepareManager is the
	// first call made.
	getInstance().engine = engine;
	getInstance().activity = activity;
	getInstance().setCamera(camera);
	getInstance().setVbom(vbom);
    }

    public Engine getGameEngine() {
	return engine;
    }

    public static ResourcesManager getInstance() {
	return INSTANCE == null ? INSTANCE = new ResourcesManager() : INSTANCE;
    }

    // frameCount == 0 uses the frame ids listed in frameIds; otherwise the first frameCount frames.
    public TiledTextureRegion getAnimatedRegion(String absolutePath,
	    String texturePackerXml, int[] frameIds, int frameCount) {
	TexturePack texturePackForAnimatedSprite = getTexturePack(
		absolutePath, texturePackerXml);
	TexturePackTextureRegionLibrary texturePackLibrary = texturePackForAnimatedSprite
		.getTexturePackTextureRegionLibrary();
	if (frameCount == 0) {
	    // Tiles follow the order of frameIds, so frameIds {4, 2} makes tile 0 pack frame 4 and
	    // tile 1 pack frame 2; an empty frameIds gives no tiles.
	    TexturePackerTextureRegion[] regions = new TexturePackerTextureRegion[frameIds.length];
	    for (int i = 0; i < regions.length; i++) {
		regions[i] = texturePackLibrary.get(frameIds[i]);
	    }
	    return new TiledTextureRegion(
		    texturePackForAnimatedSprite.getTexture(), regions);
	} else {
	    // Takes frames 0 to frameCount-1 and ignores frameIds. For example, frameCount 10 gives
	    // frames 0 to 9. A negative value throws NegativeArraySizeException.
	    TexturePackerTextureRegion[] regions = new TexturePackerTextureRegion[frameCount];
	    for (int i = 0; i < regions.length; i++) {
		regions[i] = texturePackLibrary.get(i);
	    }
	    return new TiledTextureRegion(
		    texturePackForAnimatedSprite.getTexture(), regions);
	}
    }

    /**
     * Reads the TexturePacker XML from assets, resolving images under absolutePath, and uploads
     * the texture. Any exception is printed and thrown on with the pack's name.
     */
    private TexturePack getTexturePack(String absolutePath,
	    String xmlName) {

	// Stays null only when the load throws, and then the method throws as well, so callers never
	// receive null.
	TexturePack gameTexturePack = null;

	try {

	    gameTexturePack = new TexturePackLoader(
		    activity.getTextureManager(), absolutePath)
	    .loadFromAsset(activity.getAssets(), xmlName);
	    // Uploads the pack's texture through the texture manager before any region cut from it is
	    // handed out.
	    gameTexturePack.loadTexture();

	} catch (Exception e) {
	    e.printStackTrace();
	    // The message joins the two strings directly, so "gfx/donut_baking_screen/" and
	    // "baking_donut_screen.xml" read as one asset path.
	    throw new IllegalStateException("Cannot load " + absolutePath + xmlName, e);
	}

	return gameTexturePack;
    }

    public TextureRegion[] loadResource(String absolutePath,
	    String texturePackerXml, int[] imgIds) {

	TexturePack gameTexturePack = getTexturePack(absolutePath,
		texturePackerXml);
	TexturePackTextureRegionLibrary gameTexturePackLibrary = gameTexturePack
		.getTexturePackTextureRegionLibrary();
	// Slot i holds region imgIds[i], so imgIds {3, 7} returns two regions, 3 then 7; an empty
	// imgIds still uploads the texture and returns an empty array.
	TextureRegion[] regions = new TextureRegion[imgIds.length];
	for (int i = 0; i < regions.length; i++) {

	    regions[i] = gameTexturePackLibrary.get(imgIds[i]);

	}
	return regions;

    }

    public TextureRegion[] loadEntireResource(String absolutePath,
	    String texturePackerXml, int length) {

	TexturePack gameTexturePack = getTexturePack(absolutePath,
		texturePackerXml);
	TexturePackTextureRegionLibrary gameTexturePackLibrary = gameTexturePack
		.getTexturePackTextureRegionLibrary();
	// Returns regions 0 to length-1 in order, like the counted branch of getAnimatedRegion but as
	// a plain array; length 0 uploads the texture and returns an empty array.
	TextureRegion[] regions = new TextureRegion[length];
	for (int i = 0; i < regions.length; i++) {

	    regions[i] = gameTexturePackLibrary.get(i);

	}
	return regions;

    }

    public Music[] loadMusicResource(String[] musicFile) {
	// The base path is a static setting on MusicFactory, so it stays at mfx/ for any later factory
	// call; each name in musicFile is relative to it, and music[i] matches musicFile[i].
	MusicFactory.setAssetBasePath("mfx/");
	Music[] music = new Music[musicFile.length];
	// Each file has its own try: one that fails to load stays null, and the rest still load.
	for (int i = 0; i < music.length; i++) {
	    try {
		music[i] = MusicFactory.createMusicFromAsset(
			activity.getMusicManager(), activity, musicFile[i]);
	    } catch (IOException e) {
		e.printStackTrace();
	    }
	}

	return music;
    }

    public Sound[] loadSoundResource(String[] soundFile) {
	// Works like loadMusicResource: SoundFactory's static base path becomes mfx/, and sounds[i]
	// comes from soundFile[i].
	SoundFactory.setAssetBasePath("mfx/");
	Sound[] sounds = new Sound[soundFile.length];
	// Each file has its own try: one that fails to load stays null, and the rest still load.
	for (int i = 0; i < sounds.length; i++) {
	    try {
		sounds[i] = SoundFactory.createSoundFromAsset(
			activity.getSoundManager(), activity, soundFile[i]);
	    } catch (IOException e) {
		e.printStackTrace();
	    }
	}
	return sounds;
    }

    public TextureRegion getSimpleRegion(int width, int height,
	    String fileName) {
	// Each call makes its own atlas of exactly width by height and places the image at 0,0, so the
	// atlas must be at least as large as the image.
	BitmapTextureAtlas commonAtlas = new BitmapTextureAtlas(
		engine.getTextureManager(), width, height,
		TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	engine.getTextureManager().loadTexture(commonAtlas);
	return BitmapTextureAtlasTextureRegionFactory
		.createFromAsset(commonAtlas, activity, fileName, 0, 0);
    }

    public TiledTextureRegion getTiledRegion(int width, int height,
	    String fileName, int col, int row) {
	BitmapTextureAtlas commonTiledTextureAtlas = new BitmapTextureAtlas(
		engine.getTextureManager(), width, height,
		TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	engine.getTextureManager().loadTexture(commonTiledTextureAtlas);
	// Splits the image into col columns and row rows of equal tiles; col 1 and row 1 give a single
	// tile that covers the whole image.
	return BitmapTextureAtlasTextureRegionFactory
		.createTiledFromAsset(commonTiledTextureAtlas,
			activity, fileName, 0, 0, col, row);
    }

    public Font loadFont(String selectedFont, float fontSize) {

	// Glyphs are drawn into a 512 by 512 texture, black and antialiased, at the size
	// activity.getSize returns for "w" and fontSize; load() uploads the font before it is
	// returned.
	Font mFont = FontFactory.createFromAsset(activity.getEngine()
		.getFontManager(), activity.getEngine().getTextureManager(),
		512, 512, TextureOptions.BILINEAR, activity.getAssets(),
		selectedFont, activity.getSize("w", fontSize), true,
		Color.BLACK_ARGB_PACKED_INT);
	mFont.load();
	return mFont;
    }

    public Camera getCamera() {
	return camera;
    }

    public void setCamera(Camera camera) {
	this.camera = camera;
    }

    public VertexBufferObjectManager getVbom() {
	return vbom;
    }

    public void setVbom(VertexBufferObjectManager vbom) {
	this.vbom = vbom;
    }

}
