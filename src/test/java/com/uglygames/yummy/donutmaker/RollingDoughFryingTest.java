/*
 * Plays from mixing through rolling, the dough step and frying. Checks that rolling fades stop
 * when the finger lifts, the roller, cutter and arrow end positions, the interstitial asked for on
 * entering frying, and that the oil bubbles while raw fades to fried before the arrow leads to
 * decorating.
 */
package com.uglygames.yummy.donutmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.MotionEvent;

import com.example.scene.BakingDonutScene;
import com.example.scene.MakeDonutScene;
import com.example.spritetouch.GameAnimatedSprite;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RollingDoughFryingTest {

    @Test
    public void rollingStopsWhenLiftedThenCutterAndArrowLeadToTheDoughStep() {
	GameDriver driver = GameDriver.mixing();
	driver.playMixing();
	driver.tap(GameDriver.<GameAnimatedSprite>field(driver.game.getMixingScene(), "arrow"));
	MakeDonutScene scene = driver.game.getMakeDonutScene();
	GameAnimatedSprite largeDough = GameDriver.field(scene, "largeDough");
	float[] roller = driver.centreOf(GameDriver.<GameAnimatedSprite>field(scene, "roller"));
	driver.touch(MotionEvent.ACTION_DOWN, roller[0], roller[1]);
	driver.touch(MotionEvent.ACTION_MOVE, roller[0], roller[1] + 5);
	driver.idle(1);
	// The finger lifts after 1 s of rolling, and the dough's alpha then stays the same for 2 s
	// more.
	driver.touch(MotionEvent.ACTION_UP, roller[0], roller[1] + 5);
	float lifted = largeDough.getAlpha();
	driver.idle(2);
	assertEquals("lifting the finger stops the fades", lifted, largeDough.getAlpha(), 0);

	// playRolling carries on from that state and still ends with the large dough fully shown.
	driver.playRolling();
	assertEquals(1, largeDough.getAlpha(), 0);
	// The roller ends at -190 % of the height, above the screen, and the cutter has turned to 360.
	assertEquals(driver.game.getSize("h", -190), GameDriver.<GameAnimatedSprite>field(scene, "roller").getY(), 0.01);
	assertEquals(360, GameDriver.<GameAnimatedSprite>field(scene, "cutter").getRotation(), 0);
	GameAnimatedSprite arrow = GameDriver.field(scene, "arrow");
	assertEquals(driver.game.getSize("h", 90), arrow.getY(), 0.01);
	driver.tap(arrow);
	assertSame(driver.game.getDonutScene(), driver.currentScene());
	// Clearing the field means a non-null value after the next tap can only come from entering
	// frying.
	driver.game.interstitialAd = null;
	driver.tap(GameDriver.<GameAnimatedSprite>field(driver.game.getDonutScene(), "arrow"));
	assertSame(driver.game.getBakingDonutScene(), driver.currentScene());
	assertNotNull("frying asks for an interstitial", driver.game.interstitialAd);
    }

    @Test
    public void fryingBubblesTheOilFadesRawToFriedThenTheArrowLeadsToDecorating() {
	GameDriver driver = GameDriver.mixing();
	driver.playToFrying();
	BakingDonutScene scene = driver.game.getBakingDonutScene();
	GameAnimatedSprite oil = GameDriver.field(scene, "oil");
	GameAnimatedSprite raw = GameDriver.field(scene, "rawDonut");
	GameAnimatedSprite fried = GameDriver.field(scene, "fryDonut");
	driver.idle(1.5);
	Set<Integer> bubbles = new TreeSet<Integer>();
	// Eight samples 0.05 s apart, starting 1.5 s in, see only oil tiles 7, 8 and 9.
	for (int i = 0; i < 8; i++) {
	    driver.idle(0.05);
	    bubbles.add(oil.getCurrentTileIndex());
	}
	assertEquals(Set.of(7, 8, 9), bubbles);
	// During the crossfade the raw and fried alphas add up to 1, within 0.001.
	assertEquals(1, raw.getAlpha() + fried.getAlpha(), 0.001);
	driver.idle(8.2);
	assertEquals(0, raw.getAlpha(), 0);
	assertEquals(1, fried.getAlpha(), 0);
	// After 8.2 s more the fade has finished and the oil no longer changes frame.
	int stopped = oil.getCurrentTileIndex();
	driver.idle(0.5);
	assertEquals(stopped, oil.getCurrentTileIndex());
	GameAnimatedSprite arrow = GameDriver.field(scene, "arrow");
	assertEquals(driver.game.getSize("h", 90), arrow.getY(), 0.01);
	driver.tap(arrow);
	assertSame(driver.game.getDecoratingScene(), driver.currentScene());
    }
}
