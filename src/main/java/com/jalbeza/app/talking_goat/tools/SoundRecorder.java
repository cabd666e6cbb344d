/*
 * Sits between a recording utility and a listener. run() prepares an output folder on external
 * storage and initialises the recorder, with this object as its callback. The recorder reports
 * state changes, which are filtered against the last accepted state and turned into listener
 * calls. A finished recording is loaded, and once loaded it is played back after a short delay.
 * cancel() drops the utility, after which pause, resume and the delayed playback do nothing.
 */
package com.jalbeza.app.talking_goat.tools;

import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.camocode.android.common.soundfx.MediaUtil;
import com.camocode.android.common.soundfx.MediaUtil.RECORDING_STATE;
import com.camocode.android.common.soundfx.RecorderUtil;
import com.camocode.android.common.soundfx.RecorderUtil.CallbackRecorder;
import com.camocode.android.common.soundfx.RecorderUtilImpl;
import com.jalbeza.app.talking_goat.Const;

import java.io.File;

public class SoundRecorder implements Const, Runnable, CallbackRecorder
{
	SoundRecorderListener soundRecorderListener;
	RecorderUtil recorderUtil = null;
	/**
	 * Starts as paused and changes only when changeRecorderState accepts a transition.
	 */
	RECORDING_STATE lastRecordingState = RECORDING_STATE.STATE_PAUSED;
	
    public SoundRecorder(SoundRecorderListener soundRecorderListener)
    {
        this.soundRecorderListener = soundRecorderListener;
        this.recorderUtil = new RecorderUtilImpl();
    }
    
	private boolean canChangeRecordingState(RECORDING_STATE nextState)
	{
		Log.i("talking_goat", "canChangeRecordingState? lastState: " + lastRecordingState
				+ ", state: " + nextState);
		
		// Whether a move is allowed is decided from both the last accepted state and the requested
		// one.
		if (MediaUtil.contains(lastRecordingState, nextState))
		{
			Log.i("talking_goat", "YES");
			return true;		
		}
		else
		{
			Log.i("talking_goat", "NO");
			return false;
		}
	}
    
    public void cancel() {
    	Log.i("talking_goat", "SoundRecorder: cancel()");
    	
    	if (recorderUtil != null) {
    		// Setting the field to null afterwards makes later pause, resume, load and delayed
    		// playback skip the utility.
    		recorderUtil.cancel();
    	}
    	recorderUtil = null;
    }

	@Override
	public void changeRecorderState(RECORDING_STATE state) {
		Log.i("talking_goat", "SoundRecorder changeRecorderState");
		
		// A rejected change returns before lastRecordingState is updated, so the next check still
		// compares against the last accepted state.
		if (!canChangeRecordingState(state))
		{
			Log.i("talking_goat", "not contains, return");
			return;
		}
		else
		{
			Log.i("talking_goat", "contains, continue to switch");
		}

		switch (state)
		{
			case STATE_INIT:

				// Returning to INIT counts as "too short" only straight from RECORDING; INIT from
				// any other state is silent.
				if (lastRecordingState.equals(RECORDING_STATE.STATE_RECORDING)) {
					tooShort();
				}
				break;

			case STATE_WRITING:
				recordStarted();
				break;

			// Reaching PLAYING means the recording ended normally, so recordComplete passes that
			// on and loads the sound.
			case STATE_PLAYING:
				recordComplete();
				break;
				
			// RESET always reports "too short", whatever the previous state.
			case STATE_RESET:
				tooShort();
				break;

			default:
				break;
		}
		
		this.lastRecordingState = state;
	}

	@Override
	public void newSoundLoaded() {
		Log.i("talking_goat", "SoundRecorder: newSoundLoaded()");
		
		soundRecorderListener.newSoundLoaded();
		// A Handler made with no looper argument posts to the calling thread's Looper, so this
		// callback must arrive on a thread that has one.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				// The null check covers a cancel() that happens within the 200 ms delay.
				if (recorderUtil != null) {
					recorderUtil.playRecord(1.5F, 2.0F, 2.0F);
				}
		    }
		}, 200);
	}

	public void pause() {
		Log.i("talking_goat", "SoundRecorder: pause()");
		
		if (recorderUtil != null) {
			recorderUtil.pause();
		}		
	}
	
	@Override
	public void playCancel() {
		Log.i("talking_goat", "SoundRecorder: playCancel()");		

		recorderUtil.playCancel();
		soundRecorderListener.playCancel();
	}

	@Override
	public void playComplete() {
		Log.i("talking_goat", "SoundRecorder: playComplete()");
		
		soundRecorderListener.playComplete();
	}


	@Override
	public void recordComplete() {
		Log.i("talking_goat", "SoundRecorder: recordComplete()");

		soundRecorderListener.recordComplete();

		// Time to play the sound
		if (recorderUtil != null) {
			recorderUtil.loadNewSound();
		}
	}

	@Override
	public void recordStarted()
	{
		soundRecorderListener.recordStarted();
	}


	public void resume() {
		Log.i("talking_goat", "SoundRecorder: resume()");
		if (recorderUtil != null) {
			recorderUtil.resume();
		}		
	}

	@Override
	public void run() {
		Log.i("talking_goat", "SoundRecorder: run()");

		// The folder is created under the external storage root when absent; every run records to
		// the same file name inside it, replacing the previous take.
		File sampleDir = Environment.getExternalStorageDirectory();
		String path = sampleDir.getPath();
		path = path + "/Fluffy";
		sampleDir = new File(path);
		if (!sampleDir.exists())
		{
			sampleDir.mkdirs();
		}
		// This object is passed as the callback, so the recorder's state changes come back through
		// changeRecorderState.
		recorderUtil.initRecorder(this, 500L,
				15000L, sampleDir.getAbsolutePath() + "/fluffyRecord.wav");
		Log.i("talking_goat", "SoundRecorder: after recorderUtil.startRecording()");		
	}

	@Override
	public void tooShort() {
		Log.i("talking_goat", "SoundRecorder: tooShort()");
		
		soundRecorderListener.tooShort();
	}
}
