package garsazo.world;

import com.badlogic.gdx.graphics.g2d.a;
import com.badlogic.gdx.graphics.g2d.n_2;
import com.badlogic.gdx.math.i_2;
import com.badlogic.gdx.math.j_2;

import app.main.Assets;

/**
 * Enemy that reverses velocity.a at the screen edges and is marked finished once position.b passes
 * a fixed limit. setScreen must be called before update, because reverseAtEdges reads getScreen().
 */
public class BouncingEnemy extends GameActor {

	public BouncingEnemy(n_2 sprite, j_2 post, j_2 vel, int hp, int p) {
		super(sprite, post, vel, hp, p);
	}
	
	public void reverseAtEdges(){
		i_2 bounds = new i_2(0f, 0f, getScreen().width, getScreen().height);
		// Non-bouncing actors reverse as soon as the first frame leaves 0..bounds.c().
		if( ! isBouncing()){
			if(region != null && (position.a < 0 || position.a + region.r().get(0).l > bounds.c()) ){
				velocity.a = -velocity.a;
			}
		}
		
		// Bouncing actors may travel 400 past either edge before turning. The region is then
		// swapped to match the new sign of velocity.a, and a zero velocity.a keeps the current
		// one.
		if( isBouncing() && region != null && (position.a < -400 || position.a > bounds.c() + 400)){
			velocity.a = -velocity.a;
			
			if(velocity.a < 0){
				// going left: use the normal region
				region = Assets.garsaZoAssets.bubbleAnimations.get(type);
				animation = new a<n_2.b>(0.1f, region.r());
			}
			
			if(velocity.a > 0){
				// going right: use the mirrored region
				region = Assets.garsaZoAssets.flippedAnimations.get(type - 8);
				animation = new a<n_2.b>(0.1f, region.r());
			}
		}
	}
	
	public void hit(){
		health--;
	}
	
	public void update(){
		// The edge check runs before the move, so a reversal applies to this step.
		reverseAtEdges();
		position.a(velocity);
		
		
		if(region != null){
			// Finished once position.b is more than 1280 beyond the first frame's m.
			if(position.b > region.r().get(0).m + 1280){
				finished = true;
			}
		}
	}
	
}
