/*
 * Places the graphic at the tap point using fallAnimations atlas n - 8, so n must be at least 8,
 * and chooses the sound from n. posY starts at the tap's y and decreases in draw; isFinished tests
 * the same limit that draw uses, so the owner can drop the popup once it stops drawing.
 */
package garsazo.world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import app.main.PrefsHolder;
import app.main.Assets;

/**
 * Score graphic for a tapped bouncing enemy. It plays a sound once and then moves 15 per drawn
 * frame until it has moved three widths of its first frame.
 */
public class ScorePopup implements PrefsHolder {
	
	private TextureAtlas region;
	private Animation<TextureAtlas.AtlasRegion> animation;
	private float animTime = 0;
	private int points;
	private float posX, posY, stopY;
	
	public ScorePopup(int n, float x, float y){
		posX = x; stopY = y;
		
		points = n;
		region = Assets.garsaZoAssets.fallAnimations.get(n - 8);
		animation = new Animation<>(0.1f, region.getRegions());
		posY = stopY;
		
		playSound();
	}
	
	private void playSound(){
		Sound sound = null;
		Gdx.app.log("Sounds", points + "");
		
		// Type 8 plays sound 4, types 9 to 11 sound 3 and types 12 to 16 sound 5; other values
		// play nothing.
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
		
		Gdx.app.log("Sounds", sound + "");

		if(sound != null){
			sound.play(Assets.garsaZoAssets.soundVolume);
		}
	}

	public boolean isFinished(){
		// With a 40-wide first frame the limit is 120 below the start, reached after 8 draws.
		return posY <= stopY - (region.getRegions().get(0).packedWidth * 3);
	}
	
	public void draw(SpriteBatch batch){
		animTime += Gdx.graphics.getDeltaTime();
		
		if(posY > stopY - (region.getRegions().get(0).packedWidth * 3)){
			batch.draw(animation.getKeyFrame(animTime, false), posX - (region.getRegions().get(0).packedWidth / 2), posY);
			posY -= 15;
		}
	}
}
