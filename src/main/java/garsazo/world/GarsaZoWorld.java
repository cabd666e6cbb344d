/*
 * Runs one play session: the constructor sets three lives, picks a background, takes over input
 * and starts a chain of 15-second level timers, while run() keeps spawning enemies until running
 * is cleared or lives reach zero. draw renders background, actors and counters, updateBubbles
 * moves enemies and charges lives for escapes, and touchUp turns taps into kills, explosions,
 * score popups and streak points. When updateBubbles finds no lives left it stores the score in
 * preferences and switches to the game-over loading screen. paused gates spawning, actor drawing
 * and tap handling, and setPaused cancels or re-arms the level timer.
 */
package garsazo.world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;

import app.main.PrefsHolder;
import app.main.Assets;
import com.selritia.core.navigation.GameManager;
import com.selritia.core.navigation.ScreenType;
import game.level.Level;
import game.level.RunState;
import game.screen.LevelScreen;
import app.minigame.screens.LoadingScreen;
import app.view.ScalingCamera;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * run() picks enemies on its own thread and hands each to the render thread, where draw and touchUp
 * read and change the bubbles list.
 */
public class GarsaZoWorld implements Runnable, PrefsHolder, InputProcessor {

	private TextureAtlas spawnRegion;
	private Sprite scrollingBackground, networkIcon, pauseButton, staticBackground;
	/**
	 * spriteIndex is written by pickSpawnRegion and read straight after in run() as the new
	 * enemy's type; spawnCountdown counts spawns until the next type from 8 to 16, with -1 meaning
	 * a new count must be drawn.
	 */
	private int spawnTicks, lives, score, hitCount, spriteIndex, streak, spawnCountdown;
	/**
	 * paused and running are volatile because run() polls them from its own thread.
	 */
	private volatile boolean paused, running, online, bonusSpawned;
	/**
	 * Runs from 0 down to -viewportWidth and then wraps to 0.
	 */
	private float scrollOffset;
	private ScalingCamera camera;
	private Level level;
	private Long levelId;
	/**
	 * The pending level-advance task, or null while paused.
	 */
	private Timer.Task newLevelTask;
	
	private final Array<BouncingEnemy> bubbles = new Array<BouncingEnemy>();
	private final Array<ExplosionEffect> explosions = new Array<ExplosionEffect>();
	private final Array<ScorePopup> scorePopups = new Array<ScorePopup>();

	public GarsaZoWorld(ScalingCamera camera) {
		online = false;
		scrollOffset = 0;
		lives = 3;
		running = true;
		spawnCountdown = -1;
		levelId = null;
		this.camera = camera;
		
		refreshNetworkState();
		chooseBackground();
		addInputListener();
		startNewLevel();
	}
	
	/**
	 * Only counts 1 to 3 have an icon; any other count draws nothing.
	 */
	private void drawLives(SpriteBatch batch, int numberOfLives){
		Sprite lifeIcon = null;
		switch (numberOfLives) {
		case 1:
			lifeIcon = new Sprite(Assets.garsaZoAssets.lifeIcon1);
			break;
		case 2:
			lifeIcon = new Sprite(Assets.garsaZoAssets.lifeIcon2);
			break;
		case 3:
			lifeIcon = new Sprite(Assets.garsaZoAssets.lifeIcon3);
			break;
		default:
			break;
		}
		
		if(lifeIcon != null){
			lifeIcon.setPosition(camera.viewportWidth * 0.03f, camera.viewportHeight * 0.9f);
			lifeIcon.draw(batch);
		}
	}
	
	private void drawPauseButton(SpriteBatch batch){
		pauseButton = new Sprite(Assets.garsaZoAssets.pauseButton);
		pauseButton.setPosition(camera.viewportWidth / 2, (camera.viewportHeight * 0.99f) - pauseButton.getHeight());
		pauseButton.draw(batch);
	}
	
