package garsazo.world;

import com.badlogic.gdx.graphics.g2d.a;
import com.badlogic.gdx.graphics.g2d.m_2;
import com.badlogic.gdx.graphics.g2d.n_2;
import com.badlogic.gdx.graphics.g2d.o;
import com.badlogic.gdx.math.d;
import com.badlogic.gdx.math.i_2;
import com.badlogic.gdx.math.j_2;

import app.engine.core.Engine;
import app.main.PrefsHolder;
import app.main.Assets;
import app.view.ScalingCamera;

/**
 * Shared state for world actors. The region and animation are replaced together whenever the
 * facing changes.
 */
public abstract class GameActor implements PrefsHolder {

	protected n_2 region;
	protected a animation;
	protected float animTime = 0;
	protected boolean finished = false;
	protected boolean bouncing, bonus = false;
	protected int type = 0;

	// position and velocity are x and y position, health is how many times
	// needs to be hit before being broken
	protected j_2 position, velocity;
	protected int health, points;

	private ScalingCamera screen;

	public GameActor(n_2 spr, j_2 post, j_2 vel,
			int hp, int p) {
		this.position = post;
		this.velocity = vel;
		this.health = hp;
		this.points = p;
		this.region = spr;
		// spr must be non-null, because its frames are read here.
		this.animation = new a<n_2.b>(0.1f, spr.r());
	}

	// speed is based on level number
	private void initVelocity(int speed) {
		// velocity.a is set only for bouncing types. Stationary types get 0, so refreshRegion
		// keeps the unmirrored region.
		if (bouncing) {
			if (Assets.garsaZoAssets.butterflyIds.contains(type)){
				velocity.a = 0;
			}else{
				// Randomly generate direction
				int dir = d.g(0, 2) - 1;
				// For example, speed 4 gives 2 plus the d.g term. A dir of 0 leaves the value
				// positive.
				velocity.a = speed * 0.5f + d.g(7, 11);
				if (dir != 0) {
					velocity.a *= dir;
				}
				// Bouncing actors keep only half of velocity.b.
				velocity.b = velocity.b / 2;
			}
		}
		refreshRegion();
	}

	public i_2 getBounds() {
		// Bounds use the first frame's l and m, whatever frame is currently shown.
		return new i_2(position.a, position.b, region.r().get(0).l,
				region.r().get(0).m);
	}

	public ScalingCamera getScreen() {
		return screen;
	}

	public int getType() {
		return type;
	}

	public boolean isBouncing() {
		return bouncing;
	}

	public boolean isBonus() {
		return bonus;
	}

	public boolean isFinished() {
		return finished;
	}

	public void draw(m_2 batch) {
		// animTime only advances while the actor is drawn.
		animTime += Engine.timer.getDeltaTime();
		o currentFrame = (o)animation.b(animTime, true);
		batch.r(currentFrame, position.a, position.b);
	}

	public void setScreen(ScalingCamera screen) {
		this.screen = screen;
	}

	public void setType(int i, int speed) {
		type = i;
		// bouncing must be set before initVelocity, which reads it.
		this.bouncing = Assets.garsaZoAssets.animalIds.contains(i);
		initVelocity(speed);
	}

	public void setBonus(boolean bonus) {
		this.bonus = bonus;
	}
	
	public void refreshRegion(){
		// A positive velocity.a on a bouncing actor selects the mirrored region at index type - 8,
		// so type must be at least 8.
		if(bouncing){
			if(velocity.a != 0 && velocity.a > 0){
				region = Assets.garsaZoAssets.flippedAnimations.get(type - 8);
				animation = new a<n_2.b>(0.1f, region.r());
			}
		}
	}
}
