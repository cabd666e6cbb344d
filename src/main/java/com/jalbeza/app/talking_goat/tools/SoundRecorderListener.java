/*
 * Callbacks that SoundRecorder forwards to its owner for each recording and playback event.
 */
package com.jalbeza.app.talking_goat.tools;

public interface SoundRecorderListener {
	public void newSoundLoaded();
	
	public void playCancel();
	
	public void playComplete();
	
	public void recordComplete();
	
	public void recordStarted();
	
	public void tooShort();
}
