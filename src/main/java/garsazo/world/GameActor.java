package garsazo.world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import app.main.PrefsHolder;
import app.main.Assets;
import app.view.ScalingCamera;

/**
 * Shared state for world actors. The region and animation are replaced together whenever the
 * facing changes.
 */
public abstract class GameActor implements PrefsHolder {

	protected TextureAtlas region;
	protected Animation<TextureAtlas.AtlasRegion> animation;
	protected float animTime = 0;
	protected boolean finished = false;
	protected boolean bouncing, bonus = false;
	protected int type = 0;

	// position and velocity are x and y position, health is how many times
	// needs to be hit before being broken
	protected Vector2 position, velocity;
	protected int health, points;

	private ScalingCamera camera;

	public GameActor(TextureAtlas spr, Vector2 post, Vector2 vel,
			int hp, int p) {
		this.position = post;
		this.velocity = vel;
		this.health = hp;
		this.points = p;
		this.region = spr;
		// spr must be non-null, because its frames are read here.
		this.animation = new Animation<>(0.1f, spr.getRegions());
	}

	// speed is based on level number
	private void initVelocity(int speed) {
		// velocity.x is set only for bouncing types. Stationary types get 0, so refreshRegion
		// keeps the unmirrored region.
		if (bouncing) {
			if (Assets.garsaZoAssets.butterflyIds.contains(type)){
				velocity.x = 0;
			}else{
				// Randomly generate direction
				int dir = MathUtils.random(0, 2) - 1;
				// For example, speed 4 gives 2 plus the random term. A dir of 0 leaves the value
				// positive.
				velocity.x = speed * 0.5f + MathUtils.random(7, 11);
				if (dir != 0) {
					velocity.x *= dir;
				}
				// Bouncing actors keep only half of velocity.y.
				velocity.y = velocity.y / 2;
			}
		}
		refreshRegion();
	}

	public Rectangle getBounds() {
		// Bounds use the first frame's size, whatever frame is currently shown.
		return new Rectangle(position.x, position.y, region.getRegions().get(0).packedWidth,
				region.getRegions().get(0).packedHeight);
	}

	public ScalingCamera getCamera() {
		return camera;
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

	public void draw(SpriteBatch batch) {
		// animTime only advances while the actor is drawn.
		animTime += Gdx.graphics.getDeltaTime();
		TextureRegion currentFrame = animation.getKeyFrame(animTime, true);
		batch.draw(currentFrame, position.x, position.y);
	}

	public void setCamera(ScalingCamera camera) {
		this.camera = camera;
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
		// A positive velocity.x on a bouncing actor selects the mirrored region at index type - 8,
		// so type must be at least 8.
		if(bouncing){
			if(velocity.x != 0 && velocity.x > 0){
				region = Assets.garsaZoAssets.flippedAnimations.get(type - 8);
				animation = new Animation<>(0.1f, region.getRegions());
			}
		}
	}
}
