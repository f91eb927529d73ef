/*
 * Moves an animated enemy sprite that falls in fixed gravity steps and, when the fall checks fail,
 * walks side to side, turning when a side check fails. Each draw call advances the physics, asks
 * WormCollisionUtil and CollisionUtil for the checks, updates the hit box in mt and renders, so
 * movement is tied to the draw rate. stop freezes it on its first frame, and hit tests a point
 * against the box from the last update.
 */
package uoff.game.jungle.monkey.saga.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import uoff.game.jungle.monkey.saga.CollisionUtil;
import uoff.game.jungle.monkey.saga.TextureMgr;
import uoff.game.jungle.monkey.saga.WormCollisionUtil;

public class WormActor {
	private static final int RUNNING = 1;
	private static final int JUMP = 2;
	private static final int STOP = 3;
	private TextureRegion currentFrame;
	public float v0;
	private int w = 80;
	private int h = 80;
	private float x = 0;
	private float y = 0;

	private int dx = 13;
	private int dy = 40;
	private float[] mt = new float[4];
	private boolean right = false;
	private TextureRegion[] tex = new TextureRegion[4];
	private Animation runAnimation;
	private float stateTime = 0;
	private int state = RUNNING;
	private float moveStep = 4.0f;
	private float s = 0;
	private float t = 0.2f;
	private float g = 9.8f;

	/**
	 * Type 1 loads textures feind05 to feind08 and any other type loads feind01 to feind04; the
	 * four regions cycle every 0.1 seconds.
	 */
	public WormActor(int type) {
		int start = 0;
		if (type == 1) {
			start = 4;
		}
		for (int i = start; i < 4 + start; i++) {
			tex[i - start] = new TextureRegion(TextureMgr.getInstance().getTexture("feind0" + (i + 1)));
		}
		runAnimation = new Animation(0.1f, tex);
	}

	/**
	 * The box is narrowed by dx on each side and cut by dy at the top: at x 0, y 0 it spans 13 to
	 * 67 across and 0 to 40 up.
	 */
	private void updateMT() {
		mt[0] = x + dx;
		mt[1] = x + this.getW() - dx;

		mt[2] = y;
		mt[3] = y + this.getH() - dy;
	}

	public void draw(SpriteBatch batch) {
		if (state == STOP) {
			updateMT();
			batch.draw(currentFrame, x, y, w, h);
			return;
		}

		// One fixed step t of 0.2 per frame: from rest, s is 9.8 × 0.04 / 2 = 0.196 and v0 becomes
		// 1.96, so each further frame moves farther.
		s = v0 * t + g * t * t / 2;
		v0 = v0 + g * t;
		moveStep = s;

		boolean hitted = WormCollisionUtil.checkDown(this.getX(), this.getY(), this.getW(), this.getH(), moveStep);

		// When the full step fails the check, steps one unit shorter are tried with CollisionUtil
		// until one passes or the step is 1 or less; a step of 0.196 skips the loop.
		while (!hitted && moveStep > 1) {
			moveStep = moveStep - 1;
			hitted = CollisionUtil.checkDown(this.getX(), this.getY(), this.getW(), this.getH(), moveStep);
		}

		// A passing step lowers the worm and shows the first frame; when every step fails, the
		// speed is zeroed and the walk animation restarts only on entering RUNNING, so it runs on
		// smoothly while walking.
		if (hitted) {
			y -= moveStep;
			state = JUMP;
			currentFrame = tex[0];
		} else {
			v0 = 0;
			if (state != RUNNING) {
				state = RUNNING;
				stateTime = 0;
			}
		}

		if (state == RUNNING) {
			if (right) {
				// Side checks use a box shifted by 15 and narrowed by twice dx; flip already
				// toggles right, so the assignment after it sets the same new value.
				if (WormCollisionUtil.checkRight(x - 15, y, w - dx * 2, h - dy, 2)) {
					x += 1.5;
				} else {
					flip();
					right = false;
				}
			} else {
				if (WormCollisionUtil.checkLeft(x + 15, y, w - dx * 2, h - dy, 2)) {
					x -= 1.5;
				} else {
					flip();
					right = true;
				}
			}

			stateTime += Gdx.graphics.getDeltaTime();
			currentFrame = runAnimation.getKeyFrame(stateTime, true);
		}
		updateMT();
		batch.draw(currentFrame, x, y, w, h);
	}

	/**
	 * Flips each of the four regions in place, so every frame drawn from them, tex[0] included,
	 * faces the new way.
	 */
	public void flip() {
		right = !right;
		for (int i = 0; i < 4; i++) {
			tex[i].flip(true, false);
		}
	}

	public int getH() {
		return h;
	}

	public int getW() {
		return w;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	/**
	 * Uses the box from the last updateMT call, made in draw or setPosition.
	 */
	public boolean hit(float x, float y) {
		return (x >= mt[0] && x <= mt[1] && y >= mt[2] && y <= mt[3]);

	}

	public boolean isLeft() {
		return !right;
	}

	public boolean isRight() {
		return right;
	}

	public void setPosition(float x2, float y2) {
		this.x = x2;
		this.y = y2;
		updateMT();
	}

	/**
	 * The next draw redraws this frame and returns early, so falling, walking and animation all
	 * stop; nothing in this class leaves STOP.
	 */
	public void stop() {
		currentFrame = tex[0];
		state = STOP;
	}

}
