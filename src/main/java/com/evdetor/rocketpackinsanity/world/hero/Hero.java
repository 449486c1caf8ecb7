/*
 * Runs the player character each frame: it turns the held controls into movement with gravity,
 * jetpack thrust, friction and tile collision, fires the weapon, checks spikes and advances
 * animation timers. setControls must be called before update, since update reads the stored flags.
 * Positive y points down, so gravity is +140 and thrust is -235. Fuel is shared by flying and
 * shooting: holding fire drains it and standing still on the ground refills it. Touching spikes
 * replaces this hero in the world with a DeadHero.
 */
package com.evdetor.rocketpackinsanity.world.hero;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.evdetor.rocketpackinsanity.AssetLoader;
import com.evdetor.rocketpackinsanity.AudioPlayer;
import com.evdetor.rocketpackinsanity.renderer.GameCamera;
import com.evdetor.rocketpackinsanity.world.GameWorld;
import com.evdetor.rocketpackinsanity.world.RocketPackHazardObject;
import com.evdetor.rocketpackinsanity.world.effects.EffectMaker;
import com.evdetor.rocketpackinsanity.world.enemies.EnemyMaker;
import com.evdetor.rocketpackinsanity.world.weapons.Weapon;

public class Hero extends RocketPackHazardObject {
	
	final protected int TEXTURE_FRAMES = 16;
	/**
	 * The array is static, so every Hero and subclass shares one sprite sheet and whichever
	 * constructor ran last decides the frames all of them draw.
	 */
	protected static TextureRegion[] texture;
	
	private boolean goLeft = false;
	private boolean goRight = false;
	private boolean goUp = false;
	private boolean goDown = false;
	private boolean fire = false;
	
	/**
	 * Counts seconds of thrust: firing drains 1 per second, and resting on the ground refills 2
	 * per second up to fuelMax.
	 */
	private float fuel = 0;
	private float fuelMax = 2;
	
	private boolean grounded = true;
	private boolean topped = false;
	protected boolean facingRight = false;
	private boolean boosting = true;
	
	private boolean moving = false;
	private boolean movingUp = false;
	
	private Vector2 acceleration = new Vector2(0,0);
	private float speed = 100;
	private float speedAir = 50;
	
	private float breathAnim = 0;
	private float breathIncrement = 4;
	private float breathMax = 5;
	private float flameAnim = 0;
	private float flameIncrement = 12;
	private float flameMax = 2;
	private float runAnim = 0;
	private float runIncrement = 10;
	private float runMax = 7;

	private GameWorld world;
	private Weapon weapon;
	
	
	public Hero(GameWorld world, float posX, float posY){
		this.world = world;
		weapon = new Weapon(world);
		initTexture();
		position = new Vector2(posX,posY);
		velocity = new Vector2(0,0);
		colRect = new Rectangle(position.x,position.y,32,32);
	}
	
	public void setControls(boolean left, boolean right, boolean up, boolean down, boolean fire){
		this.goLeft = left;
		this.goRight = right;
		this.goUp = up;
		this.goDown = down;
		this.fire = fire;
	}
	
	public void update(float delta){
		// Movement must resolve first so that colRect, the spike check and the grounded flag used
		// by the animation all reflect this frame's new position.
		resolveMovement(delta);
		resolveShooting(delta);
		// The box is inset one pixel on the left and two at the top and shrunk to 30x30, unlike
		// the 32x32 box that the constructor builds.
		colRect.set(position.x+1,position.y+2,30,30);
		checkSpikes();
		if(grounded){
			if(moving){
				runAnim += runIncrement*delta;
				// The modulo keeps runAnim in [0,7) and breathAnim in [0,5), so renderContent's
				// switch gets frame indices 0 to 6 and 0 to 4.
				runAnim %= runMax;
			}
			else {
				runAnim = 0;
			}
			breathAnim += breathIncrement*delta;
			breathAnim %= breathMax;
		}
		else{
			breathAnim = 0;
			flameAnim += flameIncrement*delta;
			flameAnim %= flameMax;
		}
	}

	private void setFacingRight() {
		if(goRight){
			facingRight = true;
		}
		else if(goLeft){
			facingRight = false;
		}
	}
	
