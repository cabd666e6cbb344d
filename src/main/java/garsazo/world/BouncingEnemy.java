package garsazo.world;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import app.main.Assets;

/**
 * Enemy that reverses velocity.x at the screen edges and is marked finished once position.y passes
 * a fixed limit. setCamera must be called before update, because reverseAtEdges reads getCamera().
 */
public class BouncingEnemy extends GameActor {

	public BouncingEnemy(TextureAtlas sprite, Vector2 post, Vector2 vel, int hp, int p) {
		super(sprite, post, vel, hp, p);
	}
	
	public void reverseAtEdges(){
		Rectangle bounds = new Rectangle(0f, 0f, getCamera().viewportWidth, getCamera().viewportHeight);
		// Non-bouncing actors reverse as soon as the first frame leaves 0..bounds.getWidth().
		if( ! isBouncing()){
			if(region != null && (position.x < 0 || position.x + region.getRegions().get(0).packedWidth > bounds.getWidth()) ){
				velocity.x = -velocity.x;
			}
		}
		
		// Bouncing actors may travel 400 past either edge before turning. The region is then
		// swapped to match the new sign of velocity.x, and a zero velocity.x keeps the current
		// one.
		if( isBouncing() && region != null && (position.x < -400 || position.x > bounds.getWidth() + 400)){
			velocity.x = -velocity.x;
			
			if(velocity.x < 0){
				// going left: use the normal region
				region = Assets.garsaZoAssets.bubbleAnimations.get(type);
				animation = new Animation<>(0.1f, region.getRegions());
			}
			
			if(velocity.x > 0){
				// going right: use the mirrored region
				region = Assets.garsaZoAssets.flippedAnimations.get(type - 8);
				animation = new Animation<>(0.1f, region.getRegions());
			}
		}
	}
	
	public void hit(){
		health--;
	}
	
	public void update(){
		// The edge check runs before the move, so a reversal applies to this step.
		reverseAtEdges();
		position.add(velocity);
		
		
		if(region != null){
			// Finished once position.y is more than 1280 beyond the first frame's height.
			if(position.y > region.getRegions().get(0).packedHeight + 1280){
				finished = true;
			}
		}
	}
	
}