	/**
	 * A finished enemy costs a life only if it is neither bouncing nor a bonus; bouncing enemies
	 * and bonuses leave without penalty. Game over is checked after every pass.
	 */
	public void updateBubbles(){
		for(BouncingEnemy bubble : bubbles){
			if(bubble != null){
				bubble.update();
			}
			
			if(bubble != null && bubble.isFinished()){
				if(!bubble.bouncing && !bubble.isBonus()){
					loseLife();
				}
				
				bubbles.removeValue(bubble, false);
			}
		}
		
		checkGameOver();
	}

	/**
	 * Streak n adds 9 + n points: the first hit in a row gives 10, the third gives 12.
	 */
	private void addStreakScore(){
		streak++;
		int addPoints = streak - 1 + 10;

    score += addPoints;
	}
	
	private void refreshNetworkState(){
		online = GameManager.getInstance().getSettings().isNetworkConnection();
	}
	
	private void drawStreak(SpriteBatch batch){
		// Shows the points of the last hit. Streak 4 gives 13, stored as digits [3, 1], with the
		// ones digit drawn rightmost and each further digit one digit width to the left.
		int combo = streak + 10 - 1;

    Sprite digit = null;
		ArrayList<Integer> newDigits = new ArrayList<Integer>();
		
    while(combo > 0){
			newDigits.add(combo % 10);
			combo /= 10;
		}
    
    // hitCount stays 0 until the first kill, so no streak figure shows before that.
    if(hitCount > 0) {
      for (int i = 0; i < newDigits.size(); i++) {
        digit = new Sprite(Assets.garsaZoAssets.digitTextures.get(newDigits.get(i)));
        digit.setPosition(camera.viewportWidth * 0.9f - digit.getWidth() * i, camera.viewportHeight * 0.85f);
        digit.draw(batch);
      }

      // digit ends as the leftmost digit drawn, so the plus sign, digit texture 10, sits one width
      // to its left.
      if (digit != null) {
        Sprite plus = new Sprite(Assets.garsaZoAssets.digitTextures.get(10));
        plus.setPosition(digit.getX() - digit.getWidth(), digit.getY());
        plus.draw(batch);
      }
    }
	}
	
	private void drawScore(SpriteBatch batch){
		int sc = score;

		ArrayList<Integer> newDigits = new ArrayList<Integer>();

    // The digit loop below draws nothing for 0, so a single zero is drawn here.
    if(score == 0){
      Sprite zero = new Sprite(Assets.garsaZoAssets.digitTextures.get(0));
      zero.setPosition(camera.viewportWidth * 0.9f, camera.viewportHeight * 0.93f);
      zero.draw(batch);
    }
    
    while(sc > 0){
			newDigits.add(sc % 10);
			sc /= 10;
		}
		
		// Digit i sits i widths left of 0.9 of the viewport width, so the ones digit is rightmost;
		// 305 is stored as [5, 0, 3].
		for(int i = 0; i < newDigits.size(); i++){
			Sprite digit = new Sprite(Assets.garsaZoAssets.digitTextures.get(newDigits.get(i)));
			digit.setPosition(camera.viewportWidth * 0.9f - digit.getWidth() * i, camera.viewportHeight * 0.93f);
			digit.draw(batch);
		}
	}
	
	/**
	 * Losing a life also breaks the streak.
	 */
	private void loseLife(){
    lives--;
    streak = 0;
    Gdx.input.vibrate(1000);
  }
	
	/**
	 * When spawnCountdown is -1 a count is drawn from the level's min..max quantity; while it is
	 * above 0 a normal type is chosen, from 0-3 below level 4, 0-5 below level 8, else 0-7. At 0 a
	 * type 8..16 is picked and the decrement takes the count to -1, so the next call draws a fresh
	 * count. A count of 2 gives two normal types, then one from 8 to 16.
	 */
	private TextureAtlas pickSpawnRegion() {
    TextureAtlas newRegion = null;
    
    if(spawnCountdown == -1) {
      spawnCountdown = MathUtils.random(level.getMinEntityQuantityToSendEnemy(), level.getMaxEntityQuantityToSendEnemy());
    }
    
    if(spawnCountdown == 0) {
      spriteIndex = MathUtils.random(8, 16);
    }
    else if(level.getLevelNumber() < 4) {
      spriteIndex = MathUtils.random(0, 3);
    }
    else if(level.getLevelNumber() < 8) {
      spriteIndex = MathUtils.random(0, 5);
    }
    else {
      spriteIndex = MathUtils.random(0, 7);
    }

    spawnCountdown--;
    newRegion = Assets.garsaZoAssets.bubbleAnimations.get(spriteIndex);
    
    return newRegion;
  }
	
