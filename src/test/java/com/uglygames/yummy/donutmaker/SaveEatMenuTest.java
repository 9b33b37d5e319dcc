/*
 * Tests the decorating scene's final buttons, EAT, MENU and SAVE by their index in finalButton.
 * Saving writes half the screen as a picture, eating shows a capture of that half in the game's
 * ImageView, where each tap clears pixels and plays the bite sound, and the menu button hides the
 * view so that a second round plays like the first.
 */
package com.uglygames.yummy.donutmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.example.scene.DecoratingScene;
import com.example.spritetouch.GameAnimatedSprite;

import java.io.File;

import org.andengine.audio.sound.Sound;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveEatMenuTest {
    private static final int EAT = 0, MENU = 1, SAVE = 2;

    private static GameAnimatedSprite button(GameDriver driver, int which) {
	return GameDriver.<GameAnimatedSprite[]>field(driver.game.getDecoratingScene(), "finalButton")[which];
    }

    /**
     * The view's drawable must be a BitmapDrawable.
     */
    private static Bitmap shown(ImageView view) {
	return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Bites the picture at x, y of the game view; returns the alpha left there. */
    private static int bite(GameDriver driver, float x, float y) {
	driver.tap(x, y);
	ImageView view = driver.game.getViewForEat();
	// The view covers the lower half, so its top is subtracted from the tap's y; with the top at
	// 235, a tap at y 300 reads row 65.
	return Color.alpha(shown(view).getPixel((int) x, (int) (y - view.getTop())));
    }

    @Test
    public void saveWritesHalfTheScreenOnceThenEatingUsesThatPicture() {
	GameDriver driver = GameDriver.mixing();
	driver.playToFinalButtons();
	driver.tap(button(driver, SAVE));
	File picture = new File(Environment.getExternalStorageDirectory(), "Sample Game/donutImg.png");
	Bitmap saved = BitmapFactory.decodeFile(picture.getPath());
	// The picture is 320 by 235 pixels; the save button stays visible, and a second tap gives a
	// different toast.
	assertEquals(320, saved.getWidth());
	assertEquals(235, saved.getHeight());
	assertEquals("Picture is saved in directry Sample Game", ShadowToast.getTextOfLatestToast());
	assertTrue(button(driver, SAVE).isVisible());
	driver.tap(button(driver, SAVE));
	assertEquals("Pic has been saved in directory Sample Game", ShadowToast.getTextOfLatestToast());

	driver.tap(button(driver, EAT));
	driver.idle(0.1);
	assertEquals("Now Start Eat", ShadowToast.getTextOfLatestToast());
	assertEquals(View.VISIBLE, driver.game.getViewForEat().getVisibility());
	assertEquals(0, bite(driver, 100, 300));
    }

    @Test
    public void afterASaveFailsEatingCapturesThePictureAgain() {
	GameDriver driver = GameDriver.mixing();
	driver.playToFinalButtons();
	File folder = new File(Environment.getExternalStorageDirectory(), "Sample Game");
	// delete succeeds only on an existing, empty folder; with it gone the save fails, and the
	// folder is made again before eating.
	assertTrue(folder.delete());
	driver.tap(button(driver, SAVE));
	assertTrue(button(driver, SAVE).isVisible());
	assertTrue(folder.mkdir());
	driver.tap(button(driver, EAT));
	driver.idle(0.1);
	assertEquals(0, bite(driver, 100, 300));
    }

    @Test
    public void eatingShowsTheCaptureAndEachTouchBitesWithTheBiteSoundUnlessSoundIsOff() {
	GameDriver driver = GameDriver.mixing();
	driver.playToFinalButtons();
	DecoratingScene scene = driver.game.getDecoratingScene();
	ImageView view = driver.game.getViewForEat();
	assertEquals(View.INVISIBLE, view.getVisibility());
	driver.tap(button(driver, EAT));
	driver.idle(0.1);
	assertEquals(View.VISIBLE, view.getVisibility());
	assertEquals(driver.game.getSize("h", 50), view.getTop(), 1);
	// Eating hides the donut sprite and the save button and shows a fully opaque capture.
	assertFalse(GameDriver.<GameAnimatedSprite>field(scene, "donut").isVisible());
	assertFalse(button(driver, SAVE).isVisible());
	assertEquals(255, Color.alpha(shown(view).getPixel(100, 100)));

	Sound bite = driver.game.getSound()[1];
	// A bite at 100, 335 clears the view's pixel 100, 100 and plays the bite sound, while 200, 100
	// stays opaque.
	assertEquals(0, bite(driver, 100, 335));
	assertTrue(bite.isPlaying());
	assertEquals("outside the bite", 255, Color.alpha(shown(view).getPixel(200, 100)));

	bite.pause();
	// Storing soundInfo 1 through the shared editor silences the next bite, and the first bite's
	// pixels stay cleared.
	driver.game.getEditor().putInt("soundInfo", 1).commit();
	assertEquals(0, bite(driver, 200, 335));
	assertFalse(bite.isPlaying());
	assertEquals("the first bite stays", 0, Color.alpha(shown(view).getPixel(100, 100)));
    }

    @Test
    public void menuHidesThePictureAndASecondRoundPlaysAsTheFirst() {
	GameDriver driver = GameDriver.mixing();
	driver.playToFinalButtons();
	driver.tap(button(driver, EAT));
	driver.idle(0.1);
	// Menu hides the eating view and returns to the menu, where the tap at 70 %, 50 % that
	// GameDriver.mixing uses starts a new round.
	driver.tap(button(driver, MENU));
	assertEquals(View.INVISIBLE, driver.game.getViewForEat().getVisibility());
	assertSame(driver.game.getMenuScene(), driver.currentScene());

	driver.tap(driver.game.getSize("w", 70), driver.game.getSize("h", 50));
	driver.idle(0.3);
	assertSame(driver.game.getMixingScene(), driver.currentScene());
	driver.playToFinalButtons();
	// After the second round the save button is back at full scale and the eat button is visible.
	assertEquals(1, button(driver, SAVE).getScaleX(), 0);
	assertTrue(button(driver, EAT).isVisible());
    }
}
