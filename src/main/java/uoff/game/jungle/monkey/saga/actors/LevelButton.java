/*
 * Clickable level tile. At construction it reads the level's lock state from LevelMgr, shows a
 * lock texture or a plain background sized to that texture, and draws the level's number when
 * unlocked. A touch tints it grey; release restores full color and notifies the listener.
 */
package uoff.game.jungle.monkey.saga.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import uoff.game.jungle.monkey.saga.FontMgr;
import uoff.game.jungle.monkey.saga.TextureMgr;
import uoff.game.jungle.monkey.saga.forms.IClickable;
import uoff.game.jungle.monkey.saga.forms.OnClickListener;
import uoff.game.jungle.monkey.saga.level.LevelMgr;

public class LevelButton extends Actor implements IClickable {
	private TextureRegion region;
	BitmapFont font ;
	private OnClickListener listener;
	private int level;
	private boolean lock;

	public LevelButton(int level) {
		this.level = level;
		// Lock state is read once, so a button made before a level unlocks keeps showing it
		// locked.
		lock = LevelMgr.getInstance().isLock(level);
		region = TextureMgr.getInstance().getTexture("lockbg");
		if(lock) {
			region = TextureMgr.getInstance().getTexture("lock");
		}
		setTextureRegion(region);

		font = FontMgr.getInstance().getFont32();
	}

	@Override
	public void draw(SpriteBatch spriteBatch, float parentAlpha) {
		Color color = getColor();
		Color saveColor = spriteBatch.getColor();
		// The actor tint is multiplied by the parent alpha so fades apply; the batch color is put
		// back at the end.
		spriteBatch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

		final float x = getX();
		final float y = getY();

		final float scaleX = getScaleX();
		final float scaleY = getScaleY();

		TextureRegion region = this.region;
		if (region != null) {
			final float rotation = getRotation();
			// Uses the plain draw when there is no scale or rotation, and the draw with origin,
			// scale and rotation otherwise.
			if (scaleX == 1.0f && scaleY == 1.0f && rotation == 0.0f)
				spriteBatch.draw(region, x, y, getWidth(), getHeight());
			else
				spriteBatch.draw(region, x, y, getOriginX(), getOriginY(), getWidth(), getHeight(), scaleX, scaleY,
						rotation);
		}
		if(!lock) {
			font.setScale(2.0f);
			// The label wraps every nine levels: level 0 shows 1, level 12 shows 4, and level 9
			// shows 1 again. The shared font's scale is set to 2 here.
			font.draw(spriteBatch, "" + (((level % 9) + 1)), 30+getX(), 75+getY());
		}
		spriteBatch.setColor(saveColor);
	}

	@Override
	public String getId() {
		// The id is the raw level number, not the shown label.
		return "" + level;
	}

	@Override
	public void onTouchDown() {
		Color color = getColor();
		// Grey tint while pressed; onTouchUp restores full white.
		color.r = 0.8f;
		color.g = 0.8f;
		color.b = 0.8f;
	}

	@Override
	public void onTouchUp() {
		Color color = getColor();
		color.r = 1f;
		color.g = 1f;
		color.b = 1f;

		// With no listener set, a release only restores the tint.
		if (listener != null)
			listener.onClick(this);
	}

	public void setOnClickListener(OnClickListener onClickListener) {
		this.listener = onClickListener;
	}

	public void setTextureRegion(TextureRegion region) {
		this.region = region;
		// Absolute sizes are used, so the actor size is never negative.
		float width = region.getRegionWidth();
		if (width < 0) {
			width = -width;
		}

		float height = region.getRegionHeight();
		if (height < 0) {
			height = -height;
		}

		setSize(width, height);

	}

}
