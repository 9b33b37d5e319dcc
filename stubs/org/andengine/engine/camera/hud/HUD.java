/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: no OpenGL, no drawing. */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/** The layer that the camera shows over the scene; it is offered each touch first. */
public class HUD extends Scene {
}
