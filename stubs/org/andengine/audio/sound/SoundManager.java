/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: no OpenGL, no drawing, no audio output. */
package org.andengine.audio.sound;

/** Would mix the sound out to the device; there is no audio output here. */
public class SoundManager {
}
