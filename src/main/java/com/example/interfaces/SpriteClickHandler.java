package com.example.interfaces;

import com.example.spritetouch.GameAnimatedSprite;
import com.example.spritetouch.GameSprite;

import org.andengine.input.touch.TouchEvent;

/**
 * What a scene does when one of its named sprites is touched: a tap on DOWN, a drag on MOVE, and
 * the finger lifted on UP.
 */
public interface SpriteClickHandler {

    void identifyClickButton(TouchEvent event, String name);

    void moveParticularSprite(TouchEvent event, GameSprite sprite, String name);

    void moveParticularSprite(TouchEvent event, GameAnimatedSprite sprite, String name);

    void stopDesireFunction(String name);
}
