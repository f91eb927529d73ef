/*
 * Player sprite with a looping four-frame run animation, jump and stop frames, a facing flag and a
 * state code. The caller steps it each frame with act() and actTimes(), because act() takes no
 * delta and so does not override Actor.act(float). Jump input goes through jump, setUp and
 * setDown. draw renders normally, blinks while state is HITWORM, or drops the sprite while DEAD
 * until it is off-screen and then shows FailDialog.
 */
package uoff.game.jungle.monkey.saga.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import uoff.game.jungle.monkey.saga.TextureMgr;
import uoff.game.jungle.monkey.saga.screens.GameStage;

public class HeroActor extends Actor {
	TextureRegion[] frames = new TextureRegion[4];
	private boolean isUp = false;
	private boolean isDown = false;
	public int jumps = 0;
	public float v0;
	public float times = 0;
	private float stateTime = 0;
	private boolean finish = true;
	public int state = 0;
	private int hitworm1 = 0;
	private int hitworm2 = 0;
	public boolean stop = false;
	GameStage stage;

	TextureRegion jumpTex;
	TextureRegion stopTex;
	TextureRegion currentFrame;
	private Animation runAnimation;
	float imageWidth;
	float imageHeight;
	public final static int DEAD = 2;
	public final static int HITWORM = 1;

	public HeroActor(GameStage stage) {
		this.stage = stage;

		jumpTex = TextureMgr.getInstance().getTexture("monkeyjump");
		stopTex = TextureMgr.getInstance().getTexture("monkeystop");
		for (int i = 0; i < 4; i++) {
			frames[i] = TextureMgr.getInstance().getTexture("monkey" + (i + 1));
		}

		currentFrame = frames[0];

		// 0.07 s per frame over four frames gives a 0.28 s run cycle.
		runAnimation = new Animation(0.07f, frames);

		imageWidth = 40;
		imageHeight = 50;
		setOrigin(imageWidth / 2, imageHeight / 2);
		setSize(imageWidth, imageHeight);
	}

	boolean right = true;

	public void act() {
		float deltaTime = Gdx.graphics.getDeltaTime();

		// The animation advances only while running, that is, between startAni and endAni.
		if (!finish) {
			stateTime += deltaTime;

			currentFrame = runAnimation.getKeyFrame(stateTime, true);
		}
	}

	public void actTimes() {
		float deltaTime = Gdx.graphics.getDeltaTime();
		times += deltaTime;
	}

	public void doDownOver() {
		if (finish) {
			currentFrame = stopTex;
			// Starts the run only if it is not already running.
			startAni();
		}
	}

	@Override
	public void draw(SpriteBatch spriteBatch, float parentAlpha) {
		super.draw(spriteBatch, parentAlpha);
		// Blinking counts draw calls, not time: calls 1 to 7 are opaque and 8 to 14 half
		// transparent. hitworm2 counts the cycles, and reaching 8 at call 7 of the eighth cycle (7
		// × 14 + 7 = 105 draws) ends the hit state.
		if (state == HITWORM) {
			hitworm1++;
			if (hitworm1 <= 7) {
				if (hitworm1 == 7) {
					hitworm2++;
				}
				spriteBatch.draw(currentFrame, getX(), getY() - 5, 53, 64);
			}
			if (hitworm1 > 7) {
				if (hitworm1 == 14) {
					hitworm1 = 0;
				}
				Color color = spriteBatch.getColor();
				color.a = 0.5f;
				spriteBatch.setColor(color);
				spriteBatch.draw(currentFrame, getX(), getY() - 5, 53, 64);
				color.a = 1.0f;
				spriteBatch.setColor(color);
			}

			if (hitworm2 == 8) {
				state = 0;
				hitworm1 = 0;
				hitworm2 = 0;
			}

		} else if (state == DEAD) {
			// Falls 6 pixels per draw; passing below y = -100 resets state and shows the fail
			// dialog.
			hitworm1++;
			setY(getY() - 6);
			spriteBatch.draw(currentFrame, getX(), getY(), 53, 64);
			if (getY() < -100) {
				state = 0;
				hitworm1 = 0;
				FailDialog.instance.toFront();
				FailDialog.instance.show();
			}

		} else {
			spriteBatch.draw(currentFrame, getX(), getY() - 5, 53, 64);
		}

	}

	public void endAni() {
		finish = true;
	}

	public void flip() {
		right = !right;
		for (int i = 0; i < 4; i++) {
			// Flips the region objects in place, so every holder of these regions sees the
			// mirrored images.
			frames[i].flip(true, false);
		}
		jumpTex.flip(true, false);
		stopTex.flip(true, false);
	}

	public boolean isAnimationRun() {
		return !finish;
	}

	public boolean isDown() {
		return isDown;
	}

	public boolean isLeft() {
		return !right;
	}

	public boolean isRight() {
		return right;
	}

	public boolean isUp() {
		return isUp;
	}

	public void jump() {
		endAni();
		currentFrame = jumpTex;
		// Accepts a jump only while jumps is 0 or 1 and times is at most 0.3. After two accepted
		// jumps no more are taken until something lowers jumps. The jump frame and endAni apply
		// even when the jump is refused.
		if (jumps <= 1 && !(times > 0.3)) {
			jumps++;
			v0 = 50;
			isUp = true;
		}
	}

	public void setDown(boolean isDown) {
		this.isDown = isDown;
		if (isDown) {
			currentFrame = jumpTex;
		}

	}

	public void setUp(boolean isUp) {
		this.isUp = isUp;
	}

	public void startAni() {
		// The run cannot start while rising or falling.
		if (isUp || isDown)
			return;
		finish = false;
		stateTime = 0;
		currentFrame = frames[0];
	}
}
