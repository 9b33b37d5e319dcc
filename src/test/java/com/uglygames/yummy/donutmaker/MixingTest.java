package com.uglygames.yummy.donutmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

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
	GameAnimatedSprite dropZone = sprite(scene, "transImg");
	GameAnimatedSprite bigBowl = sprite(scene, "bigBowl");

	driver.drag(sprite(scene, "bowl"), dropZone);
	assertEquals(25, bigBowl.getCurrentTileIndex());
	driver.drag(sprite(scene, "flourPacket"), dropZone);
	driver.idle(3.7);
	assertEquals(4, bigBowl.getCurrentTileIndex());
	driver.drag(sprite(scene, "butter"), dropZone);
	assertEquals(5, bigBowl.getCurrentTileIndex());
	driver.idle(2.6);
	driver.drag(sprite(scene, "milkPacket"), dropZone);
	assertEquals(7, bigBowl.getCurrentTileIndex());
	driver.drag(sprite(scene, "eggTwo"), bigBowl);
	driver.idle(0.7);
	assertEquals(8, bigBowl.getCurrentTileIndex());
	driver.drag(sprite(scene, "egg"), bigBowl);
	driver.idle(0.7);
	assertEquals(26, bigBowl.getCurrentTileIndex());
	driver.idle(1.1);

	GameAnimatedSprite mixture = sprite(scene, "mixtureThree");
	float[] from = driver.centreOf(sprite(scene, "shaker"));
	float[] over = driver.centreOf(mixture);
	driver.touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
	driver.touch(MotionEvent.ACTION_MOVE, over[0], over[1]);
	driver.idle(8.1);
	assertEquals(1, mixture.getAlpha(), 0);
	driver.touch(MotionEvent.ACTION_MOVE, over[0] + 1, over[1]);
	driver.touch(MotionEvent.ACTION_UP, over[0] + 1, over[1]);
	driver.idle(1.1);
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

	driver.drag(sprite(scene, "flourPacket"), dropZone);
	assertTrue("flour before the bowl", sprite(scene, "flourPacket").isVisible());
	driver.drag(bowl, driver.game.getSize("w", 90), driver.game.getSize("h", 20));
	assertTrue("bowl off the zone", bowl.isVisible());
	assertEquals(3, bigBowl.getCurrentTileIndex());

	driver.drag(bowl, dropZone);
	driver.drag(sprite(scene, "flourPacket"), dropZone);
	driver.drag(sprite(scene, "butter"), dropZone);
	assertTrue("butter before the packet is upright", sprite(scene, "butter").isVisible());
	driver.idle(3.7);
	driver.drag(sprite(scene, "butter"), dropZone);
	driver.idle(2.6);
	driver.drag(sprite(scene, "milkPacket"), dropZone);
	driver.drag(sprite(scene, "egg"), bigBowl);
	assertTrue("first egg before the second", sprite(scene, "egg").isVisible());
	assertFalse(sprite(scene, "milkPacket").isVisible());
    }
}
