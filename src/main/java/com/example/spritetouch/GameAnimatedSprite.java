/*
 * Gives an animated sprite a name and hands each touch on its area to a SpriteClickHandler, which
 * method depending on the action: down, move or up.
 */
package com.example.spritetouch;

import com.example.interfaces.SpriteClickHandler;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * An AnimatedSprite that carries a name and tells its click handler when it is touched.
 */
public class GameAnimatedSprite extends AnimatedSprite {
    private String currentObject;
    /**
     * Must be set before any touch arrives, because onAreaTouched calls it with no null check.
     */
    private SpriteClickHandler clickHandler;

    public GameAnimatedSprite(float x, float y, float width, float height, TiledTextureRegion region,
	    VertexBufferObjectManager vbom) {
	super(x, y, width, height, region, vbom);
    }

    public void updateCurrentObject(String name) {
	currentObject = name;
    }

    public void setClickHandler(SpriteClickHandler handler) {
	clickHandler = handler;
    }

    @Override
    public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
	if (event.isActionDown()) {
	    clickHandler.identifyClickButton(event, currentObject);
	} else if (event.isActionMove()) {
	    // Passing this selects the handler's GameAnimatedSprite overload.
	    clickHandler.moveParticularSprite(event, this, currentObject);
	} else if (event.isActionUp()) {
	    clickHandler.stopDesireFunction(currentObject);
	}
	// Every touch counts as handled, whatever its action.
	return true;
    }
}
