/*
 * A clickable image actor: it draws its region tinted by the actor color, darkens to 0.8 on press,
 * and on release restores full color before calling an optional listener. Its size follows the
 * region, and ClickInput makes the press and release calls.
 */
package uoff.game.jungle.monkey.saga.forms;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class GameButton extends Actor implements IClickable {
	private TextureRegion region;
	private String Id;
	private OnClickListener listener;

	public GameButton(TextureRegion region, String id) {
		this.Id = id;
		this.setTextureRegion(region);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Color color = getColor();
		Color oldColor = batch.getColor();
		// Alpha is multiplied by the parent's so that fading a containing group fades the button;
		// the batch color is put back afterwards so later draws are not tinted.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

		float x = getX();
		float y = getY();
		float scaleX = getScaleX();
		float scaleY = getScaleY();

		if (region != null) {
			float rotation = getRotation();
			// The plain draw is used only with no scale or rotation; otherwise the origin is the
			// pivot for both.
			if (scaleX == 1 && scaleY == 1 && rotation == 0)
				batch.draw(region, x, y, getWidth(), getHeight());
			else
				batch.draw(region, x, y, getOriginX(), getOriginY(), getWidth(), getHeight(), scaleX, scaleY, rotation);
		}
		batch.setColor(oldColor);
	}

	@Override
	public String getId() {
		return Id;
	}

	@Override
	public void onTouchDown() {
		Color color = getColor();
		color.r = 0.8f;
		color.g = 0.8f;
		color.b = 0.8f;
	}

	@Override
	public void onTouchUp() {
		Color color = getColor();
		color.r = 1.0f;
		color.g = 1.0f;
		color.b = 1.0f;

		// With no listener set, a release only restores the color.
		if (listener != null)
			listener.onClick(this);
	}

	public void setId(String id) {
		Id = id;
	}

	public void setOnClickListener(OnClickListener listener) {
		this.listener = listener;
	}

	public void setTextureRegion(TextureRegion tex) {
		this.region = tex;
		// Width and height are taken as absolute values, so a region with negative dimensions
		// still gives a positive size; tex must not be null.
		float width = tex.getRegionWidth();
		if (width < 0)
			width = -width;
		float height = tex.getRegionHeight();
		if (height < 0)
			height = -height;
		setSize(width, height);
	}

}
