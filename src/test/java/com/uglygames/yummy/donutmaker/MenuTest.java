/*
 * Tests the menu after launch and the 3.1 s splash: the sound toggle and the setting it stores,
 * the start button's delayed change of scene, the interstitial request, and the more-games button
 * with and without a store app.
 */
package com.uglygames.yummy.donutmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.example.scene.MenuScene;
import com.example.spritetouch.GameAnimatedSprite;

import org.andengine.audio.sound.Sound;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private static GameDriver menu() {
	GameDriver driver = GameDriver.launch();
	driver.idle(3.1);
	return driver;
    }

    @Test
    public void soundButtonTogglesStoresAndIsKeptForTheNextLaunch() {
	GameDriver driver = menu();
	Game game = driver.game;
	GameAnimatedSprite soundButton = GameDriver.field(game.getMenuScene(), "soundButton");
	Sound click = game.getSound()[0];
	// Tile 4 shows sound on and tile 5 sound off; soundInfo is stored as 1 for off and 2 for on,
	// and Game plays the music at launch unless it reads 1.
	assertEquals(4, soundButton.getCurrentTileIndex());

	driver.tap(soundButton);
	assertEquals(5, soundButton.getCurrentTileIndex());
	assertEquals(1, game.getSharedPreferences().getInt("soundInfo", 0));
	assertFalse(game.getMusic()[0].isPlaying());
	assertTrue("the click plays while sound is on", click.isPlaying());

	// Pausing the click first means a playing click after the next tap can only come from that
	// tap.
	click.pause();
	driver.tap(soundButton);
	assertEquals(4, soundButton.getCurrentTileIndex());
	assertEquals(2, game.getSharedPreferences().getInt("soundInfo", 0));
	assertTrue(game.getMusic()[0].isPlaying());
	assertFalse("no click while sound is off", click.isPlaying());

	// A third tap stores 1 again, so the relaunch reads it and starts with no music and the off
	// tile.
	driver.tap(soundButton);
	GameDriver relaunched = menu();
	assertFalse(relaunched.game.getMusic()[0].isPlaying());
	GameAnimatedSprite shown = GameDriver.field(relaunched.game.getMenuScene(), "soundButton");
	assertEquals(5, shown.getCurrentTileIndex());
    }

    @Test
    public void startButtonShowsMixingAfterAFifthOfASecondAndTheMenuAsksForAnAd() {
	GameDriver driver = GameDriver.launch();
	// No ad is requested at launch; one is requested by the time the splash ends.
	assertNull(driver.game.interstitialAd);
	driver.idle(3.1);
	assertNotNull(driver.game.interstitialAd);
	MenuScene menu = driver.game.getMenuScene();
	driver.tap(GameDriver.<GameAnimatedSprite>field(menu, "startButton"));
	// Each touch in a tap idles 0.05 s, so the scene is still the menu 0.1 s after the press and
	// is mixing by 0.25 s.
	assertSame(menu, driver.currentScene());
	driver.idle(0.15);
	assertSame(driver.game.getMixingScene(), driver.currentScene());
    }

    @Test
    public void moreGamesOpensTheMarketSearch() {
	GameDriver driver = menu();
	// The more-games button is tile 2, placed at 1 %, 56 %.
	driver.tap(driver.game.getSize("w", 5), driver.game.getSize("h", 60));
	Intent intent = shadowOf(driver.game).getNextStartedActivity();
	assertEquals(Intent.ACTION_VIEW, intent.getAction());
	assertEquals("market://search?q=pub:Sample%20Studio&hl=en", intent.getDataString());
    }

    @Test
    public void moreGamesWithNoStoreAppOpensTheSearchInABrowser() {
	GameDriver driver = menu();
	ComponentName browser = new ComponentName("browser", "browser.Main");
	ShadowPackageManager packages = shadowOf(driver.game.getPackageManager());
	packages.addActivityIfNotPresent(browser);
	IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
	web.addCategory(Intent.CATEGORY_DEFAULT);
	web.addDataScheme("https");
	packages.addIntentFilterForActivity(browser, web);
	// With activities checked, only the browser's https filter resolves, so starting the
	// store-scheme view fails and the game opens the https search instead.
	shadowOf(driver.game.getApplication()).checkActivities(true);
	driver.tap(driver.game.getSize("w", 5), driver.game.getSize("h", 60));
	Intent intent = shadowOf(driver.game).getNextStartedActivity();
	assertEquals("https://play.google.com/store/search?q=pub:Sample%20Studio&hl=en", intent.getDataString());
    }
}
