/*
 * Launches the game under Robolectric and checks that the splash scene shows first with the first
 * music track playing, and that the menu scene replaces it only after about three seconds of idle
 * time.
 */
package com.uglygames.yummy.donutmaker;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.example.scene.SplashScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchShowsSplashThenMenuAfterThreeSecondsWithMusic() {
	GameDriver driver = GameDriver.launch();
	Game game = driver.game;
	assertSame(SplashScene.getSplashSceneInstance(), driver.currentScene());
	assertTrue(game.getMusic()[0].isPlaying());
	driver.idle(2.8);
	assertSame(SplashScene.getSplashSceneInstance(), driver.currentScene());
	// The two idle calls add up to 2.8 + 0.3 = 3.1 seconds, so a switch at three seconds falls
	// between the two scene checks.
	driver.idle(0.3);
	assertSame(game.getMenuScene(), driver.currentScene());
    }
}