	/**
	 * Saves the score under prefsCurrentPoints and clears the background-reload flag before
	 * switching screens.
	 */
	private void checkGameOver(){
    if (lives <= 0) {
      preferences.putInteger("prefsCurrentPoints", score);
      preferences.putBoolean("prefsReloadBackground", false);
      preferences.flush();
      
      GameManager.getInstance().getApp().setScreen(new LoadingScreen(GameManager.getInstance().getApp(), ScreenType.BUBBLE_SMASHER_GAME_OVER, false));
    }
  }
	
	/**
	 * Mirrors the state onto the current screen, which is cast to LevelScreen.
	 */
	private void togglePause(){
    if(paused){
      paused = false;
      ((LevelScreen)GameManager.getInstance().getScreen()).setState(RunState.RUN);
    }else{
      paused = true;
      ((LevelScreen)GameManager.getInstance().getScreen()).setState(RunState.PAUSE);
    }
  }
	
	/**
	 * Returns a replacement only when lives are below 3, no bonus has come since bonusSpawned was
	 * last cleared, the original is not a bonus and the level is above 10; it reuses the
	 * original's position and velocity vectors with atlas 17. It gets no setType call, so it keeps
	 * type 0 and is not bouncing. Otherwise null is returned and the caller keeps the original.
	 */
	private BouncingEnemy spawnBonus(BouncingEnemy orig){
    BouncingEnemy takeover = null;
    
    if ((lives < 3) && !bonusSpawned && !orig.isBonus() && (level.getLevelNumber() > 10)) {
      takeover = new BouncingEnemy(
          Assets.garsaZoAssets.bubbleAnimations.get(17),
          orig.position, orig.velocity,
          orig.health,
          orig.points);
      takeover.setCamera(camera);
      takeover.setBonus(true);
      bonusSpawned = true;
    }
    
    return takeover;
	}

	/**
	 * Each call schedules the next one 15 seconds later, so levels advance in a self-renewing
	 * chain; reaching level 20 allows one more bonus.
	 */
	private void startNewLevel(){
		if(level == null){
			level = new Level();
		}else{
			level.nextLevel();
			
			if(level.getLevelNumber() == 20){
				bonusSpawned = false;
			}
		}
		
		Gdx.app.log("newLevel", level.toString());

		Timer.Task task = new Timer.Task() {
			@Override
			public void run() {
        startNewLevel();
			}
		};

		Timer.schedule(task, 15f);
		// Only the most recent task is kept, so setPaused can cancel it.
		newLevelTask = task;
	}
	
	private void scrollBackground(){
    // scrolling background,
    scrollOffset -= 0.3f;
    // The offset moves 0.3 per draw call, so the scroll speed follows the frame rate.
    if(scrollOffset <= -camera.viewportWidth){
      scrollOffset = 0;
    }
  }
	
	public void addInputListener(){
    Gdx.input.setInputProcessor(this);
  }
	
	public void setRunning(boolean b){
		running = b;
	}
	
	/**
	 * Unpausing takes input back and, if no timer is pending, starts a fresh full 15-second wait,
	 * so the partial wait before pausing is dropped.
	 */
	public void setPaused(boolean b){
		if(!b){
			Gdx.input.setInputProcessor(this);
		}
		
		paused = b;
		
		if(paused){
			if(newLevelTask != null){
				newLevelTask.cancel();
				newLevelTask = null;
			} 
		}else{
			if(newLevelTask == null){
				Timer.Task task = new Timer.Task() {
					@Override
					public void run() {
						startNewLevel();
					}
				};
				
				Timer.schedule(task, 15f);
				newLevelTask = task;
				
				Gdx.app.log("newLevel", levelId + " ");
			}
		}
	}
	
