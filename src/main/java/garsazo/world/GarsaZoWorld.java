package garsazo.world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.l_2;
import com.badlogic.gdx.graphics.g2d.m_2;
import com.badlogic.gdx.graphics.g2d.n_2;
import com.badlogic.gdx.math.d;
import com.badlogic.gdx.math.j_2;
import com.badlogic.gdx.math.k_2;
import com.badlogic.gdx.utils.a;
import com.badlogic.gdx.utils.o0;

import app.engine.core.Engine;
import app.engine.core.InputProcessor;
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

	private n_2 spawnRegion;
	private l_2 scrollingBackground, networkIcon, pauseButton, staticBackground;
	private int spawnTicks, lives, score, hitCount, spriteIndex, streak, spawnCountdown;
	private volatile boolean paused, running, online, bonusSpawned;
	private float scrollOffset;
	private ScalingCamera screen;
	private Level level;
	private Long levelId;
	private o0.a newLevelTask;
	
	private final a<BouncingEnemy> bubbles = new a<BouncingEnemy>();
	private final a<ExplosionEffect> explosions = new a<ExplosionEffect>();
	private final a<ScorePopup> scorePopups = new a<ScorePopup>();

	public GarsaZoWorld(ScalingCamera s) {
		online = false;
		scrollOffset = 0;
		lives = 3;
		running = true;
		spawnCountdown = -1;
		levelId = null;
		this.screen = s;
		
		// chooseBackground creates networkIcon, which touchUp needs before it will accept any taps
		// on bubbles.
		refreshNetworkState();
		chooseBackground();
		addInputListener();
		// Starts the level chain. Every call to startNewLevel registers a task that calls it
		// again.
		startNewLevel();
	}
	
	private void drawLives(m_2 batch, int numberOfLives){
		l_2 lifeIcon = null;
		// Only 1 to 3 lives have icons. Any other count draws nothing.
		switch (numberOfLives) {
		case 1:
			lifeIcon = new l_2(Assets.garsaZoAssets.lifeIcon1);
			break;
		case 2:
			lifeIcon = new l_2(Assets.garsaZoAssets.lifeIcon2);
			break;
		case 3:
			lifeIcon = new l_2(Assets.garsaZoAssets.lifeIcon3);
			break;
		default:
			break;
		}
		
		if(lifeIcon != null){
			lifeIcon.z(screen.width * 0.03f, screen.height * 0.9f);
			lifeIcon.k(batch);
		}
	}
	
	private void drawPauseButton(m_2 batch){
		// pauseButton stays null until this first runs, so taps before the first frame skip the
		// pause check.
		pauseButton = new l_2(Assets.garsaZoAssets.pauseButton);
		pauseButton.z(screen.width / 2, (screen.height * 0.99f) - pauseButton.m());
		pauseButton.k(batch);
	}
	
	public void updateBubbles(){
		for(BouncingEnemy bubble : bubbles){
			if(bubble != null){
				bubble.update();
			}
			
			if(bubble != null && bubble.isFinished()){
				// A plain enemy that gets past its limit costs a life. Bouncing and bonus enemies
				// leave silently.
				if(!bubble.bouncing && !bubble.isBonus()){
					loseLife();
				}
				
				bubbles.l(bubble, false);
			}
		}
		
		checkGameOver();
	}

	private void addStreakScore(){
		streak++;
		// Streak 1 scores 10 and streak 3 scores 12.
		int addPoints = streak - 1 + 10;

    score += addPoints;
	}
	
	private void refreshNetworkState(){
		online = GameManager.getInstance().getSettings().isNetworkConnection();
	}
	
	private void drawStreak(m_2 batch){
		// Shows the points of the last hit. Streak 4 gives 13, stored as digits [3, 1], with the
		// ones digit drawn rightmost and each further digit c.q() to the left.
		int combo = streak + 10 - 1;

    l_2 c = null;
		ArrayList<Integer> newDigits = new ArrayList<Integer>();
		
    while(combo > 0){
			newDigits.add(combo % 10);
			combo /= 10;
		}
    
    if(hitCount > 0) {
      for (int i = 0; i < newDigits.size(); i++) {
        c = new l_2(Assets.garsaZoAssets.digitTextures.get(newDigits.get(i)));
        c.z(screen.width * 0.9f - c.q() * i, screen.height * 0.85f);
        c.k(batch);
      }

      if (c != null) {
        // Digit entry 10 is drawn just left of the leading digit.
        l_2 x = new l_2(Assets.garsaZoAssets.digitTextures.get(10));
        x.z(c.r() - c.q(), c.s());
        x.k(batch);
      }
    }
	}
	
	private void drawScore(m_2 batch){
		int sc = score;

		ArrayList<Integer> newDigits = new ArrayList<Integer>();

    // The loop below yields no digits for 0, so zero is drawn on its own.
    if(score == 0){
      l_2 zero = new l_2(Assets.garsaZoAssets.digitTextures.get(0));
      zero.z(screen.width * 0.9f, screen.height * 0.93f);
      zero.k(batch);
    }
    
    while(sc > 0){
			newDigits.add(sc % 10);
			sc /= 10;
		}
		
		for(int i = 0; i < newDigits.size(); i++){
			l_2 s = new l_2(Assets.garsaZoAssets.digitTextures.get(newDigits.get(i)));
			s.z(screen.width * 0.9f - s.q() * i, screen.height * 0.93f);
			s.k(batch);
		}
	}
	
	private void loseLife(){
    lives--;
    streak = 0;
    Engine.device.vibrate(1000);
  }
	
	private n_2 pickSpawnRegion() {
    n_2 newRegion = null;
    
    // -1 means no countdown. A new count is drawn from the level's range.
    if(spawnCountdown == -1) {
      spawnCountdown = d.g(level.getMinEntityQuantityToSendEnemy(), level.getMaxEntityQuantityToSendEnemy());
    }
    
    // When the count reaches 0, this spawn uses types 8 to 16. The decrement below then returns
    // the count to -1.
    if(spawnCountdown == 0) {
      spriteIndex = d.g(8, 16);
    }
    else if(level.getLevelNumber() < 4) {
      spriteIndex = d.g(0, 3);
    }
    else if(level.getLevelNumber() < 8) {
      spriteIndex = d.g(0, 5);
    }
    else {
      spriteIndex = d.g(0, 7);
    }

    // spriteIndex is kept for run(), which passes it to setType after this call.
    spawnCountdown--;
    newRegion = Assets.garsaZoAssets.bubbleAnimations.get(spriteIndex);
    
    return newRegion;
  }
	
	private void checkGameOver(){
    if (lives <= 0) {
      // The score is saved and flushed before the screen is switched.
      preferences.a("prefsCurrentPoints", score);
      preferences.b("prefsReloadBackground", false);
      preferences.flush();
      
      GameManager.getInstance().getApp().setScreen(new LoadingScreen(GameManager.getInstance().getApp(), ScreenType.BUBBLE_SMASHER_GAME_OVER, false));
    }
  }
	
	private void togglePause(){
    if(paused){
      paused = false;
      ((LevelScreen)GameManager.getInstance().getScreen()).setState(RunState.RUN);
    }else{
      paused = true;
      ((LevelScreen)GameManager.getInstance().getScreen()).setState(RunState.PAUSE);
    }
  }
	
	private BouncingEnemy spawnBonus(BouncingEnemy orig){
    BouncingEnemy takeover = null;
    
    // At most one bonus between resets, and only when a life is missing after level 10. It shares
    // position and velocity with orig, and because setType is never called, its type is 0 and it
    // does not bounce.
    if ((lives < 3) && !bonusSpawned && !orig.isBonus() && (level.getLevelNumber() > 10)) {
      takeover = new BouncingEnemy(
          Assets.garsaZoAssets.bubbleAnimations.get(17),
          orig.position, orig.velocity,
          orig.health,
          orig.points);
      takeover.setScreen(screen);
      takeover.setBonus(true);
      bonusSpawned = true;
    }
    
    return takeover;
	}

	private void startNewLevel(){
		if(level == null){
			level = new Level();
		}else{
			level.nextLevel();
			
			// The bonus is re-armed only on reaching level 20.
			if(level.getLevelNumber() == 20){
				bonusSpawned = false;
			}
		}
		
		Engine.logger.log("newLevel", level.toString());

		o0.a task = new o0.a() {
			@Override
			public void run() {
        startNewLevel();
			}
		};

		o0.c(task, 15f);
		// Only the most recent task is kept, so setPaused can call a() on it.
		newLevelTask = task;
	}
	
	private void scrollBackground(){
    // scrolling background,
    scrollOffset -= 0.3f;
    // Two copies drawn a screen width apart cover the seam. With a width of 720, one cycle takes
    // 2400 frames.
    if(scrollOffset <= -screen.width){
      scrollOffset = 0;
    }
  }
	
	public void addInputListener(){
    Engine.device.addInputProcessor(this);
  }
	
	public void setRunning(boolean b){
		running = b;
	}
	
	public void setPaused(boolean b){
		if(!b){
			Engine.device.addInputProcessor(this);
		}
		
		paused = b;
		
		// Pausing releases the level task. Resuming registers one only if none is held, so tasks
		// never pile up.
		if(paused){
			if(newLevelTask != null){
				newLevelTask.a();
				newLevelTask = null;
			} 
		}else{
			if(newLevelTask == null){
				o0.a task = new o0.a() {
					@Override
					public void run() {
						startNewLevel();
					}
				};
				
				o0.c(task, 15f);
				newLevelTask = task;
				
				Engine.logger.log("newLevel", levelId + " ");
			}
		}
	}
	
	public void draw(m_2 batch){
		// scrolling background,
    batch.s(scrollingBackground, scrollOffset, 0, screen.width, screen.height);
    batch.s(scrollingBackground, scrollOffset + screen.width, 0, screen.width, screen.height);

    // static background
    batch.s(staticBackground, 0, 0, screen.width, screen.height);
    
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
					explosions.l(e, false);
				}
			}
			
			for(ScorePopup s : scorePopups){
				s.draw(batch);
				
				if(s.isFinished()){
					scorePopups.l(s, false);
				}
			}
			
			if(lives > 0){
				drawLives(batch, lives);
			}else{
				// With no lives left the board is emptied and score zeroed. checkGameOver has
				// already stored the score.
				bubbles.clear();
        hitCount = 0;
        score = 0;
			}
			
			drawScore(batch);
      if(streak > 0){
				drawStreak(batch);
      }
			drawPauseButton(batch);
		}
		
		if(online){
			batch.s(networkIcon, 0, 0, screen.width, networkIcon.m());
		}
	}
	
	public void reset(){
		refreshNetworkState();
		// Paused for the whole reset.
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
			preferences.b("prefsReloadBackground", false);
			preferences.flush();
		}
		
		paused = false;
	}
	
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
    k_2 tp = new k_2(screenX, screenY, 0f);
		boolean hitBubble = false;
		screen.unproject(tp);
		
		if(pauseButton != null){
			if(pauseButton.l().a(tp.a, tp.b)){
				togglePause();
			}
		}
		
		// Only the first pointer counts, only above the strip the network icon covers, and not on
		// the tap that has just paused the game.
		if(!paused && pointer == 0 && networkIcon != null){
			if(tp.b > networkIcon.m()){
				ScorePopup popup;
        for(BouncingEnemy b : bubbles){
					if(b.getBounds().a(tp.a, tp.b)){
						b.hit();
						
						// Tapping a bouncing enemy removes it, costs a life and shows its score
						// popup. Its type must be at least 8.
						if(b.bouncing){
							int n = b.getType();
							bubbles.l(b, false);
							loseLife();
              popup = new ScorePopup(n, tp.a, tp.b);
              addScorePopup(popup);
						}else{
							// An enemy with health left absorbs the hit without breaking the
							// streak check.
							if(b.health < 1){
								hitCount++;
								addStreakScore();
								int n = b.getType();
								bubbles.l(b, false);
								
								if(b.isBonus()){
									// A destroyed bonus enemy restores one life, up to 3.
									if(lives < 3){
										lives++;
									}
								}
								
								addExplosion(new ExplosionEffect(n, tp.a, tp.b, true));
								hitBubble = true;
							}
						}
					}
				}
				
				// A tap that destroys nothing, including one on an enemy with health left, ends
				// the streak.
				if(!hitBubble){
					streak = 0;
				}
			}
		}
		
		return true;
	}
	
	public void addBubble(BouncingEnemy b){
		bubbles.a(b);
	}
	
	@Override
	public boolean keyUp(int keycode) {
		switch (keycode) {
		case 4:		// back key
			togglePause();
			break;
		default:
			break;
		}
		return false;
	}
	
	public void addScorePopup(ScorePopup p){
		scorePopups.a(p);
	}
	
	public void addExplosion(ExplosionEffect e){
		explosions.a(e);
	}
	
	@Override
	public void run() {
		while(running && lives > 0){
			if(! paused && bubbles.b < level.getMaxEntityQuantity()){
				spawnRegion = pickSpawnRegion();

				if(spawnRegion != null){
					// Spawns within 0..720 minus the frame width, just outside position.b 0 by the
					// frame's m.
					float x = d.g(0, 720 - spawnRegion.r().get(0).l);
					float y = -spawnRegion.r().get(0).m;
					float vx = d.g(-300, 300) / 100f;
					int pts = d.g(0, 0);
					float vy = (float)d.e(level.getMinEntitySpeed(), level.getMaxEntitySpeed());

					j_2 pos = new j_2(x, y);
					j_2 vel = new j_2(vx, vy);
					BouncingEnemy e = new BouncingEnemy(spawnRegion, pos, vel, 1, pts);
					e.setScreen(screen);
					e.setType(spriteIndex, level.getLevelNumber());
					final BouncingEnemy b = spawnBonus(e);
					// Handed to the render thread, which alone iterates and changes the bubbles list.
					Gdx.a.postRunnable(new Runnable() {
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
				long interval = (long)d.e(level.getMinEntityFrequency(), level.getMaxEntityFrequency());
				
				try {
					Thread.sleep(interval);
					// Counts only sleeps that were not interrupted.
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
		networkIcon = new l_2(Assets.garsaZoAssets.bottomGraphic);
    int choice;
    Calendar c = Calendar.getInstance();
    int h = c.get(Calendar.HOUR_OF_DAY);
    if(h >= 7 && h < 21) {
      choice = d.g(0, 3);
    }
    else {
      choice = d.g(4, 6);
    }

    // The stored background is never picked twice in a row. This repeats until another choice
    // comes up, so each time range needs at least two candidates.
    if (choice == preferences.c("prefsCurrentBackGround")) {
      chooseBackground();
    } else {
      scrollingBackground = new l_2(
          Assets.garsaZoAssets.backgrounds.get(choice));
      staticBackground = new l_2(
          Assets.garsaZoAssets.backgroundAlphas.get(choice));
      preferences.a("prefsCurrentBackGround", choice);
      preferences.flush();
    }
	}
}
