package com.uglygames.yummy.donutmaker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the game as Android launches it and tells what it shows: the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {

    @Test
    public void play() {
	GameDriver driver = GameDriver.launch();
	report("at launch", driver);
	driver.idle(3.1);
	report("after 3 s", driver);
    }

    private static void report(String when, GameDriver driver) {
	System.out.println("Scene shown " + when + ": " + driver.currentScene().getClass().getSimpleName()
		+ ", music playing: " + driver.game.getMusic()[0].isPlaying());
    }
}
