package com.uglygames.yummy.donutmaker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.example.manager.SceneManager;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.Entity;
import org.robolectric.Robolectric;

/** Launches the game as Android does and plays it by touches on its view, as a player would. */
public class GameDriver {
    public final Game game;

    private GameDriver(Game game) {
	this.game = game;
    }

    /** A launch in a new process: the singletons that a process keeps start empty. */
    public static GameDriver launch() {
	setField(SceneManager.class, null, "INSTANCE", null);
	return new GameDriver(Robolectric.buildActivity(Game.class).setup().get());
    }

    public void idle(double seconds) {
	shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    public Object currentScene() {
	return SceneManager.getInstance().getCurrentScene();
    }

    /** A touch on the game view at pixel x, y. */
    public void touch(int action, float x, float y) {
	long now = SystemClock.uptimeMillis();
	MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
	game.findViewById(android.R.id.content).dispatchTouchEvent(event);
	event.recycle();
	idle(0.05);
    }

    public void tap(float x, float y) {
	touch(MotionEvent.ACTION_DOWN, x, y);
	touch(MotionEvent.ACTION_UP, x, y);
    }

    public float[] centreOf(Entity entity) {
	return entity.convertLocalToSceneCoordinates(entity.getWidth() / 2, entity.getHeight() / 2);
    }

    public void tap(Entity entity) {
	float[] centre = centreOf(entity);
	tap(centre[0], centre[1]);
    }

    /** Presses on the entity, moves to x, y, and lets go. */
    public void drag(Entity entity, float x, float y) {
	float[] from = centreOf(entity);
	touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
	touch(MotionEvent.ACTION_MOVE, x, y);
	touch(MotionEvent.ACTION_UP, x, y);
    }

    public void drag(Entity entity, Entity target) {
	float[] to = centreOf(target);
	drag(entity, to[0], to[1]);
    }

    /** From the start to the mixing scene, as a player gets there. */
    public static GameDriver mixing() {
	GameDriver driver = launch();
	driver.idle(3.1);
	driver.tap(driver.game.getSize("w", 70), driver.game.getSize("h", 50));
	driver.idle(0.3);
	return driver;
    }

    /** Plays the mixing scene in order, up to the arrow coming down. */
    public void playMixing() {
	Object scene = game.getMixingScene();
	Entity dropZone = field(scene, "transImg");
	drag(field(scene, "bowl"), dropZone);
	drag(field(scene, "flourPacket"), dropZone);
	idle(3.7);
	drag(field(scene, "butter"), dropZone);
	idle(2.6);
	drag(field(scene, "milkPacket"), dropZone);
	drag(field(scene, "eggTwo"), field(scene, "bigBowl"));
	idle(0.7);
	drag(field(scene, "egg"), field(scene, "bigBowl"));
	idle(1.8);
	float[] from = centreOf(field(scene, "shaker"));
	float[] over = centreOf(field(scene, "mixtureThree"));
	touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
	touch(MotionEvent.ACTION_MOVE, over[0], over[1]);
	idle(8.1);
	touch(MotionEvent.ACTION_MOVE, over[0] + 1, over[1]);
	touch(MotionEvent.ACTION_UP, over[0] + 1, over[1]);
	idle(1.1);
    }

    /** Rolls the dough until the large dough shows, taps the cutter, and waits for the arrow. */
    public void playRolling() {
	Object scene = game.getMakeDonutScene();
	float[] roller = centreOf(field(scene, "roller"));
	touch(MotionEvent.ACTION_DOWN, roller[0], roller[1]);
	touch(MotionEvent.ACTION_MOVE, roller[0], roller[1] + 5);
	idle(8.1);
	touch(MotionEvent.ACTION_MOVE, roller[0], roller[1] + 10);
	touch(MotionEvent.ACTION_UP, roller[0], roller[1] + 10);
	idle(1.8);
	tap(field(scene, "cutter"));
	idle(2.1);
    }

    /** From the mixing scene through rolling and the dough step to the frying scene. */
    public void playToFrying() {
	playMixing();
	tap(field(game.getMixingScene(), "arrow"));
	playRolling();
	tap(field(game.getMakeDonutScene(), "arrow"));
	tap(field(game.getDonutScene(), "arrow"));
    }

    /** From the mixing scene to the decorating scene, waiting out the frying. */
    public void playToDecorating() {
	playToFrying();
	idle(10.8);
	tap(field(game.getBakingDonutScene(), "arrow"));
    }

    /** From the mixing scene to the final buttons of the decorating scene: its arrow pressed twice. */
    public void playToFinalButtons() {
	playToDecorating();
	Entity arrow = field(game.getDecoratingScene(), "arrow");
	tap(arrow);
	idle(1.1);
	tap(arrow);
	idle(1.1);
    }

    /** A private field of one of the game's objects. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
	try {
	    Field field = owner.getClass().getDeclaredField(name);
	    field.setAccessible(true);
	    return (T) field.get(owner);
	} catch (ReflectiveOperationException e) {
	    throw new AssertionError(e);
	}
    }

    private static void setField(Class<?> type, Object owner, String name, Object value) {
	try {
	    Field field = type.getDeclaredField(name);
	    field.setAccessible(true);
	    field.set(owner, value);
	} catch (ReflectiveOperationException e) {
	    throw new AssertionError(e);
	}
    }
}
