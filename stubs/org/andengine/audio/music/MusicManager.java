/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: no OpenGL, no drawing, no audio output. */
package org.andengine.audio.music;

/** Would mix the music out to the device; there is no audio output here. */
public class MusicManager {
}
