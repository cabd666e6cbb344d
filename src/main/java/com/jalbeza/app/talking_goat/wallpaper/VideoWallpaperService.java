/*
 * Runs a live wallpaper that plays a looping video chosen on the settings screen, with an optional
 * looping sound, and opens that screen on double tap. Each engine builds a video player when it
 * becomes visible and stops and releases it when hidden; the sound player is replaced or released
 * on the same events. Preferences are read again on each visibility change, so changes saved by
 * VideoPreferenceActivity apply the next time the wallpaper is shown. The gesture detector is a
 * service field, so each engine's onCreate replaces the one that every engine's touch events go
 * to.
 */
package com.jalbeza.app.talking_goat.wallpaper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Build;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.jalbeza.app.talking_goat.Const;
import com.jalbeza.app.talking_goat.R;
import com.jalbeza.app.talking_goat.helpers.VideoHelper;

public class VideoWallpaperService extends WallpaperService implements Const {

	private GestureDetector mGestureDetector;

	@Override
	public Engine onCreateEngine() {
		return new VideoWallpaperServiceEngine();
	}

	private class VideoWallpaperServiceEngine extends Engine {
		// Each engine has its own players, so a preview beside the running wallpaper leaves its
		// players alone.
		private MediaPlayer mediaPlayerSound = null;
		private MediaPlayer mediaPlayerVideo = null;

		/**
		 * Builds a new player on each call; on the old-platform preview path it draws the launcher
		 * icon and returns before any data source is set. Otherwise the stored name is resolved to
		 * a raw resource, read from its file descriptor, shown on this engine's surface and
		 * prepared synchronously.
		 */
		private void prepareVideo() {
			try {
				mediaPlayerVideo = new MediaPlayer();
				SharedPreferences sharedpreferences = PreferenceManager
						.getDefaultSharedPreferences(VideoWallpaperService.this
								.getApplicationContext());

				if (this.isPreview() && Build.VERSION.SDK_INT < 14) {
					// on old platforms the preview only shows the launcher icon
					SurfaceHolder holder = this.getSurfaceHolder();
					Canvas canvas = null;
					try {
						canvas = this.getSurfaceHolder().lockCanvas(null);
						synchronized (holder) {
							Bitmap bitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.ic_launcher);
							// The canvas is cleared to black before the icon is drawn at 10,10;
							// the finally block still posts the canvas after the return leaves the
							// block.
							canvas.drawColor(Color.BLACK);
							canvas.drawBitmap(bitmap, 10, 10, new Paint());
							return;
						}
					} catch (Exception e) {
						Log.e("talking_goat", "Failed to prepare video", e);
					} finally {
						if (canvas != null)
							holder.unlockCanvasAndPost(canvas);
					}
					return;
				} else {
					String selectedVideoFileName = sharedpreferences.getString(
							"PREF_SELECTED_VIDEO", "Background 1");
					int videoResourceId = VideoHelper.getVideoForBackground(selectedVideoFileName);

					AssetFileDescriptor afd = getResources()
							.openRawResourceFd(videoResourceId);
					mediaPlayerVideo.setDataSource(afd.getFileDescriptor(),
							afd.getStartOffset(), afd.getLength());
					// setDataSource is done with the descriptor once it returns, so it can be
					// closed here.
					afd.close();
				}

				mediaPlayerVideo.setDisplay(new VideoSurfaceHolder(this
						.getSurfaceHolder()));

				mediaPlayerVideo
						.setOnErrorListener(new MediaPlayer.OnErrorListener() {
							@Override
							public boolean onError(MediaPlayer player, int what,
									int extra) {
								return false;
							}
						});

				mediaPlayerVideo
						.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
							@Override
							public void onPrepared(MediaPlayer mp) {
								// Playback starts only from this callback, and looping keeps the
								// clip repeating while the wallpaper is visible.
								mp.setLooping(true);
								mp.start();
							}
						});

