/*
 * Runs a drag-and-drop mixing step. The player drags ingredient sprites onto the bowl, and each
 * drop changes the big bowl's frame and unlocks the next draggable item. A final shaker drag fades
 * in the mixture, after which the arrow can be tapped to switch to the scene from
 * getMakeDonutScene. createResource must run before createScene, because it sets the static
 * instance, the activity and the texture regions that every sprite builder reads. Touch reaches
 * moveParticularSprite, identifyClickButton and stopDesireFunction through the click handler set
 * in performActionsOnSprite, and GameAnimationListener advances the sequence when frame animations
 * end. Progress lives only in sprite visibility, the registered touch areas and the runOnce flag.
 */
package com.example.scene;

import com.example.interfaces.SpriteClickHandler;
import com.example.manager.ResourcesManager;
import com.example.manager.SceneManager;
import com.example.spritetouch.GameAnimatedSprite;
import com.example.spritetouch.GameSprite;
import com.uglygames.yummy.donutmaker.Game;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseElasticOut;

public class MixingScene extends Scene implements SpriteClickHandler {
    /**
     * Set by createResource; getMixingSceneInstance returns null until that has run.
     */
    private static MixingScene instance;
    private TiledTextureRegion mixingScreenRegion;
    private Game activity;
    private TiledTextureRegion transImgRegion;

    public static MixingScene getMixingSceneInstance() {
        return instance;
    }

    public void createResource() {
        instance = this;
        activity = Game.getGameInstance();
        transImgRegion = getResourceManager().getTiledRegion(32, 28, "gfx/splash_screen/trans_img.png", 1, 1);
        mixingScreenRegion = getResourceManager().getAnimatedRegion("gfx/mixing_screen/",
                "mixing_screen.xml", new int[1], 28);
    }

    private ResourcesManager getResourceManager() {
        return ResourcesManager.getInstance();
    }

    public TiledTextureRegion getMixingResource() {
        return mixingScreenRegion;
    }

    public void createScene() {
        // Order matters because attach order sets draw order. bg is drawn beneath the bowl layers,
        // the ingredients sit above those, and transImg and the arrow are on top. Only bowl,
        // milkPacket, shaker and arrow are touch areas at first; the rest are registered as the
        // sequence advances.
        initializeVariables();
        actionsOnScene();
        bg();
        bowl();
        ingredient();
        transImg();
        arrow();
    }

    private GameAnimatedSprite arrow;

    private void arrow() {
        // The arrow is a touch area from the start, but moveParticularSprite ignores it, so it can
        // only be tapped. It moves down once the mixture is fully opaque.
        arrow = activity.getAnimatedSprite(75, 190, 23, 8, mixingScreenRegion);
        // A one-frame animation pins the sprite to a single frame of the shared region, here frame
        // 27. Every builder below uses the same pattern.
        arrow.animate(new long[]{1},
                new int[]{27});
        performActionsOnSprite(arrow, "arrow");
        registerTouchArea(arrow);
    }

    private GameAnimatedSprite transImg;

    private void transImg() {
        // transImg is the drop target that bowl, butter, flourPacket and milkPacket must collide
        // with. It is attached after the ingredients, so it is drawn above them.
        transImg = activity.getAnimatedSprite(30, 70, 40, 5, transImgRegion);
        attachChild(transImg);
        transImg.animate(new long[]{1}, new int[]{0});
    }

    /**
     * Overlay sprites on the big bowl, hidden or transparent until a matching drop reveals them.
     */
    private GameAnimatedSprite bigBowl, mixtureThree, bowlOnBigBowl, butterOnBigBowl, flourAnim, packetOnBigBowl, eggOnBigBowl;
    private GameAnimatedSprite shaker;

