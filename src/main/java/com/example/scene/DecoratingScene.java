/*
 * Runs the donut decorating screen for an AndEngine game and ends it with a picture of the result
 * that can be saved or eaten. createResource must run before createScene, because it sets the
 * activity, the singleton and the texture regions that every builder reads. createScene builds the
 * sprites in a fixed order, and each sprite gets a tag string whose character at index 1 selects a
 * branch in identifyClickButton. Taps on category icons, topping icons, ingredient containers and
 * decoration slots switch popups, show topping overlays or place draggable decorations, and the
 * arrow moves the screen through two stages. A final screen capture either saves a PNG or is
 * decoded into an Android ImageView, where onTouch cuts circular bites out of the bitmap.
 */
package com.example.scene;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.example.interfaces.SpriteClickHandler;
import com.example.manager.ResourcesManager;
import com.example.manager.SceneManager;
import com.example.spritetouch.GameAnimatedSprite;
import com.example.spritetouch.GameSprite;
import com.uglygames.yummy.donutmaker.Game;

import java.io.File;
import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseElasticOut;

/**
 * Acts as the click handler for every tagged sprite and as the touch listener for the eat
 * ImageView.
 */
public class DecoratingScene extends Scene implements SpriteClickHandler,
		View.OnTouchListener {
	/**
	 * Set by createResource and returned by getDecoratingSceneInstance; it is null until
	 * createResource has run once.
	 */
	private static DecoratingScene instance;
	/**
	 * The basket is the drop target: moveParticularSprite removes any placed decoration that is
	 * dragged onto it. The four item sprites are full-donut topping overlays that start hidden.
	 */
	private GameAnimatedSprite arrow, donut, bg, bunttieItem, chocolateItem,
			nutItem, colorItem, basket;
	private TiledTextureRegion mixingScreenRegion, decoratingScreenRegion,
			decorationScreenRegion;
	private Game activity;
	private GameAnimatedSprite[] bunttieIcon, nutIcon, chocolateIcon,
			colorIcon, icon, itemContainer, finalButton, ingredient,
			ingredientContainer, cartoon, itemContainerBig, closeButton, ice,
			fruit, dottedTop;
	/**
	 * False until the arrow is first tapped. That tap sets it, so each later arrow tap takes the
	 * finishing branch in identifyClickButton.
	 */
	private boolean arrowPress;
	/**
	 * Holds every ice decoration placed on the donut. The other three lists do the same for their
	 * kinds. registerUnregister switches all their touch areas together, and the eat step hides
	 * every entry.
	 */
	private ArrayList<GameAnimatedSprite> iceList;
	private ArrayList<GameAnimatedSprite> toyList;
	private ArrayList<GameAnimatedSprite> fruitList;
	private ArrayList<GameAnimatedSprite> dottedTopList;
	/**
	 * Read from the display metrics in initializeVariables; captureImage uses the full width and
	 * half the height.
	 */
	private int screenHeight;
	/**
	 * The folder that holds donutImg.png, which both the save and the eat actions write.
	 */
	private File donutMaker;
	private int screenWidth;
	/**
	 * The bitmap shown in the eat view. getBittenBitmap replaces it after each bite, so bites
	 * build up.
	 */
	private Bitmap image;
	/**
	 * Becomes true once a save capture starts. After that, eat loads the saved file instead of
	 * capturing again, and further saves only show a toast. A failed capture sets it back to
	 * false.
	 */
	private boolean saveButtonClick;

	public static DecoratingScene getDecoratingSceneInstance() {
		return instance;
	}

	/**
	 * Does nothing; all setup happens in createResource and createScene.
	 */
	public DecoratingScene() {

	}

	/**
	 * Reads the mixing region from the MixingScene singleton, so that scene's resources must
	 * already be loaded. The background and the arrow use that region.
	 */
	public void createResource() {
		instance = this;
		activity = Game.getGameInstance();
		mixingScreenRegion = MixingScene.getMixingSceneInstance().getMixingResource();
		decoratingScreenRegion = getResourceManager().getAnimatedRegion(
				"gfx/decorating_screen/", "decoraing_screen.xml",
				new int[1], 40);
		decorationScreenRegion = getResourceManager().getAnimatedRegion(
				"gfx/final_decoration_screen/", "decoration_screen.xml",
				new int[1], 68);
	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	public TiledTextureRegion getDecoratingSceneResource() {
		return decoratingScreenRegion;
	}

	/**
	 * The order matters. initializeVariables must come first because it creates the lists and
	 * reads the screen size. itemContainer must run before itemIcon, and itemContainerBig before
	 * ice, cartoon, fruit and dottedTop, because those methods attach their sprites to those
	 * containers by index.
	 */
	public void createScene() {
		initializeVariables();
		actionsOnScene();
		makeDirectory();
		bg();
		icon();
		itemContainer();
		donut();
		ingredientContainer();
		itemContainerBig();
		ice();
		cartoon();
		fruit();
		dottedTop();
		basket();
		itemIcon();
		item();
		finalButton();
		arrow();
	}

	/**
	 * Creates the "Sample Game" folder under external storage when it does not exist yet.
	 * captureImage writes into it.
	 */
	private void makeDirectory() {
		donutMaker = new File(Environment.getExternalStorageDirectory()
				+ "/Sample Game");
		if (!donutMaker.exists()) {
			donutMaker.mkdir();
		}
	}

	/**
	 * Builds the three end buttons in a row at x 8, 38 and 68 with frames 65, 66 and 64. Button 1
	 * is moved down a little. All three start at scale 0 and stay hidden until the second arrow
	 * tap grows them.
	 */
	private void finalButton() {
		finalButton = new GameAnimatedSprite[3];
		for (int i = 0; i < finalButton.length; i++) {
			finalButton[i] = activity.getAnimatedSprite(8 + (i * 30), 15, 22,
					11, decorationScreenRegion);
			// Tags "0ssss...", "1ssss..." and "2ssss..." send taps to the 's' branch, which uses
			// the leading digit to tell eat, menu and save apart.
			performActionsOnSprite(finalButton[i], i + "ssssocialButton");
			registerTouchArea(finalButton[i]);
			if (i == 0) {
				finalButton[i].animate(new long[] { 1L }, new int[] { 65 });
			} else if (i == 1) {
				finalButton[i].setY(finalButton[i].getY()
						+ activity.getSize("h", 7));
				finalButton[i].animate(new long[] { 1L }, new int[] { 66 });
			} else if (i == 2) {
				finalButton[i].animate(new long[] { 1L }, new int[] { 64 });
			}
			finalButton[i].setScale(0);
		}
	}

	/**
	 * Adds the drop basket to the scene hidden. The first arrow tap shows it.
	 */
	private void basket() {
		basket = activity.getAnimatedSprite(1, 40, 20, 9,
				decorationScreenRegion);
		attachChild(basket);
		basket.animate(new long[] { 1L }, new int[] { 63 });
		basket.setVisible(false);
	}

	/**
	 * Lays out nine dotted toppings in a 3x3 grid inside big panel 3: column i % 3, row i / 3. For
	 * example, i = 4 gives x 11 + 25 = 36 and y 4 + 14 = 18. Column 0 is then moved left by 2,
	 * column 2 right by 1, and every cell down by 1. Cell i shows frame 53 + i.
	 */
	private void dottedTop() {
		dottedTop = new GameAnimatedSprite[9];
		for (int i = 0; i < dottedTop.length; i++) {
			dottedTop[i] = activity.getAnimatedSprite(11 + (i % 3) * 25, 4
					+ (i / 3) * 14, 9, 6, decorationScreenRegion);
			itemContainerBig[3].attachChild(dottedTop[i]);
			dottedTop[i].animate(new long[] { 1L }, new int[] { 53 + i });
			// Already has a parent, so performActionsOnSprite only tags it and sets the click
			// handler, without attaching it to the scene.
			performActionsOnSprite(dottedTop[i], i + "dddddottedTop");
			registerTouchArea(dottedTop[i]);
			if (i == 0 || i == 3 || i == 6) {
				dottedTop[i]
						.setX(dottedTop[i].getX() - activity.getSize("w", 2));
			} else if (i == 2 || i == 5 || i == 8) {
				dottedTop[i]
						.setX(dottedTop[i].getX() + activity.getSize("w", 1));
			}
			dottedTop[i].setY(dottedTop[i].getY() + activity.getSize("h", 1));
		}
	}

	/**
	 * Nine fruit choices in a 3x3 grid inside big panel 2, showing frames 44 to 52. Row 1 gets an
	 * extra 0.6 down and row 2 an extra 1.2, so the spacing between rows grows.
	 */
	private void fruit() {
		fruit = new GameAnimatedSprite[9];
		for (int i = 0; i < fruit.length; i++) {
			fruit[i] = activity.getAnimatedSprite(6 + (i % 3) * 28, 4 + (i / 3)
					* 13.4f, 12, 7, decorationScreenRegion);
			itemContainerBig[2].attachChild(fruit[i]);
			fruit[i].animate(new long[] { 1L }, new int[] { 44 + i });
			performActionsOnSprite(fruit[i], i + "fffffruit");
			registerTouchArea(fruit[i]);
			if (i == 3 || i == 4 || i == 5) {
				fruit[i].setY(fruit[i].getY() + activity.getSize("h", 0.6f));
			} else if (i == 6 || i == 7 || i == 8) {
				fruit[i].setY(fruit[i].getY() + activity.getSize("h", 1.2f));
			}
		}
	}

	/**
	 * Nine toy choices in a 3x3 grid inside big panel 1, showing frames 26 to 34. Each cell has
	 * its own offset to line it up, and then its size is set to the size of its own frame in the
	 * region.
	 */
	private void cartoon() {
		cartoon = new GameAnimatedSprite[9];
		for (int i = 0; i < cartoon.length; i++) {
			cartoon[i] = activity.getAnimatedSprite(6 + (i % 3) * 28, 3 + (i /3) * 14, 13, 9, decorationScreenRegion);
			itemContainerBig[1].attachChild(cartoon[i]);
			cartoon[i].animate(new long[] { 1L }, new int[] { 26 + i });
			performActionsOnSprite(cartoon[i], i + "ttttoy");
			registerTouchArea(cartoon[i]);
			if (i == 0) {
				cartoon[i].setX(cartoon[i].getX() + activity.getSize("w", 2));
			} else if (i == 1) {
				cartoon[i].setX(cartoon[i].getX() + activity.getSize("w", 1));
			} else if (i == 2) {
				cartoon[i].setPosition(cartoon[i].getX()
						+ activity.getSize("w", 2), cartoon[i].getY()
						- activity.getSize("h", 1.5f));
			} else if (i == 3) {
				cartoon[i].setPosition(cartoon[i].getX()
						+ activity.getSize("w", 1), cartoon[i].getY()
						+ activity.getSize("h", 1.6f));
			} else if (i == 4) {
				cartoon[i].setPosition(cartoon[i].getX()
						- activity.getSize("w", 0.6f), cartoon[i].getY()
						+ activity.getSize("h", 1));
			} else if (i == 5) {
				cartoon[i].setPosition(cartoon[i].getX()
						- activity.getSize("w", 1), cartoon[i].getY()
						+ activity.getSize("h", 1.5f));
			} else if (i == 6) {
				cartoon[i].setPosition(cartoon[i].getX()
						+ activity.getSize("w", 0.5f), cartoon[i].getY()
						+ activity.getSize("h", 3.6f));
			} else if (i == 7) {
				cartoon[i].setPosition(cartoon[i].getX()
						- activity.getSize("w", 1.8f), cartoon[i].getY()
						+ activity.getSize("h", 1));
			} else if (i == 8) {
				cartoon[i].setPosition(cartoon[i].getX()
						+ activity.getSize("w", 1), cartoon[i].getY()
						- activity.getSize("h", 2.1f));
			}
			// Sizes the sprite from the region's frame 26 + i rather than from the grid cell, so
			// each toy keeps the proportions of its own artwork.
			cartoon[i].setSize(decorationScreenRegion.getWidth(26 + i),
					decorationScreenRegion.getHeight(26 + i));
		}
	}

	/**
	 * Nine ice choices in a 3x3 grid inside big panel 0, showing frames 35 to 43. Row 0 moves down
	 * 2 and column 2 moves right 1. Cells 4 and 5 also move down 1, so cell 5 gets both a column
	 * shift and a row shift.
	 */
	private void ice() {
		ice = new GameAnimatedSprite[9];
		for (int i = 0; i < ice.length; i++) {
			ice[i] = activity.getAnimatedSprite(9 + (i % 3) * 25, 3 + (i / 3)
					* 15, 12, 7, decorationScreenRegion);
			itemContainerBig[0].attachChild(ice[i]);
			ice[i].animate(new long[] { 1L }, new int[] { 35 + i });
			performActionsOnSprite(ice[i], i + "eeeeeconeIce");
			registerTouchArea(ice[i]);
			if (i == 0 || i == 1 || i == 2) {
				ice[i].setY(ice[i].getY() + activity.getSize("h", 2));
			}
			if (i == 2 || i == 5 || i == 8) {
				ice[i].setX(ice[i].getX() + activity.getSize("w", 1));
			}
			if (i == 4) {
				ice[i].setY(ice[i].getY() + activity.getSize("h", 1));
			} else if (i == 5) {
				ice[i].setY(ice[i].getY() + activity.getSize("h", 1));
			}
		}
	}

	/**
	 * Builds four popup panels on the HUD, not the scene, each starting at scale 0. Each panel
	 * holds a close button and nine frame-20 slot backgrounds in a 3x3 grid, and the decoration
	 * builders later fill them: ice in 0, toys in 1, fruit in 2, dotted toppings in 3.
	 */
	private void itemContainerBig() {
		itemContainerBig = new GameAnimatedSprite[4];
		closeButton = new GameAnimatedSprite[4];
		// Reused for every panel and only holds references while the slots are attached; each slot
		// stays reachable through its panel.
		GameAnimatedSprite[] smallContainer = new GameAnimatedSprite[9];
		for (int i = 0; i < itemContainerBig.length; i++) {
			itemContainerBig[i] = activity.getAnimatedSprite(10, 33, 80, 50,
					decorationScreenRegion);
			itemContainerBig[i].setScale(0);
			activity.getHud().attachChild(itemContainerBig[i]);
			itemContainerBig[i].animate(new long[] { 1L }, new int[] { 67 });
			closeButton[i] = activity.getAnimatedSprite(22, 40, 37, 10,
					decorationScreenRegion);
			itemContainerBig[i].attachChild(closeButton[i]);
			// All four close buttons share the tag "close", so any of them hides every panel.
			performActionsOnSprite(closeButton[i], "close");
			registerTouchArea(closeButton[i]);
			closeButton[i].animate(new long[] { 1L }, new int[] { 21 });
			for (int j = 0; j < smallContainer.length; j++) {
				if (i == 0) {
					smallContainer[j] = activity.getAnimatedSprite(4 + (j % 3)
							* 26, 3 + (j / 3) * 14, 21, 11,
							decorationScreenRegion);
				} else if (i == 1) {
					smallContainer[j] = activity.getAnimatedSprite(3 + (j % 3)
							* 27, 1.4f + (j / 3) * 14, 22, 13,
							decorationScreenRegion);
				} else if (i == 2) {
					smallContainer[j] = activity.getAnimatedSprite(3 + (j % 3)
							* 27, 3 + (j / 3) * 14, 20, 10,
							decorationScreenRegion);
				} else if (i == 3) {
					smallContainer[j] = activity.getAnimatedSprite(3 + (j % 3)
							* 27, 3 + (j / 3) * 14, 20, 10,
							decorationScreenRegion);
				}
				itemContainerBig[i].attachChild(smallContainer[j]);
				smallContainer[j].animate(new long[] { 1L }, new int[] { 20 });
			}
		}
	}

	/**
	 * Four ingredient containers at the same spots as the category icons. Each one is tagged for
	 * the 'w' branch and starts at scale 0. They get no touch area here; the first arrow tap
	 * registers them and grows them with appearSprite.
	 */
	private void ingredientContainer() {
		ingredientContainer = new GameAnimatedSprite[4];
		ingredient = new GameAnimatedSprite[4];
		for (int i = 0; i < ingredientContainer.length; i++) {
			ingredientContainer[i] = activity.getAnimatedSprite(3 + i * 24, 8,
					22, 13, decorationScreenRegion);
			performActionsOnSprite(ingredientContainer[i], i
					+ "wwwwwigIngredientContainer");
			ingredientContainer[i].animate(new long[] { 1L }, new int[] { 19 });
			ingredientContainer[i].setScale(0);
		}
		// Each container holds one ingredient picture, showing frames 24, 23, 25 and 22. Picture 2
		// is flipped vertically with scale Y -1, and picture 3 is turned by -90 degrees.
		for (int i = 0; i < ingredient.length; i++) {
			ingredient[i] = activity.getAnimatedSprite(3.4f, 2, 13, 8,
					decorationScreenRegion);
			ingredientContainer[i].attachChild(ingredient[i]);
			if (i == 0) {
				ingredient[i].setX(ingredient[i].getX() + activity.getSize("w", 1));
				ingredient[i].animate(new long[] { 1L }, new int[] { 24 });
			} else if (i == 1) {
				ingredient[i].setX(ingredient[i].getX() + activity.getSize("w", 1));
				ingredient[i].animate(new long[] { 1L }, new int[] { 23 });
			} else if (i == 2) {
				ingredient[i].setX(ingredient[i].getX() + activity.getSize("w", 1));
				ingredient[i].setScaleY(-1);
				ingredient[i].animate(new long[] { 1L }, new int[] { 25 });
			} else if (i == 3) {
				ingredient[i].setX(ingredient[i].getX() + activity.getSize("w", 2));
				ingredient[i].setRotation(-90);
				ingredient[i].animate(new long[] { 1L }, new int[] { 22 });
			}
		}
	}

	/**
	 * Grows a sprite from scale 0 to 1 over one second with an elastic ease.
	 */
	private void appearSprite(GameAnimatedSprite sprite) {
		sprite.registerEntityModifier(new ScaleModifier(1, 0, 1,
				EaseElasticOut.getInstance()));
	}

	/**
	 * Uses frame 27 of the mixing region. Each tap moves the screen one stage forward; see the
	 * "arrow" branch.
	 */
	private void arrow() {
		arrow = activity.getAnimatedSprite(75, 90, 23, 8, mixingScreenRegion);
		arrow.animate(new long[] { 1L }, new int[] { 27 });
		performActionsOnSprite(arrow, "arrow");
		registerTouchArea(arrow);
	}

	/**
	 * Four topping overlays placed over the donut, all hidden. The 'c', 'b', 'n' and 'a' branches
	 * show one of them and set its frame from the chosen icon. More than one can be visible at the
	 * same time.
	 */
	private void item() {
		chocolateItem = activity.getAnimatedSprite(12, 53, 74, 23,
				decoratingScreenRegion);
		attachChild(chocolateItem);
		chocolateItem.setVisible(false);
		chocolateItem.animate(new long[] { 1L }, new int[] { 28 });
		bunttieItem = activity.getAnimatedSprite(17.5f, 55, 65, 19,
				decoratingScreenRegion);
		attachChild(bunttieItem);
		bunttieItem.setVisible(false);
		bunttieItem.animate(new long[] { 1L }, new int[] { 24 });
		nutItem = activity.getAnimatedSprite(19.2f, 55, 61, 19,
				decoratingScreenRegion);
		attachChild(nutItem);
		nutItem.setVisible(false);
		nutItem.animate(new long[] { 1L }, new int[] { 32 });
		colorItem = activity.getAnimatedSprite(17.5f, 55, 65, 19,
				decoratingScreenRegion);
		attachChild(colorItem);
		colorItem.setVisible(false);
		colorItem.animate(new long[] { 1L }, new int[] { 19 });
	}

	/**
	 * Fills the four category strips with topping icons. Strip 0 has 4 icons (frames 4 to 7),
	 * strip 1 has 3 (frames 16 to 18), strip 2 has 4 (frames 8 to 11) and strip 3 has 4 (frames 12
	 * to 15). Strip 1 is also drawn narrower when opened.
	 */
	private void itemIcon() {
		bunttieIcon = new GameAnimatedSprite[4];
		for (int i = 0; i < bunttieIcon.length; i++) {
			bunttieIcon[i] = activity.getAnimatedSprite(2.5f + i * 23, 0.5f,
					22, 13, decoratingScreenRegion);
			itemContainer[0].attachChild(bunttieIcon[i]);
			performActionsOnSprite(bunttieIcon[i], i + "bbbbbunttieIcon");
			registerTouchArea(bunttieIcon[i]);
			bunttieIcon[i].animate(new long[] { 1L }, new int[] { 4 + i });
		}
		nutIcon = new GameAnimatedSprite[3];
		for (int i = 0; i < nutIcon.length; i++) {
			nutIcon[i] = activity.getAnimatedSprite(2 + i * 23, 0.5f, 22, 13,
					decoratingScreenRegion);
			itemContainer[1].attachChild(nutIcon[i]);
			performActionsOnSprite(nutIcon[i], i + "nnnnnutIcon");
			registerTouchArea(nutIcon[i]);
			nutIcon[i].animate(new long[] { 1L }, new int[] { 16 + i });
		}
		chocolateIcon = new GameAnimatedSprite[4];
		for (int i = 0; i < chocolateIcon.length; i++) {
			chocolateIcon[i] = activity.getAnimatedSprite(2.5f + i * 23, 0.5f,
					22, 13, decoratingScreenRegion);
			itemContainer[2].attachChild(chocolateIcon[i]);
			performActionsOnSprite(chocolateIcon[i], i + "ccccchoclateIcon");
			registerTouchArea(chocolateIcon[i]);
			chocolateIcon[i].animate(new long[] { 1L }, new int[] { 8 + i });
		}
		colorIcon = new GameAnimatedSprite[4];
		for (int i = 0; i < colorIcon.length; i++) {
			colorIcon[i] = activity.getAnimatedSprite(2.5f + i * 23, 0.5f, 22,
					13, decoratingScreenRegion);
			itemContainer[3].attachChild(colorIcon[i]);
			performActionsOnSprite(colorIcon[i], i + "aaaaawesomeColorIcon");
			registerTouchArea(colorIcon[i]);
			colorIcon[i].animate(new long[] { 1 }, new int[] { 12 + i });
		}
	}

	private void donut() {
		donut = activity.getAnimatedSprite(15, 55, 70, 26,
				decoratingScreenRegion);
		attachChild(donut);
		donut.animate(new long[] { 1L }, new int[] { 23 });
	}

	/**
	 * Four category strips stacked at the same spot, each at scale 0 with frame 35. The 'i' branch
	 * grows just the chosen one, and a topping tap collapses them all.
	 */
	private void itemContainer() {
		itemContainer = new GameAnimatedSprite[4];
		for (int i = 0; i < itemContainer.length; i++) {
			itemContainer[i] = activity.getAnimatedSprite(4, 23, 92, 14,
					decoratingScreenRegion);
			itemContainer[i].setScale(0f);
			attachChild(itemContainer[i]);
			itemContainer[i].animate(new long[] { 1L }, new int[] { 35 });
		}
	}

	/**
	 * Four category icons with frames 0 to 3, spaced 24 apart. Their tags "0iiii..." to "3iiii..."
	 * open the strip with the same index.
	 */
	private void icon() {
		icon = new GameAnimatedSprite[4];
		for (int i = 0; i < icon.length; i++) {
			icon[i] = activity.getAnimatedSprite(3 + i * 24, 8, 22, 13,
					decoratingScreenRegion);
			performActionsOnSprite(icon[i], i + "iiiiicon");
			registerTouchArea(icon[i]);
			icon[i].animate(new long[] { 1L }, new int[] { i });
		}
	}

	/**
	 * Tags the sprite and sends its clicks here. It attaches the sprite to the scene only when it
	 * has no parent yet, so sprites already placed inside a container stay there.
	 */
	private void performActionsOnSprite(GameAnimatedSprite sprite,
			String name) {
		sprite.updateCurrentObject(name);
		sprite.setClickHandler(this);
		if (!sprite.hasParent()) {
			attachChild(sprite);
		}
	}

	/**
	 * Runs again on every createScene, which empties the decoration lists and resets both flags,
	 * so a rebuilt scene does not keep decorations from an earlier round.
	 */
	private void initializeVariables() {
		arrowPress = false;
		iceList = new ArrayList<GameAnimatedSprite>();
		toyList = new ArrayList<GameAnimatedSprite>();
		fruitList = new ArrayList<GameAnimatedSprite>();
		dottedTopList = new ArrayList<GameAnimatedSprite>();
		saveButtonClick = false;
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;
	}

	/**
	 * Front-to-back traversal lets the topmost sprite take a touch first. Binding on action down
	 * and on move keeps sending move events to the sprite that was touched, even when the finger
	 * leaves its bounds, and dragging needs this.
	 */
	private void actionsOnScene() {
		reset();
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	/**
	 * A full-screen background using frame 2 of the mixing region.
	 */
	private void bg() {
		bg = activity.getAnimatedSprite(0, 0, 100, 100, mixingScreenRegion);
		attachChild(bg);
		bg.animate(new long[] { 1L }, new int[] { 2 });
	}

	/**
	 * Any mode other than "register" unregisters. All placed decorations stop taking touches while
	 * a big panel is open or after the finishing arrow tap, and they take touches again when a
	 * panel closes or a new decoration is placed.
	 */
	private void registerUnregister(String mode) {
		if (mode.equals("register")) {
			if (iceList.size() > 0) {
				for (int i = 0; i < iceList.size(); i++) {
					registerTouchArea(iceList.get(i));
				}
			}
			if (toyList.size() > 0) {
				for (int i = 0; i < toyList.size(); i++) {
					registerTouchArea(toyList.get(i));
				}
			}
			if (fruitList.size() > 0) {
				for (int i = 0; i < fruitList.size(); i++) {
					registerTouchArea(fruitList.get(i));
				}
			}
			if (dottedTopList.size() > 0) {
				for (int i = 0; i < dottedTopList.size(); i++) {
					registerTouchArea(dottedTopList.get(i));
				}
			}
		} else {
			if (iceList.size() > 0) {
				for (int i = 0; i < iceList.size(); i++) {
					unregisterTouchArea(iceList.get(i));
				}
			}
			if (toyList.size() > 0) {
				for (int i = 0; i < toyList.size(); i++) {
					unregisterTouchArea(toyList.get(i));
				}
			}
			if (fruitList.size() > 0) {
				for (int i = 0; i < fruitList.size(); i++) {
					unregisterTouchArea(fruitList.get(i));
				}
			}
			if (dottedTopList.size() > 0) {
				for (int i = 0; i < dottedTopList.size(); i++) {
					unregisterTouchArea(dottedTopList.get(i));
				}
			}
		}
	}

	@Override
	public void identifyClickButton(TouchEvent event, String action) {
		// The click sound plays at volume 0.3 unless the preference "soundInfo" is 1. A missing
		// key reads as 0, so by default the sound plays.
		if (!(activity.getSharedPreferences().getInt("soundInfo", 0) == 1)) {
			activity.getSound()[0].setVolume(0.3f);
			activity.getSound()[0].play();
		}
		// The exact-match checks run first. Placed decorations and "close" would otherwise fall
		// through to the character test, and "close" has 'l' at index 1.
		if (action.equals("iceOnCake") || action.equals("toyOnCake")
				|| action.equals("fruitOnCake")
				|| action.equals("dottedTopOnCake")) {
			// Decorations placed on the donut only react to dragging.
		} else if (action.equals("close")) {
			registerUnregister("register");
			for (int i = 0; i < itemContainerBig.length; i++) {
				itemContainerBig[i].setScale(0);
			}
		} else if (action.substring(1, 2).equals("w")) {
			registerUnregister("unregister");
			int currentInt;
			if (action.substring(1, 2).equals("w")) {
				currentInt = Integer.parseInt(action.substring(0, 1));
			} else {
				currentInt = Integer.parseInt(action.substring(0, 2));
			}
			for (int i = 0; i < itemContainer.length; i++) {
				itemContainerBig[i].setScale(0);
			}
			itemContainerBig[currentInt].registerEntityModifier(new ScaleModifier(0.4f, 0, 1, EaseBackOut.getInstance()));
		} else if (action.equals("arrow")) {
			// First tap: show the basket, move the category icons and strips off screen with y set
			// to -50 through getSize, and bring in the ingredient containers, which start taking
			// touches now. Second tap: lock the decorations, hide the basket, move the arrow,
			// icons and containers off screen, and grow the three end buttons.
			if (!arrowPress) {
				arrowPress = true;
				basket.setVisible(true);
				for (int i = 0; i < icon.length; i++) {
					icon[i].setY(activity.getSize("h", -50));
					itemContainer[i].setY(activity.getSize("h", -50));
				}
				for (int i = 0; i < ingredientContainer.length; i++) {
					registerTouchArea(ingredientContainer[i]);
					appearSprite(ingredientContainer[i]);
				}
			} else {
				registerUnregister("unregister");
				basket.setVisible(false);
				arrow.setY(activity.getSize("h", -50));
				for (int i = 0; i < icon.length; i++) {
					icon[i].setY(activity.getSize("w", -50));
				}
				for (int i = 0; i < ingredientContainer.length; i++) {
					ingredientContainer[i].setY(activity.getSize("w", -50));
				}
				for (int i = 0; i < finalButton.length; i++) {
					finalButton[i].registerEntityModifier(new ScaleModifier(1f,
							0, 1, EaseElasticOut.getInstance()));
				}
			}
		} else if (action.substring(1, 2).equals("i")) {
			int currentInt;
			if (action.substring(1, 2).equals("i")) {
				currentInt = Integer.parseInt(action.substring(0, 1));
			} else {
				currentInt = Integer.parseInt(action.substring(0, 2));
			}
			for (int i = 0; i < itemContainer.length; i++) {
				itemContainer[i].setScale(0);
			}
			itemContainer[currentInt].registerEntityModifier(new ScaleModifier(
					0.4f, 0, 1, EaseBounceOut.getInstance()));
			if (currentInt == 0 || currentInt == 2 || currentInt == 3) {
				itemContainer[currentInt].setPosition(
						activity.getSize("w", 2),
						activity.getSize("h", 23));
				itemContainer[currentInt].setSize(activity.getSize("w", 96),
						activity.getSize("h", 14));
			} else if (currentInt == 1) {
				itemContainer[currentInt].setPosition(
						activity.getSize("w", 14),
						activity.getSize("h", 23));
				itemContainer[currentInt].setSize(activity.getSize("w", 72),
						activity.getSize("h", 14));
			}
		} else if (action.substring(1, 2).equals("b")) {
			int currentInt;
			if (action.substring(1, 2).equals("b")) {
				currentInt = Integer.parseInt(action.substring(0, 1));
			} else {
				currentInt = Integer.parseInt(action.substring(0, 2));
			}
			for (int i = 0; i < itemContainer.length; i++) {
				itemContainer[i].setScale(0);
			}
			bunttieItem.setVisible(true);
			bunttieItem.animate(new long[] { 1L }, new int[] { 24 + currentInt });
		} else if (action.substring(1, 2).equals("n")) {
			int currentInt;
			if (action.substring(1, 2).equals("n")) {
				currentInt = Integer.parseInt(action.substring(0, 1));
			} else {
				currentInt = Integer.parseInt(action.substring(0, 2));
			}
			for (int i = 0; i < itemContainer.length; i++) {
				itemContainer[i].setScale(0);
			}
			nutItem.setVisible(true);
			nutItem.animate(new long[] { 1L }, new int[] { 32 + currentInt });
		} else if (action.substring(1, 2).equals("c")) {
			int currentInt;
			if (action.substring(1, 2).equals("c")) {
				currentInt = Integer.parseInt(action.substring(0, 1));
			} else {
				currentInt = Integer.parseInt(action.substring(0, 2));
			}
			for (int i = 0; i < itemContainer.length; i++) {
				itemContainer[i].setScale(0);
			}
			chocolateItem.setVisible(true);
			chocolateItem.animate(new long[] { 1L },
					new int[] { 28 + currentInt });
		} else if (action.substring(1, 2).equals("a")) {
			int currentInt;
			if (action.substring(1, 2).equals("a")) {
				currentInt = Integer.parseInt(action.substring(0, 1));
			} else {
				currentInt = Integer.parseInt(action.substring(0, 2));
			}
			for (int i = 0; i < itemContainer.length; i++) {
				itemContainer[i].setScale(0);
			}
			colorItem.setVisible(true);
			colorItem.animate(new long[] { 1L }, new int[] { 19 + currentInt });
		} else if (action.substring(1, 2).equals("e")) {
			registerUnregister("register");
			int currentInt;
			if (action.substring(1, 2).equals("e")) {
				currentInt = Integer.parseInt(action.substring(0, 1));
			} else {
				currentInt = Integer.parseInt(action.substring(0, 2));
			}
			for (int i = 0; i < itemContainerBig.length; i++) {
				itemContainerBig[i].setScale(0);
			}
			GameAnimatedSprite iceOnCake = activity.getAnimatedSprite(30, 60,
					12, 7, decorationScreenRegion);
			performActionsOnSprite(iceOnCake, "iceOnCake");
			registerTouchArea(iceOnCake);
			iceOnCake.setSize(
					decorationScreenRegion.getWidth(35 + currentInt),
					decorationScreenRegion.getHeight(35 + currentInt));
			iceOnCake.animate(new long[] { 1L }, new int[] { 35 + currentInt });
			iceList.add(iceOnCake);
		} else if (action.substring(1, 2).equals("t")) {
			registerUnregister("register");
			int currentInt;
			if (action.substring(1, 2).equals("t")) {
				currentInt = Integer.parseInt(action.substring(0, 1));
			} else {
				currentInt = Integer.parseInt(action.substring(0, 2));
			}
			for (int i = 0; i < itemContainerBig.length; i++) {
				itemContainerBig[i].setScale(0);
			}
			GameAnimatedSprite toyOnCake = activity.getAnimatedSprite(40, 60,
					13, 9, decorationScreenRegion);
			performActionsOnSprite(toyOnCake, "toyOnCake");
			registerTouchArea(toyOnCake);
			toyOnCake.setSize(
					decorationScreenRegion.getWidth(26 + currentInt),
					decorationScreenRegion.getHeight(26 + currentInt));
			toyOnCake.animate(new long[] { 1L },
					new int[] { 26 + currentInt });
			toyList.add(toyOnCake);
		} else if (action.substring(1, 2).equals("s")) {
			if (Integer.parseInt(action.substring(0, 1)) == 0) {
				// Eat hides the eat and save buttons and stops their touches, and leaves only the
				// menu button.
				for (int i = 0; i < finalButton.length; i++) {
					if (i != 1) {
						unregisterTouchArea(finalButton[i]);
						finalButton[i].setVisible(false);
					}
				}
				// With no saved picture yet, the capture callback finishes the eat step. After a
				// save, donutImg.png already holds the donut, so everything is hidden at once and
				// the file is loaded straight away.
				if (!saveButtonClick) {
					captureImage("eatPic");
				} else {
					activity.toastOnUIThread("Now Start Eat");
					for(int i = 0; i < iceList.size(); i++){
						iceList.get(i).setVisible(false);
					}
					for(int i = 0; i < fruitList.size(); i++){
						fruitList.get(i).setVisible(false);
					}
					for(int i = 0; i < toyList.size(); i++){
						toyList.get(i).setVisible(false);
					}
					for(int i = 0; i < dottedTopList.size(); i++){
						dottedTopList.get(i).setVisible(false);
					}
					donut.setVisible(false);
					chocolateItem.setVisible(false);
					bunttieItem.setVisible(false);
					nutItem.setVisible(false);
					colorItem.setVisible(false);
					setImageToImageView();
				}
			} else if (Integer.parseInt(action.substring(0, 1)) == 1) {
				// Back to the menu: hides the eat view, clears this scene through the
				// SceneManager, then rebuilds the menu scene before switching to it.
				activity.setVisibleInvisibleToImageView(View.INVISIBLE);
				getSceneManager().clearCurrentScene(this);
				activity.getMenuScene().createScene();
				getSceneManager().setScene(activity.getMenuScene());
			} else if (Integer.parseInt(action.substring(0, 1)) == 2) {
				// The flag is set before the capture starts, so quick repeat taps only show the
				// toast. All three buttons are hidden so they are left out of the picture; the
				// callback shows them again.
				if(!saveButtonClick){
					saveButtonClick = true;
				for (int i = 0; i < finalButton.length; i++) {
					finalButton[i].setVisible(false);
				}
				captureImage("takePic");
				}else{
				activity.toastOnUIThread("Pic has been saved in directory Sample Game");
				}
			}
		} else if (action.substring(1, 2).equals("f")) {
			registerUnregister("register");
			int currentInt;
			if (action.substring(1, 2).equals("f")) {
				currentInt = Integer.parseInt(action.substring(0, 1));
			} else {
				currentInt = Integer.parseInt(action.substring(0, 2));
			}
			for (int i = 0; i < itemContainerBig.length; i++) {
				itemContainerBig[i].setScale(0);
			}
			GameAnimatedSprite fruitOnCake = activity.getAnimatedSprite(33, 55,
					12, 7, decorationScreenRegion);
			performActionsOnSprite(fruitOnCake, "fruitOnCake");
			registerTouchArea(fruitOnCake);
			fruitOnCake.setSize(
					decorationScreenRegion.getWidth(44 + currentInt),
					decorationScreenRegion.getHeight(44 + currentInt));
			fruitOnCake.animate(new long[] { 1L },
					new int[] { 44 + currentInt });
			fruitList.add(fruitOnCake);
		} else if (action.substring(1, 2).equals("d")) {
			registerUnregister("register");
			int currentInt;
			if (action.substring(1, 2).equals("d")) {
				currentInt = Integer.parseInt(action.substring(0, 1));
			} else {
				currentInt = Integer.parseInt(action.substring(0, 2));
			}
			for (int i = 0; i < itemContainerBig.length; i++) {
				itemContainerBig[i].setScale(0);
			}
			GameAnimatedSprite dottedTopOnCake = activity.getAnimatedSprite(37,
					64, 9, 6, decorationScreenRegion);
			performActionsOnSprite(dottedTopOnCake, "dottedTopOnCake");
			registerTouchArea(dottedTopOnCake);
			dottedTopOnCake.setSize(
					decorationScreenRegion.getWidth(53 + currentInt),
					decorationScreenRegion.getHeight(53 + currentInt));
			dottedTopOnCake.animate(new long[] { 1L },
					new int[] { 53 + currentInt });
			dottedTopList.add(dottedTopOnCake);
		}
	}

	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}

	/**
	 * Both the view calls and new Handler() need the Android main thread, since that Handler binds
	 * to the looper of the thread that creates it. runOnUiThread provides that thread, and the 10
	 * ms delay gives the capture file time to be written before it is decoded.
	 */
	private void setImageToImageView() {
		activity.runOnUiThread(new Runnable() {

			public void run() {
				new Handler().postDelayed(new Runnable() {

					public void run() {
						activity.setVisibleInvisibleToImageView(View.VISIBLE);
						// Reads the same path captureImage writes. The decoded bitmap becomes the
						// bite source for onTouch.
						image = BitmapFactory
								.decodeFile(Environment
										.getExternalStorageDirectory()
										+ "/"
										+ "Sample Game" + "/" + "donutImg.png");
						activity.getViewForEat().setImageBitmap(image);
						activity.getViewForEat().setOnTouchListener(
								DecoratingScene.this);
					}
				}, 10);
			}
		});
	}

	/**
	 * Writes donutImg.png in donutMaker at full screen width and half the screen height.
	 * ScreenCapture is an AndEngine entity, so it has to be attached to the scene to take its
	 * picture when it is drawn, and its callbacks arrive after that. The action argument chooses
	 * what the success callback does.
	 */
	private void captureImage(final String action) {
		String path = donutMaker.getAbsolutePath() + "/" + "donutImg.png";
		ScreenCapture firstSnapShot = new ScreenCapture();
		attachChild(firstSnapShot);
		firstSnapShot.capture(screenWidth, screenHeight / 2, path,
				new ScreenCapture.IScreenCaptureCallback() {

					// No picture was written: the next save or eat captures again, and the final
					// buttons come back, eat's and save's taking touches again after an eat.
					public void onScreenCaptureFailed(String pFilePath,
							Exception pException) {
						saveButtonClick = false;
						for (int i = 0; i < finalButton.length; i++) {
							if (action.equals("eatPic") && i != 1) {
								registerTouchArea(finalButton[i]);
							}
							finalButton[i].setVisible(true);
						}
					}

					public void onScreenCaptured(String pFilePath) {
						// Eat: hide every placed decoration, the donut and all overlays, then show
						// the captured picture in the ImageView, where it can be bitten.
						if (action.equals("eatPic")) {
							activity.toastOnUIThread("Now Start Eat");
							for(int i = 0; i < iceList.size(); i++){
								iceList.get(i).setVisible(false);
							}
							for(int i = 0; i < fruitList.size(); i++){
								fruitList.get(i).setVisible(false);
							}
							for(int i = 0; i < toyList.size(); i++){
								toyList.get(i).setVisible(false);
							}
							for(int i = 0; i < dottedTopList.size(); i++){
								dottedTopList.get(i).setVisible(false);
							}
							donut.setVisible(false);
							chocolateItem.setVisible(false);
							bunttieItem.setVisible(false);
							nutItem.setVisible(false);
							colorItem.setVisible(false);
							setImageToImageView();
						} else {
							// Save: bring back the buttons that were hidden before the capture.
							// saveButtonClick stays true, so a later eat reuses this file.
							for (int i = 0; i < finalButton.length; i++) {
								finalButton[i].setVisible(true);
							}
							activity.toastOnUIThread("Picture is saved in directry Sample Game");
							
						}
					}
				});
	}

	@Override
	public void stopDesireFunction(String object) {
	}

	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameSprite sprite, String currentObject) {
	}

	/**
	 * Only placed decorations can be dragged; panel slots and buttons ignore moves here. The
	 * sprite is centred on the touch point. For example, a 40 by 20 sprite touched at (200, 300)
	 * moves to (180, 290).
	 */
	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameAnimatedSprite sprite, String currentObject) {
		if (currentObject.equals("iceOnCake")
				|| currentObject.equals("toyOnCake")
				|| currentObject.equals("fruitOnCake")
				|| currentObject.equals("dottedTopOnCake")) {
			sprite.setPosition(pSceneTouchEvent.getX() - sprite.getWidth() / 2,
					pSceneTouchEvent.getY() - sprite.getHeight() / 2);
			// Once the sprite overlaps the basket it stops taking touches and animates away, so
			// one drag onto the basket deletes it.
			if (sprite.collidesWith(basket)) {
				unregisterTouchArea(sprite);
				removeSprite(sprite);
			}
		}
	}

	/**
	 * Shrinks the sprite to 0 while spinning it 360 degrees over 0.3 seconds. The listener sits on
	 * the rotation and hides the sprite when it finishes. The sprite is not detached and stays in
	 * its decoration list.
	 */
	private void removeSprite(GameAnimatedSprite sprite) {
		sprite.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.3f, 1, 0), new RotationModifier(0.3f, 0,
						360, new IEntityModifier.IEntityModifierListener() {

							public void onModifierStarted(
									IModifier<IEntity> pModifier, IEntity pItem) {
							}

							public void onModifierFinished(
									IModifier<IEntity> pModifier, IEntity pItem) {
								pModifier.setAutoUnregisterWhenFinished(true);
								pItem.setVisible(false);
							}
						})));
	}

	/**
	 * Every tap on the eat view plays sound 1 (unless "soundInfo" is 1) and bites at the touch
	 * point in view coordinates. Returning true consumes each event, so the view keeps getting the
	 * rest of the gesture.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (!(activity.getSharedPreferences().getInt("soundInfo", 0) == 1)) {
				activity.getSound()[1].setVolume(0.3f);
				activity.getSound()[1].play();
			}
			activity.getViewForEat().setImageBitmap(
					getBittenBitmap(image, event.getX(), event.getY()));
		}
		return true;
	}

	/**
	 * Builds an ARGB_8888 bitmap the size of image and draws a filled circle with radius
	 * getSize("w", 7) at (x, y). It then draws the source with SRC_OUT, which keeps source pixels
	 * only where that circle left the target empty. The result is stored back into image, so bites
	 * build up: after bites at (100, 100) and (120, 100), the second call starts from a source
	 * that already has the first hole, and both holes show.
	 */
	public Bitmap getBittenBitmap(Bitmap bitmap, float x, float y) {
		Bitmap result = Bitmap.createBitmap(image.getWidth(), image.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);

		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setAntiAlias(false);
		canvas.drawCircle(x, y, activity.getSize("w", 7), paint);
		// SRC_OUT leaves a transparent hole where the circle was drawn
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
		canvas.drawBitmap(bitmap, 0, 0, paint);

		image = result;
		return result;
	}
}
