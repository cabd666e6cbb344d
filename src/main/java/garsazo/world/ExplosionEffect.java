package garsazo.world;

import com.badlogic.gdx.graphics.g2d.a;
import com.badlogic.gdx.graphics.g2d.m_2;
import com.badlogic.gdx.graphics.g2d.n_2;
import com.badlogic.gdx.graphics.g2d.o;
import com.badlogic.gdx.math.d;

import app.engine.core.Engine;
import app.engine.core.audio.Sound;
import app.engine.core.scene.actors.Actor;
import app.main.PrefsHolder;
import app.main.Assets;

/**
 * One-shot effect at a destroyed enemy. The world removes it once isAnimationFinished is true.
 */
public class ExplosionEffect extends Actor implements PrefsHolder {
	
	private n_2 region;
	private a animation;
	private float stateTime = 0, posX, posY;
	
	public ExplosionEffect(int index, float x, float y, boolean sound){
		posX = x; posY = y;
		region = pickRegion(index);
		animation = new a<n_2.b>(0.1f, region.r());

		if(sound){
			// The value returned by d.g(0, 2) is used directly as an index into sounds.
			int soundID = d.g(0, 2);
			Sound s = Assets.garsaZoAssets.splashSounds.get(soundID);
			s.play(Assets.garsaZoAssets.soundVolume);
		}
	}
	
	private n_2 pickRegion(int index){
		n_2 newRegion = null;
		
		// Types 4 to 7 use explosion region 1, and every other type uses region 0.
		switch(index){
		case 4:
		case 5:
		case 6:
		case 7:
			newRegion = Assets.garsaZoAssets.splashAnimations.get(1);
			break;
		default:
			newRegion = Assets.garsaZoAssets.splashAnimations.get(0);
		}
		
		return newRegion;
	}
	
	public boolean isAnimationFinished(){
		// stateTime grows only in draw, so an undrawn effect never reports finished.
		return animation.d(stateTime);
	}
	
	public void draw(m_2 batch){
		stateTime += Engine.timer.getDeltaTime();
		// Centred horizontally and lowered by a quarter of the first frame's m.
		batch.r((o)animation.b(stateTime, false), posX - (region.r().get(0).l / 2), posY - (region.r().get(0).m / 4));
	}
}