	private void setMoving() {
		if(goRight || goLeft){
			moving = true;
		}
		else{
			moving = false;
		}
	}
	
	private Vector2 generateMovementVector(float delta) {
		Vector2 movement = new Vector2(0,0);
		Vector2 gravity = new Vector2(0,140);
		if(fire && fuel>0){
			if(!boosting){
				AudioPlayer.play("BOOST");
			}
			boosting = true;
			// The thrust goes into the acceleration field, which is scaled by delta below and
			// cleared at the end, so it lasts only for this frame.
			acceleration.add(0, -235);
			fuel -= delta;
			EffectMaker.makeSmoke(position.x+16,position.y+16);
		}
		else{
			boosting = false;
			if(grounded){
				fuel += 2*delta;
				if(fuel>fuelMax){
					fuel = fuelMax;
				}
			}
		}
		// Scaling mutates the local gravity vector, which is rebuilt on every call, so 140 is
		// added per second.
		velocity.add(gravity.scl(delta));
		velocity.add(acceleration.scl(delta));
		// topped is set by the previous frame's ceiling hit, so hitting a ceiling stops all
		// momentum on the next frame.
		if(topped){
			velocity.set(0,0);
		}
		if(velocity.y<0){
			movingUp = true;
		}else{
			movingUp = false;
		}
		if(grounded){
			// Friction removes 10 times the horizontal speed per second on the ground and 3 times
			// in the air, and any speed under 1 is snapped to zero so the hero doesn't drift
			// forever.
			velocity.add(-velocity.x*10*delta, 0);
			if((velocity.x != 0) && (Math.abs(velocity.x) < 1)){
				velocity.x = 0;
			}
		}
		else{
			velocity.add(-velocity.x*3*delta, 0);
			if((velocity.x != 0) && (Math.abs(velocity.x) < 1)){
				velocity.x = 0;
			}
		}
		// Limits the length of the velocity vector to 100, so falling and flying speeds are capped
		// at 100 per second combined.
		velocity.clamp(0, 100);
		movement.add(velocity.cpy().scl(delta));

		// This take-off kick is applied after movement has already been computed, so the -50 only
		// moves the hero from the next frame on.
		if(grounded && fire){
			grounded = false;
			velocity.add(0, -50);
			
		}
		// Walking input is added straight to this frame's displacement rather than to velocity, so
		// releasing a key stops walking at once, at 100 per second on the ground and 50 in the
		// air.
		if(goLeft){
			if(grounded){
				movement.add(-speed*delta , 0);
			}
			else{
				movement.add(-speedAir*delta , 0);
			}
		}
		else if(goRight){
			if(grounded){
				movement.add(speed*delta, 0);
			}
			else{
				movement.add(speedAir*delta, 0);
			}
		}
		acceleration.set(0,0);
		return movement;
	}
	
	
	protected void resolveMovement(float delta){
		setFacingRight();
		setMoving();
		Vector2 oldPos = position.cpy();
		Vector2 movement = generateMovementVector(delta);
		
		// The x and y axes are moved and tested separately, so a wall blocks only horizontal
		// motion and the hero can still slide vertically along it.
		position.add(movement.x, 0);
		// Only the leading edge is tested: the right edge when moving right, the left edge when
		// moving left, and nothing when there is no horizontal motion.
		if(movement.x > 0 ? world.getMapHandler().collisionHorizontal(position.x + colRect.width, position.y, colRect.height) : (movement.x < 0 ? world.getMapHandler().collisionHorizontal(position.x, position.y, colRect.height) : false)){
			position.set(oldPos.x, position.y);
		}
		topped = false;
		position.add(0, movement.y);
		if(movement.y > 0){
			if(world.getMapHandler().collisionVertical(position.x, position.y + colRect.height, colRect.width)){
				position.set(position.x,oldPos.y);
				if(velocity.y>0){
					velocity.set(velocity.x, 0);
					if(!grounded){ 
						EffectMaker.makeLandingDust(position.x+13,position.y+25);
						AudioPlayer.play("LAND");
					}
					grounded = true;
					// Snaps a landing that is just short of a whole pixel: y = 40.95 becomes 41,
					// so the hero sits flush on the tile.
					if(position.y%1 > 0.9 ){
						position.set(position.x,(int)(position.y+1));
					}
				}
			}
			else{
				// Moving down with no floor below clears grounded, and that is how walking off a
				// ledge starts a fall.
				grounded = false;
			}
		}
		else if(movement.y < 0){
			// Moving up tests the top edge at position.y, and on a hit it cancels the step and
			// sets topped for the next frame.
			if(world.getMapHandler().collisionVertical(position.x, position.y, colRect.width)){
				position.set(position.x, oldPos.y);
				topped = true;
			}
		}
	}
	
