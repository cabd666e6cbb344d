/*
 * Shows a one-shot splash at a tap point: the constructor picks one of two splash atlases from the
 * enemy type and may play a random splash sound, and each draw advances stateTime by the frame
 * delta. The owner drops it once isAnimationFinished turns true.
 */
package garsazo.world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.main.PrefsHolder;
import app.main.Assets;

public class ExplosionEffect extends Actor implements PrefsHolder {
	
	private TextureAtlas region;
	private Animation<TextureAtlas.AtlasRegion> animation;
	private float stateTime = 0, posX, posY;
	
	public ExplosionEffect(int index, float x, float y, boolean sound){
		posX = x; posY = y;
		region = pickRegion(index);
		animation = new Animation<>(0.1f, region.getRegions());

		if(sound){
			// The value returned by MathUtils.random(0, 2) is used directly as an index into sounds.
			int soundID = MathUtils.random(0, 2);
			Sound s = Assets.garsaZoAssets.splashSounds.get(soundID);
			s.play(Assets.garsaZoAssets.soundVolume);
		}
	}
	
	private TextureAtlas pickRegion(int index){
		TextureAtlas newRegion = null;
		
		// Types 4 to 7 use splash atlas 1; any other index falls through to atlas 0.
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
	
	/**
	 * Only draw advances stateTime, so with n frames at 0.1 each this turns true once the summed
	 * deltas reach n times 0.1.
	 */
	public boolean isAnimationFinished(){
		return animation.isAnimationFinished(stateTime);
	}
	
	public void draw(SpriteBatch batch){
		stateTime += Gdx.graphics.getDeltaTime();
		// Centred horizontally and lowered by a quarter of the first frame's height.
		batch.draw(animation.getKeyFrame(stateTime, false), posX - (region.getRegions().get(0).packedWidth / 2), posY - (region.getRegions().get(0).packedHeight / 4));
	}
}