    private void bowl() {
        bigBowl = activity.getAnimatedSprite(12, 45, 76, 45, mixingScreenRegion);
        attachChild(bigBowl);
        bigBowl.animate(new long[]{1},
                new int[]{3});

        mixtureThree = activity.getAnimatedSprite(22.0f, 51.5f, 58, 33, mixingScreenRegion);
        attachChild(mixtureThree);
        mixtureThree.animate(new long[]{1},
                new int[]{22});
        // mixtureThree starts fully transparent; moving the shaker over it raises its alpha toward
        // 1.
        mixtureThree.setAlpha(0);
        // bowlOnBigBowl
        bowlOnBigBowl = activity.getAnimatedSprite(5, 16, 24, 14, mixingScreenRegion);
        attachChild(bowlOnBigBowl);
        bowlOnBigBowl.animate(new long[]{1},
                new int[]{14});
        bowlOnBigBowl.setVisible(false);

        // butterOnBigBowl
        butterOnBigBowl = activity.getAnimatedSprite(40, 60, 23, 8, mixingScreenRegion);
        attachChild(butterOnBigBowl);
        butterOnBigBowl.animate(new long[]{1},
                new int[]{9});
        butterOnBigBowl.setVisible(false);

        // flour
        flourAnim = activity.getAnimatedSprite(44, 50, 14, 16, mixingScreenRegion);
        attachChild(flourAnim);
        flourAnim.setVisible(false);

        // packetOnBigBowl
        packetOnBigBowl = activity.getAnimatedSprite(55, 40, 20, 17, mixingScreenRegion);
        attachChild(packetOnBigBowl);
        packetOnBigBowl.animate(new long[]{1},
                new int[]{15});
        packetOnBigBowl.setVisible(false);

        // eggOnBigBowl
        eggOnBigBowl = activity.getAnimatedSprite(40, 45, 22, 10, mixingScreenRegion);
        attachChild(eggOnBigBowl);
        eggOnBigBowl.animate(new long[]{1},
                new int[]{11});
        eggOnBigBowl.setVisible(false);

        // shaker
        shaker = activity.getAnimatedSprite(40, -143, 60, 30, mixingScreenRegion);
        performActionsOnSprite(shaker, "shaker");
        registerTouchArea(shaker);
        shaker.animate(new long[]{1},
                new int[]{0});
    }

    private GameAnimatedSprite bowl, flourPacket, butter, milkPacket, egg, eggTwo;

    private void ingredient() {
        bowl = activity.getAnimatedSprite(5, 14, 23, 16, mixingScreenRegion);
        bowl.animate(new long[]{1},
                new int[]{23});
        performActionsOnSprite(bowl, "bowl");
        registerTouchArea(bowl);
        flourPacket = activity.getAnimatedSprite(40, 17, 20, 17, mixingScreenRegion);
        flourPacket.animate(new long[]{1},
                new int[]{16});
        performActionsOnSprite(flourPacket, "flourPacket");
        // flourPacket is shown tilted and stays undraggable until the bowl has been dropped.
        flourPacket.setRotation(15);

        butter = activity.getAnimatedSprite(72, 21, 25, 10, mixingScreenRegion);
        butter.animate(new long[]{1},
                new int[]{9});
        // butter becomes draggable only after the flour packet has turned back upright.
        performActionsOnSprite(butter, "butter");

        milkPacket = activity.getAnimatedSprite(120, 17, 18, 22, mixingScreenRegion);
        milkPacket.animate(new long[]{1},
                new int[]{1});
        performActionsOnSprite(milkPacket, "milkPacket");
        registerTouchArea(milkPacket);

        egg = activity.getAnimatedSprite(157, 20, 22, 10, mixingScreenRegion);
        egg.animate(new long[]{1},
                new int[]{11});
        performActionsOnSprite(egg, "egg");
        // eggTwo is registered after the milk drop, and egg only after eggTwo's animation ends.
        eggTwo = activity.getAnimatedSprite(163, 26, 22, 10, mixingScreenRegion);
        eggTwo.animate(new long[]{1},
                new int[]{11});
        performActionsOnSprite(eggTwo, "eggTwo");
    }

    private boolean runOnce;

    private void initializeVariables() {
        // Reset on each createScene, so the arrow move can run again in a rebuilt scene.
        runOnce = false;
    }

    private void actionsOnScene() {
        // reset clears the scene's entity state. Front-to-back traversal gives the topmost touch
        // area first claim. Binding on down and move keeps move events going to the pressed sprite
        // even after the finger leaves its bounds, and dragging relies on that.
        reset();
        setCullingEnabled(true);
        setOnAreaTouchTraversalFrontToBack();
        setOnSceneTouchListenerBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionMoveEnabled(true);
    }

    private GameAnimatedSprite bg;

    private void bg() {
        bg = activity.getAnimatedSprite(0, 0, 100, 100, mixingScreenRegion);
        attachChild(bg);
        bg.animate(new long[]{1},
                new int[]{2});
    }

    private void performActionsOnSprite(GameAnimatedSprite currentSprite, String name) {
        currentSprite.updateCurrentObject(name);
        currentSprite.setClickHandler(this);
        // Skips attaching an entity that already has a parent, so a sprite added elsewhere is not
        // added twice.
        if (!currentSprite.hasParent())
            attachChild(currentSprite);
    }

