package garsazo.world;

import com.badlogic.gdx.graphics.g2d.a;
import com.badlogic.gdx.graphics.g2d.m_2;
import com.badlogic.gdx.graphics.g2d.n_2;
import com.badlogic.gdx.graphics.g2d.o;

import app.engine.core.Engine;
import app.engine.core.audio.Sound;
import app.main.PrefsHolder;
import app.main.Assets;

/**
 * Score graphic for a tapped bouncing enemy. It plays a sound once and then moves 15 per drawn
 * frame until it has moved three widths of its first frame.
 */
public class ScorePopup implements PrefsHolder {
	
	private n_2 region;
	private a animation;
	private float animTime = 0;
	private int points;
	private float posX, posY, stopY;
	
	public ScorePopup(int n, float x, float y){
		posX = x; stopY = y;
		
		points = n;
		// n is an enemy type and must be at least 8. For example, type 10 reads entry 2.
		region = Assets.garsaZoAssets.fallAnimations.get(n - 8);
		animation = new a<n_2.b>(0.1f, region.r());
		posY = stopY;
		
		playSound();
	}
	
	private void playSound(){
		Sound sound = null;
		Engine.logger.log("Sounds", points + "");
		
		// Types 8 to 16 map to sounds 4, 3 or 5. Any other value plays nothing.
		switch (points) {
		case 8:
			sound = Assets.garsaZoAssets.splashSounds.get(4);
			break;
		case 9:
		case 10:
		case 11:
			sound = Assets.garsaZoAssets.splashSounds.get(3);
			break;
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
			sound = Assets.garsaZoAssets.splashSounds.get(5);
			break;
		default:
			break;
		}
		
		Engine.logger.log("Sounds", sound + "");

		if(sound != null){
			sound.play(Assets.garsaZoAssets.soundVolume);
		}
	}

	public boolean isFinished(){
		return posY <= stopY - (region.r().get(0).l * 3);
	}
	
	public void draw(m_2 batch){
		animTime += Engine.timer.getDeltaTime();
		
		if(posY > stopY - (region.r().get(0).l * 3)){
			// Centred on posX using half the width of the first frame.
			batch.r((o)animation.b(animTime, false), posX - (region.r().get(0).l / 2), posY);
			posY -= 15;
		}
	}
}
