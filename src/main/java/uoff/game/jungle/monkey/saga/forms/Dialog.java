/*
 * A scene group that starts hidden, draws an overridable background before its children, and takes
 * any hit that reaches it. show and dismiss toggle visibility, and isShowing reports it.
 */
package uoff.game.jungle.monkey.saga.forms;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class Dialog extends Group {
	public Dialog() {
		setZIndex(Integer.MAX_VALUE);
		dismiss();
	}

	public void dismiss() {
		setVisible(false);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		drawBackground(batch, parentAlpha);
		super.draw(batch, parentAlpha);
	}

	protected void drawBackground(SpriteBatch batch, float parentAlpha) {

	}

	/**
	 * Returning the dialog when no child is hit keeps a touch that reaches it from passing to
	 * actors behind it.
	 */
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		Actor hitted = super.hit(x, y, touchable);
		return hitted != null ? hitted : this;
	}

	public boolean isShowing() {
		return this.isVisible();
	}

	public void show() {
		setVisible(true);
	}
}