    @Override
    public void identifyClickButton(TouchEvent pSceneTouchEvent, String name) {
        // The click sound plays unless the soundInfo preference is exactly 1. A missing key reads
        // as 0, so sound is on by default.
        if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
            activity.getSound()[0].setVolume(0.3f);
            activity.getSound()[0].play();
        }
        if (name.equals("arrow")) {
            // The current scene is cleared before the next scene is built and shown.
            getSceneManager().clearCurrentScene(this);
            activity.getMakeDonutScene().createScene();
            getSceneManager().setScene(activity.getMakeDonutScene());
        }
    }

    @Override
    public void stopDesireFunction(String name) {
        // Clearing the modifiers halts the mixture's fade and spin at its current alpha. A later
        // shaker move over it starts a new fade from that value.
        if (name.equals("shaker"))
            mixtureThree.clearEntityModifiers();
    }

    @Override
    public void moveParticularSprite(TouchEvent pSceneTouchEvent, GameSprite currentSprite, String name) {

    }

    private SceneManager getSceneManager() {
        return SceneManager.getInstance();
    }

    @Override
    public void moveParticularSprite(TouchEvent pSceneTouchEvent, GameAnimatedSprite currentSprite,
                                     String name) {
        // The arrow is tap-only, so it is never repositioned here.
        if (name.equals("arrow")) return;
        // Centres the sprite on the touch point. For example, a sprite 23 wide touched at x 100
        // gets x 88.5.
        currentSprite.setPosition(pSceneTouchEvent.getX() - currentSprite.getWidth() / 2,
                pSceneTouchEvent.getY() - currentSprite.getHeight() / 2);
        // Each branch tests both the name and a collision. A drop counts as soon as the dragged
        // sprite overlaps its target, not on release. Unregistering and hiding the dragged sprite
        // ends its part.
        if (name.equals("bowl") && currentSprite.collidesWith(transImg)) {
            registerTouchArea(flourPacket);
            unregisterTouchArea(currentSprite);
            currentSprite.setVisible(false);
            bowlOnBigBowl.setVisible(true);
            // Big bowl frames advance with each step: 3 at start, 25 after the bowl, 4 after the
            // flour, 5 after the butter, 7 after the milk, 8 after the second egg and 26 after the
            // first egg.
            bigBowl.animate(new long[]{1},
                    new int[]{25});

        } else if (name.equals("butter") && currentSprite.collidesWith(transImg)) {
            unregisterTouchArea(currentSprite);
            currentSprite.setVisible(false);
            bigBowl.animate(new long[]{1},
                    new int[]{5});
            // Dropping the butter clears the bowl area and slides the remaining ingredients into
            // new positions.
            moveInandOutSprite();
        } else if (name.equals("flourPacket") && currentSprite.collidesWith(transImg)) {
            unregisterTouchArea(currentSprite);
            currentSprite.setVisible(false);
            packetOnBigBowl.setVisible(true);
            // The guard stops a new rotation sequence from being stacked while the packet is
            // already turned past -10 toward -90. The sequence tips it to -90 over 0.4 s, waits
            // 2.5 s, then returns it to 0 over 0.7 s.
            if (packetOnBigBowl.getRotation() > -10)
                packetOnBigBowl.registerEntityModifier
                        (new SequenceEntityModifier(new RotationModifier(0.4f, packetOnBigBowl.getRotation(), -90, new IEntityModifier.IEntityModifierListener() {
                            @Override
                            public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {

                            }

                            @Override
                            public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
                                // Flour frames 17 to 19 play at 100 ms each with a loop count of
                                // 7. When they end, GameAnimationListener hides the flour and sets
                                // big bowl frame 4.
                                flourAnim.setVisible(true);
                                flourAnim.animate(new long[]{100, 100, 100},
                                        new int[]{17, 18, 19}, 7, new GameAnimationListener("flour"));
                            }
                        }
                        ), new DelayModifier(2.5f), new RotationModifier(0.7f, -90,
                                0, new IEntityModifier.IEntityModifierListener() {
                            @Override
                            public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {

                            }

                            @Override
                            public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
                                // The packet is repositioned once it is upright again, and only
                                // then does the butter become draggable.
                                packetOnBigBowl.setPosition(activity.getSize("w", 41), activity.getSize("h", 13));
                                registerTouchArea(butter);
                            }
                        }
                        )));
        } else if (name.equals("milkPacket") && currentSprite.collidesWith(transImg)) {
            unregisterTouchArea(packetOnBigBowl);
            // The milk drop is what unlocks eggTwo.
            registerTouchArea(eggTwo);
            unregisterTouchArea(currentSprite);
            currentSprite.setVisible(false);
            bigBowl.animate(new long[]{1},
                    new int[]{7});
        } else if (name.equals("egg") && currentSprite.collidesWith(bigBowl)) {
            unregisterTouchArea(currentSprite);
            egg.setVisible(false);
            eggOnBigBowl.setVisible(true);
            // Frames 11 to 13 play once, without looping, at 200 ms each (600 ms in all) before
            // eggAnimOne fires.
            eggOnBigBowl.animate(new long[]{200, 200, 200}, new int[]{11, 12, 13}, false, new GameAnimationListener("eggAnimOne"));
        } else if (name.equals("eggTwo") && currentSprite.collidesWith(bigBowl)) {
            unregisterTouchArea(currentSprite);
            eggTwo.setVisible(false);
            eggOnBigBowl.setVisible(true);
            eggOnBigBowl.animate(new long[]{200, 200, 200}, new int[]{11, 12, 13}, false, new GameAnimationListener("eggAnimTwo"));
        } else if (name.equals("shaker") && currentSprite.collidesWith(mixtureThree)) {
            // While the mixture is not yet opaque, each move over it adds another modifier pair: a
            // 50-degree spin over 1 s and a fade from the current alpha to 1 over 8 s. Once alpha
            // reaches 1, the modifiers are cleared.
            if (mixtureThree.getAlpha() < 1) {
                mixtureThree.registerEntityModifier(new ParallelEntityModifier
                        (new RotationModifier(1f, mixtureThree.getRotation(), mixtureThree.getRotation() + 50),
                                new AlphaModifier(8, mixtureThree.getAlpha(), 1)));
            } else {
                mixtureThree.clearEntityModifiers();
                // runOnce stops the arrow's move from being registered again on every later shaker
                // move.
                if (!runOnce) {
                    runOnce = true;
                    arrow.registerEntityModifier(new MoveYModifier(1, arrow.getY(), activity.getSize("h", 90)));
                }
            }
        }
    }

    private void moveInandOutSprite() {
        // Running modifiers are cleared first so the new moves do not compete with ones still in
        // progress.
        bowl.clearEntityModifiers();
        flourPacket.clearEntityModifiers();
        milkPacket.clearEntityModifiers();
        egg.clearEntityModifiers();
        eggTwo.clearEntityModifiers();
        // The bowl and packet overlays move vertically. After a 1 s delay, milkPacket, egg and
        // eggTwo slide horizontally with an elastic ease over 0.5, 1 and 1.5 s, so they settle one
        // after another.
        bowlOnBigBowl.registerEntityModifier(new MoveYModifier(1, bowlOnBigBowl.getY(), activity.getSize("h", -100)));
        packetOnBigBowl.registerEntityModifier(new MoveYModifier(1, packetOnBigBowl.getY(),
                activity.getSize("h", -100)));
        milkPacket.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1),
                new MoveXModifier(0.5f, milkPacket.getX(), activity.getSize("w", 20), EaseElasticOut.getInstance())));
        egg.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1),
                new MoveXModifier(1, egg.getX(), activity.getSize("w", 57), EaseElasticOut.getInstance())));
        eggTwo.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1),
                new MoveXModifier(1.5f, eggTwo.getX(), activity.getSize("w", 63), EaseElasticOut.getInstance())));
    }

    /**
     * An inner, non-static class, so its callback can change the scene's sprites. spriteId picks
     * which step to advance when an animation finishes; only onAnimationFinished does anything.
     */
    public class GameAnimationListener implements AnimatedSprite.IAnimationListener {
        private String spriteId;

        public GameAnimationListener(String spriteId) {
            this.spriteId = spriteId;
        }

        @Override
        public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

        }

        @Override
        public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

        }

        @Override
        public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

        }

        @Override
        public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
            if (spriteId.equals("flour")) {
                flourAnim.setVisible(false);
                bigBowl.animate(new long[]{1},
                        new int[]{4});
            } else if (spriteId.equals("eggAnimOne")) {
                eggOnBigBowl.setVisible(false);
                bigBowl.animate(new long[]{1},
                        new int[]{26});
                // After the first egg, the shaker slides down with an elastic ease, which opens
                // the mixing step.
                shaker.registerEntityModifier(new MoveYModifier(1, shaker.getY(), activity.getSize("h", 43), EaseElasticOut.getInstance()));

            } else if (spriteId.equals("eggAnimTwo")) {
                eggOnBigBowl.setVisible(false);
                bigBowl.animate(new long[]{1},
                        new int[]{8});
                // The first egg becomes draggable only after the second egg's animation ends, so
                // eggTwo always goes in before egg.
                registerTouchArea(egg);
            }
        }
    }
}