	public void draw(SpriteBatch batch){
		// scrolling background,
    batch.draw(scrollingBackground, scrollOffset, 0, camera.viewportWidth, camera.viewportHeight);
    // The two copies sit side by side from scrollOffset, so together they cover the viewport while
    // the offset runs from 0 to -viewportWidth.
    batch.draw(scrollingBackground, scrollOffset + camera.viewportWidth, 0, camera.viewportWidth, camera.viewportHeight);

    // static background
    batch.draw(staticBackground, 0, 0, camera.viewportWidth, camera.viewportHeight);
    
    scrollBackground();

		if(!paused){
			for(BouncingEnemy b : bubbles){
				if(b != null){
					b.draw(batch);
				}
			}
			
			for(ExplosionEffect e : explosions){
				e.draw(batch);
				
				if(e.isAnimationFinished()){
					explosions.removeValue(e, false);
				}
			}
			
			for(ScorePopup s : scorePopups){
				s.draw(batch);
				
				if(s.isFinished()){
					scorePopups.removeValue(s, false);
				}
			}
			
			// With no lives left, enemies are dropped and the hit count and score are zeroed.
			if(lives > 0){
				drawLives(batch, lives);
			}else{
				bubbles.clear();
        hitCount = 0;
        score = 0;
			}
			
			drawScore(batch);
      if(streak > 0){
				drawStreak(batch);
      }
			// The pause button sprite is rebuilt each unpaused frame, and touchUp tests taps
			// against it, so it stays null until the first such draw.
			drawPauseButton(batch);
		}
		
		if(online){
			batch.draw(networkIcon, 0, 0, camera.viewportWidth, networkIcon.getHeight());
		}
	}
	
	/**
	 * paused is held true while state is cleared, so run() and draw skip actors meanwhile; the
	 * background is chosen again only when prefsReloadBackground was set.
	 */
	public void reset(){
		refreshNetworkState();
		paused = true;
		addInputListener();
		level.reset();
		hitCount = 0;
		spawnTicks = 0;
		lives = 3;
		bonusSpawned = false;
		streak = 0;
		score = 0;
		bubbles.clear();
		explosions.clear();
		scorePopups.clear();
		
		if(preferences.getBoolean("prefsReloadBackground", false)){
			chooseBackground();
			preferences.putBoolean("prefsReloadBackground", false);
			preferences.flush();
		}
		
		paused = false;
	}
	
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
    Vector3 tp = new Vector3(screenX, screenY, 0f);
		boolean hitBubble = false;
		// Screen coordinates are turned into world coordinates before any hit test.
		camera.unproject(tp);
		
		// Checked before the paused test so that the button can also unpause.
		if(pauseButton != null){
			if(pauseButton.getBoundingRectangle().contains(tp.x, tp.y)){
				togglePause();
			}
		}
		
		// Only the first pointer counts, only above the strip the network icon covers, and not on
		// the tap that has just paused the game.
		if(!paused && pointer == 0 && networkIcon != null){
			if(tp.y > networkIcon.getHeight()){
				ScorePopup popup;
        for(BouncingEnemy b : bubbles){
					if(b.getBounds().contains(tp.x, tp.y)){
						b.hit();
						
						// Tapping a bouncing enemy is a penalty: it is removed, a life is lost and
						// a score popup for its type is shown.
						if(b.bouncing){
							int n = b.getType();
							bubbles.removeValue(b, false);
							loseLife();
              popup = new ScorePopup(n, tp.x, tp.y);
              addScorePopup(popup);
						}else{
							// Other enemies must have health below 1; a kill adds a hit and streak
							// points and spawns an explosion, and a bonus kill restores one life
							// up to 3.
							if(b.health < 1){
								hitCount++;
								addStreakScore();
								int n = b.getType();
								bubbles.removeValue(b, false);
								
								if(b.isBonus()){
									if(lives < 3){
										lives++;
									}
								}
								
								addExplosion(new ExplosionEffect(n, tp.x, tp.y, true));
								hitBubble = true;
							}
						}
					}
				}
				
				// A tap in the play area that kills nothing breaks the streak, including a tap
				// that only hits a bouncing enemy.
				if(!hitBubble){
					streak = 0;
				}
			}
		}
		
