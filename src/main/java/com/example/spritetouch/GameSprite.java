/*
 * Gives a still sprite a name and passes each touch on its area to a SpriteClickHandler, picking
 * the method by the action: down, move or up.
 */
package com.example.spritetouch;

import com.example.interfaces.SpriteClickHandler;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A Sprite that carries a name and tells its click handler when it is touched.
 */
public class GameSprite extends Sprite {
    private String currentObject;
    /**
     * Needs setClickHandler before the first touch, since onAreaTouched uses it unchecked.
     */
    private SpriteClickHandler clickHandler;

    public GameSprite(float x, float y, float width, float height, TextureRegion region,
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
	    // Passing this selects the handler's GameSprite overload.
	    clickHandler.moveParticularSprite(event, this, currentObject);
	} else if (event.isActionUp()) {
	    clickHandler.stopDesireFunction(currentObject);
	}
	// Every touch is reported as handled.
	return true;
    }
}
