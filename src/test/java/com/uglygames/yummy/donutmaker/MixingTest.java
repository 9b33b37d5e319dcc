/*
 * Tests the mixing scene reached from the menu: every step played in order ends with the arrow
 * down and leads to rolling, while drops off the zone or out of turn change nothing.
 */
package com.uglygames.yummy.donutmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.example.scene.MixingScene;
import com.example.spritetouch.GameAnimatedSprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MixingTest {

    private static GameAnimatedSprite sprite(MixingScene scene, String name) {
	return GameDriver.field(scene, name);
    }

    @Test
    public void ingredientsInOrderThenShakerThenArrowLeadsToRolling() {
	GameDriver driver = GameDriver.mixing();
	MixingScene scene = driver.game.getMixingScene();
	assertSame(scene, driver.currentScene());
	driver.playMixing();
	// Tile 26 on the big bowl and full alpha on the last mixture are where playMixing ends; the
	// arrow stops at 90 % of the height, within 0.01 px.
	assertEquals(26, sprite(scene, "bigBowl").getCurrentTileIndex());
	assertEquals(1, sprite(scene, "mixtureThree").getAlpha(), 0);
	GameAnimatedSprite arrow = sprite(scene, "arrow");
	assertEquals(driver.game.getSize("h", 90), arrow.getY(), 0.01);

	driver.tap(arrow);
	assertSame(driver.game.getMakeDonutScene(), driver.currentScene());
    }

    @Test
    public void offTheDropZoneOrOutOfTurnNothingHappens() {
	GameDriver driver = GameDriver.mixing();
	MixingScene scene = driver.game.getMixingScene();
	GameAnimatedSprite dropZone = sprite(scene, "transImg");
	GameAnimatedSprite bigBowl = sprite(scene, "bigBowl");
	GameAnimatedSprite bowl = sprite(scene, "bowl");

	// Flour dropped before the bowl stays visible, and the bowl dropped at 90 %, 20 %, off the
	// zone, stays too and leaves the big bowl at tile 3.
	driver.drag(sprite(scene, "flourPacket"), dropZone);
	assertTrue("flour before the bowl", sprite(scene, "flourPacket").isVisible());
	driver.drag(bowl, driver.game.getSize("w", 90), driver.game.getSize("h", 20));
	assertTrue("bowl off the zone", bowl.isVisible());
	assertEquals(3, bigBowl.getCurrentTileIndex());

	driver.drag(bowl, dropZone);
	driver.drag(sprite(scene, "flourPacket"), dropZone);
	// Butter dropped straight after the flour is refused; after the 3.7 s wait, the same wait
	// playMixing keeps, it is taken.
	driver.drag(sprite(scene, "butter"), dropZone);
	assertTrue("butter before the packet is upright", sprite(scene, "butter").isVisible());
	driver.idle(3.7);
	driver.drag(sprite(scene, "butter"), dropZone);
	driver.idle(2.6);
	driver.drag(sprite(scene, "milkPacket"), dropZone);
	// Milk is taken, but the egg dropped before eggTwo is refused.
	driver.drag(sprite(scene, "egg"), bigBowl);
	assertTrue("first egg before the second", sprite(scene, "egg").isVisible());
	assertFalse(sprite(scene, "milkPacket").isVisible());
    }
}