		return true;
	}
	
	public void addBubble(BouncingEnemy b){
		bubbles.add(b);
	}
	
	@Override
	public boolean keyUp(int keycode) {
		switch (keycode) {
		case Input.Keys.BACK:
			togglePause();
			break;
		default:
			break;
		}
		return false;
	}
	
	public void addScorePopup(ScorePopup p){
		scorePopups.add(p);
	}
	
	public void addExplosion(ExplosionEffect e){
		explosions.add(e);
	}
	
	@Override
	public void run() {
		while(running && lives > 0){
			if(! paused && bubbles.size < level.getMaxEntityQuantity()){
				spawnRegion = pickSpawnRegion();

				if(spawnRegion != null){
					// Spawns within 0..720 minus the frame width, just outside position.y 0 by the
					// frame's height.
					float x = MathUtils.random(0, 720 - spawnRegion.getRegions().get(0).packedWidth);
					float y = -spawnRegion.getRegions().get(0).packedHeight;
					// vx lies in -3..3 in steps of 0.01, but setType rewrites velocity.x for
					// bouncing types.
					float vx = MathUtils.random(-300, 300) / 100f;
					int pts = MathUtils.random(0, 0);
					// vy is positive, so enemies rise from below position.y 0 toward the finish
					// limit.
					float vy = MathUtils.random(level.getMinEntitySpeed(), level.getMaxEntitySpeed());

					Vector2 pos = new Vector2(x, y);
					Vector2 vel = new Vector2(vx, vy);
					BouncingEnemy e = new BouncingEnemy(spawnRegion, pos, vel, 1, pts);
					e.setCamera(camera);
					// setType uses the level number as speed, so a bouncing type gets half the
					// level number plus 7 to 11, possibly negated.
					e.setType(spriteIndex, level.getLevelNumber());
					// A non-null bonus replaces the enemy just built.
					final BouncingEnemy b = spawnBonus(e);
					// Handed to the render thread, which alone iterates and changes the bubbles list.
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							if(b != null){
								addBubble(b);
							}else{
								addBubble(e);
							}
						}
					});
				}
				
				// sleep for some time before adding another bubble
				long interval = (long)MathUtils.random(level.getMinEntityFrequency(), level.getMaxEntityFrequency());
				
				try {
					Thread.sleep(interval);
					spawnTicks++;
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		}
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}
  
  
  
	public void chooseBackground(){
		scrollOffset = 0;
		// from 07:00 to 21:00 choose among backgrounds 0-3,
    // otherwise among backgrounds 4-6
		networkIcon = new Sprite(Assets.garsaZoAssets.bottomGraphic);
    int choice;
    Calendar c = Calendar.getInstance();
    int h = c.get(Calendar.HOUR_OF_DAY);
    if(h >= 7 && h < 21) {
      choice = MathUtils.random(0, 3);
    }
    else {
      choice = MathUtils.random(4, 6);
    }

    // A choice equal to the stored background draws again, so each call changes the background;
    // hours 7 to 20 pick from 0-3, others from 4-6, and the new choice is saved for the next
    // comparison.
    if (choice == preferences.getInteger("prefsCurrentBackGround")) {
      chooseBackground();
    } else {
      scrollingBackground = new Sprite(
          Assets.garsaZoAssets.backgrounds.get(choice));
      staticBackground = new Sprite(
          Assets.garsaZoAssets.backgroundAlphas.get(choice));
      preferences.putInteger("prefsCurrentBackGround", choice);
      preferences.flush();
    }
	}
}
