/*
 * Checks ResourcesManager inside a launched game: a tiled region built from a list of tile ids,
 * the error a missing texture pack raises, and sound loading when one file is absent. Each test
 * launches first, so the activity has prepared the manager before getInstance is read.
 */
package com.example.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.uglygames.yummy.donutmaker.GameDriver;

import org.andengine.audio.sound.Sound;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesManagerTest {
    private ResourcesManager manager;
    private GameDriver driver;

    @Before
    public void launch() {
	driver = GameDriver.launch();
	manager = ResourcesManager.getInstance();
    }

    @Test
    public void animatedRegionTakesTheListedIdsOnlyWhenAllOrNotIsZero() {
	TiledTextureRegion listed = manager.getAnimatedRegion("gfx/menu_screen/", "menu_screen.xml",
		new int[] { 3, 1 }, 0);
	TiledTextureRegion first = manager.getAnimatedRegion("gfx/menu_screen/", "menu_screen.xml",
		new int[] { 3, 1 }, 4);
	TiledTextureRegion menu = driver.game.getMenuScene().getMenuResource();
	assertEquals(menu.getWidth(3), listed.getWidth(0), 0);
	assertEquals(menu.getHeight(1), listed.getHeight(1), 0);
	assertEquals(menu.getWidth(0), first.getWidth(0), 0);
	assertEquals(menu.getWidth(3), first.getWidth(3), 0);
    }

    @Test
    public void aMissingTexturePackFailsWithItsNameAndCause() {
	try {
	    manager.loadEntireResource("gfx/menu_screen/", "no_such_screen.xml", 1);
	    fail();
	} catch (IllegalStateException e) {
	    assertEquals("Cannot load gfx/menu_screen/no_such_screen.xml", e.getMessage());
	    assertNotNull(e.getCause());
	}
    }

    @Test
    public void aMissingSoundStaysUnloadedAndTheRestLoad() {
	// The missing middle file leaves a null at index 1, and the files on either side of it still
	// load.
	Sound[] sounds = manager.loadSoundResource(new String[] { "click.wav", "none.wav", "bite.wav" });
	assertNotNull(sounds[0]);
	assertNull(sounds[1]);
	assertNotNull(sounds[2]);
    }
}
