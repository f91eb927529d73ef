/*
 * Text label actor drawn in a fixed color with the shared 32-point font, scaled by the actor's
 * scale.
 */
package uoff.game.jungle.monkey.saga.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import uoff.game.jungle.monkey.saga.FontMgr;

public class Bonus extends Actor {
	BitmapFont font;
	String text;
	Color color;
	BitmapFont.TextBounds bounds;

	public Bonus(Color color) {
		font = FontMgr.getInstance().getFont32();
		text = "";
		bounds = new BitmapFont.TextBounds();
		this.color = color;
	}

	@Override
	public void draw(SpriteBatch spriteBatch, float parentAlpha) {
		super.draw(spriteBatch, parentAlpha);
		// The font is shared, so color and scale are set again on every draw, before the text.
		font.setColor(color);
		font.setScale(getScaleX(), getScaleY());
		font.draw(spriteBatch, text, getX(), getY());

	}

	public void setText(String text) {
		this.text = text;
		// Size follows the text bounds at whatever scale the shared font last had.
		font.getBounds(text, bounds);
		setSize(bounds.width, bounds.height);
	}

}
