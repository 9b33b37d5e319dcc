/*
 * Plays to the decorating scene and checks its three stages through private fields: toppings
 * picked from category trays, items placed from ingredient panels that can be dragged or dropped
 * in the basket, and the final buttons after the arrow's second tap. The helpers topping and place
 * wrap the taps, waits and checks for one choice.
 */
package com.uglygames.yummy.donutmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.example.scene.DecoratingScene;
import com.example.spritetouch.GameAnimatedSprite;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DecoratingTest {
    private GameDriver driver;
    private DecoratingScene scene;

    /**
     * Both helpers are GameDriver.field with the result type fixed, so callers need no type
     * witness.
     */
    private GameAnimatedSprite[] sprites(String name) {
	return GameDriver.field(scene, name);
    }

    private GameAnimatedSprite sprite(String name) {
	return GameDriver.field(scene, name);
    }

    /** Taps category icon i, then topping 1 of its tray, and returns the frame shown on the donut. */
    private int topping(int category, String trayIcons, String item) {
	driver.tap(sprites("icon")[category]);
	driver.idle(0.5);
	driver.tap(sprites(trayIcons)[1]);
	assertTrue(sprite(item).isVisible());
	// A scale of 0 on the category's container shows the tray has closed after the choice.
	assertEquals(0, sprites("itemContainer")[category].getScaleX(), 0);
	return sprite(item).getCurrentTileIndex();
    }

    /** Opens ingredient container i and taps item j of its panel; returns what was placed. */
    private GameAnimatedSprite place(int container, String items, int item, String placed) {
	driver.tap(sprites("ingredientContainer")[container]);
	driver.idle(0.5);
	// The big container sits at scale 1 while its panel is open and drops to 0 once an item is
	// tapped.
	assertEquals(1, sprites("itemContainerBig")[container].getScaleX(), 0);
	driver.tap(sprites(items)[item]);
	assertEquals(0, sprites("itemContainerBig")[container].getScaleX(), 0);
	List<GameAnimatedSprite> list = GameDriver.field(scene, placed);
	// The last entry of the list is the item just placed.
	return list.get(list.size() - 1);
    }

    @Test
    public void toppingsThenPlacedItemsDragAndBinThenFinalButtons() {
	driver = GameDriver.mixing();
	driver.playToDecorating();
	scene = driver.game.getDecoratingScene();
	assertEquals(25, topping(0, "bunttieIcon", "bunttieItem"));
	assertEquals(33, topping(1, "nutIcon", "nutItem"));
	assertEquals(29, topping(2, "chocolateIcon", "chocolateItem"));
	assertEquals(20, topping(3, "colorIcon", "colorItem"));

	driver.tap(sprite("arrow"));
	driver.idle(1.1);
	assertTrue(sprite("basket").isVisible());
	assertEquals(39, place(0, "ice", 4, "iceList").getCurrentTileIndex());
	GameAnimatedSprite toy = place(1, "cartoon", 2, "toyList");
	assertEquals(28, toy.getCurrentTileIndex());
	assertEquals(47, place(2, "fruit", 3, "fruitList").getCurrentTileIndex());
	assertEquals(58, place(3, "dottedTop", 5, "dottedTopList").getCurrentTileIndex());
	driver.tap(sprites("ingredientContainer")[1]);
	driver.idle(0.5);
	driver.tap(sprites("closeButton")[1]);
	assertEquals(0, sprites("itemContainerBig")[1].getScaleX(), 0);

	float toyX = toy.getX();
	// Moves the toy to 60 % across and 65 % down; only a change of more than one pixel in x passes
	// the next check.
	driver.drag(toy, driver.game.getSize("w", 60), driver.game.getSize("h", 65));
	assertNotEquals(toyX, toy.getX(), 1);
	assertTrue(toy.isVisible());
	GameAnimatedSprite ice = GameDriver.<List<GameAnimatedSprite>>field(scene, "iceList").get(0);
	// An ice item dropped on the basket is hidden within 0.4 s, while the toy dropped elsewhere
	// stays visible.
	driver.drag(ice, sprite("basket"));
	driver.idle(0.4);
	assertFalse(ice.isVisible());

	// The second arrow tap hides the basket and brings every final button to full scale.
	driver.tap(sprite("arrow"));
	driver.idle(1.1);
	assertFalse(sprite("basket").isVisible());
	for (GameAnimatedSprite button : sprites("finalButton")) {
	    assertEquals(1, button.getScaleX(), 0);
	}
    }
}