	protected void resolveShooting(float delta){
		// Shooting uses the same fire flag and fuel test as thrust, so the hero can only fire
		// while fuel remains.
		if(fire && fuel > 0){
			float x,y,orient;
			if(facingRight){
				x = position.x;
				y = position.y;
				orient = 0;
			}else{
				x = position.x;
				y = position.y;
				orient = 180;
			}
			// The shot starts at (x+16, y+8) in both directions, and only the angle, 0 or 180,
			// tells the two facings apart; the flash is made only when the weapon reports that it
			// actually fired.
			if(weapon.fire(x+16, y+8, 0, 0, orient)){
				if(facingRight){
					EffectMaker.makeMuzzleFlash(x+16,y+8);
				}else{
					EffectMaker.makeMuzzleFlash(x+16,y+8);
				}
			}
		}
		// The weapon is updated every frame, even when not firing, so its own timers and shots
		// keep advancing.
		weapon.update(delta);
	}
	
	private void checkSpikes(){
		// Tests a rectangle inset 3 pixels on every side, so grazing a hazard at the edge of the
		// sprite does not kill.
		if(world.getMapHandler().isRectHurt(position.x+3, position.y+3, colRect.width-6, colRect.height-6)){
			EffectMaker.makeBloodSpurt(position.x+16,position.y+16);
			EffectMaker.makeBloodSpurt(position.x+16,position.y+16);
			EffectMaker.makeBloodSpurt(position.x + 16,position.y+16);
			EnemyMaker.makeCinematicClockLose();
			// Replaces this hero in the world with a DeadHero at the same spot and facing.
			world.setHero(new DeadHero(world,position.x,position.y,facingRight));
			GameCamera.shake();
			AudioPlayer.play("SPIKES");
		}
	}
	
	
	public boolean isFacingRight(){
		return facingRight;
	}
	public boolean isMovingLeft(){
		return (moving && !facingRight);
	}
	public boolean isMovingRight(){
		return (moving && facingRight);
	}
	public boolean isMovingUp(){
		return (movingUp);
	}
	
	private void initTexture() {
		texture = AssetLoader.loadDicedTextureRegion(AssetLoader.textures.get("HERO"),32,32);
	}
	@Override
	protected void renderContent(SpriteBatch batch) {
		// Frames facing left are offset by 16
		int heroImg = 4;
		int rocketImg = 15;
		if(grounded){
			if(moving){
				switch((int)(runAnim)){
				case 0: heroImg = 6;break;
				case 1: heroImg = 5;break;
				case 2: heroImg = 6;break;
				case 3: heroImg = 7;break;
				case 4: heroImg = 8;break;
				case 5: heroImg = 9;break;
				case 6: heroImg = 8;break;
				case 7: heroImg = 7;break;
				default: heroImg = 0;break;
				}
			}
			else{
				switch((int) breathAnim){
					case 0: heroImg = 0;break;
					case 1: heroImg = 1;break;
					case 2: heroImg = 2;break;
					case 3: heroImg = 3;break;
					case 4: heroImg = 2;break;
					case 5: heroImg = 1;break;
					default: heroImg = 0;break;
				}
			}
		}
		else{
			switch((int) flameAnim){
				case 0: rocketImg = 13;break;
				case 1: rocketImg = 14;break;
			}
		}
		if(!facingRight){
			heroImg +=TEXTURE_FRAMES;
			rocketImg +=TEXTURE_FRAMES;
		}
		if(boosting){
			batch.draw(texture[rocketImg], position.x, position.y-2);
		}
		batch.draw(texture[heroImg], position.x, position.y-2);
		// Draw fuel
		batch.draw(texture[11],position.x,position.y-10,(32f/fuelMax)*fuel,32);
		batch.draw(texture[10],position.x,position.y-10);
	}

}