				mediaPlayerVideo.prepare();
			} catch (Exception e) {
				Log.e("talking_goat", "error", e);
			}

		}

		private void startSound(int soundId) {
			// Any earlier sound is released first, so at most one sound player is held at a time.
			if (mediaPlayerSound != null)
				mediaPlayerSound.release();

			mediaPlayerSound = MediaPlayer.create(
					VideoWallpaperService.this.getApplicationContext(),
					soundId);
			mediaPlayerSound.setLooping(true);
			mediaPlayerSound.start();
		}

		private void stopSound() {
			if (mediaPlayerSound != null) {
				// stop can throw IllegalStateException in some player states; it is ignored so
				// release and the null reset still run, which makes a second call do nothing.
				try {
					mediaPlayerSound.stop();
				} catch (IllegalStateException e) {
				}
				mediaPlayerSound.release();
				mediaPlayerSound = null;
			}
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			// Older platforms need push-buffer surfaces for video output; newer ones set this on
			// their own.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			this.setTouchEventsEnabled(true);

			final SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(VideoWallpaperService.this
							.getApplicationContext());
			mGestureDetector = new GestureDetector(VideoWallpaperService.this
					.getApplicationContext(),
					new GestureDetector.SimpleOnGestureListener() {
						@Override
						public boolean onDoubleTap(MotionEvent event) {
							// The shortcut is on unless switched off; NEW_TASK is needed because
							// the activity is started from a service context.
							if (prefs.getBoolean("prefSettingsShortcut", true)) {
								Intent intent = new Intent(
										getApplicationContext(),
										VideoPreferenceActivity.class);
								intent.setAction("com.jalbeza.app.talkingpuppy.wallpaper.SKIP_ADS");
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
							}
							return true;
						}
					});
		}

		@Override
		public void onDestroy() {
			super.onDestroy();

			if (mediaPlayerVideo != null)
				mediaPlayerVideo.release();
			stopSound();
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			super.onTouchEvent(event);
			mGestureDetector.onTouchEvent(event);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			SharedPreferences sharedpreferences = PreferenceManager
					.getDefaultSharedPreferences(VideoWallpaperService.this
							.getApplicationContext());
			// The "Background " prefix is removed and the rest parsed as a number: "Background 3"
			// becomes 3, which picks sound09; numbers outside 1 to 6 start no sound.
			String selectedVideo = sharedpreferences.getString(
					"PREF_SELECTED_VIDEO", "Background 1").replaceAll("Background ", "");
			Integer selectedVideoId = Integer.valueOf(selectedVideo);
			boolean settingsSound = sharedpreferences.getBoolean("prefSettingsSound", false);

			Log.d("talking_goat", "onVisibilityChanged: " + visible
					+ " sound: " + settingsSound
					+ " selectedSound: " + selectedVideoId);
			
			if (visible) {
				prepareVideo();
			
				if (settingsSound) {
					switch (selectedVideoId) {
					case 1:
						startSound(R.raw.sound07);
						break;
					case 2:
						startSound(R.raw.sound08);
						break;
					case 3:
						startSound(R.raw.sound09);
						break;
					case 4:
						startSound(R.raw.sound10);
						break;
					case 5:
						startSound(R.raw.sound11);
						break;
					case 6:
						startSound(R.raw.sound12);
						break;
					}
				} else {
					stopSound();
				}
			} else {
				try {
					// The player is stopped only while playing, and the finally block releases it
					// even if stop throws.
					if (mediaPlayerVideo != null && mediaPlayerVideo.isPlaying()) {
						mediaPlayerVideo.stop();
						Log.d("talking_goat", "Media mediaPlayerVideo stopped...");
					}
				} catch (IllegalStateException e) {
					Log.e("talking_goat", "Media mediaPlayerVideo not playing...", e);
				} finally {
					if (mediaPlayerVideo != null)
						mediaPlayerVideo.release();
				}

				// The sound is stopped as well, so nothing plays while the wallpaper is hidden.
				stopSound();
			}
		}
	}
}
