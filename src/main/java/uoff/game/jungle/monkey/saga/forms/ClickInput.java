/*
 * Turns left-button presses and releases into clicks on stage actors that implement IClickable. A
 * press hit-tests the stage at the touch point, calls onTouchDown and remembers that actor in
 * previous; the release hit-tests again and calls onTouchUp only if it lands on the same actor.
 * Both handlers then return the adapter's default result.
 */
package uoff.game.jungle.monkey.saga.forms;

import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class ClickInput extends InputAdapter {
	private Vector2 tmp = new Vector2();
	private Stage stage;
	private IClickable previous = null;

	public ClickInput(Stage s) {
		this.stage = s;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if (button == Buttons.LEFT) {
			// One vector is reused to convert screen coordinates into stage coordinates, so a
			// touch allocates no new vector.
			tmp.set(stage.screenToStageCoordinates(tmp.set(screenX, screenY)));
			Actor actor = stage.hit(tmp.x, tmp.y, true);
			if (actor instanceof IClickable) {
				IClickable clickable = ((IClickable) actor);
				clickable.onTouchDown();
				previous = clickable;
			}
		}
		return super.touchDown(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (button == Buttons.LEFT) {
			tmp.set(stage.screenToStageCoordinates(tmp.set(screenX, screenY)));
			Actor actor = stage.hit(tmp.x, tmp.y, true);
			if (actor instanceof IClickable) {
				IClickable clickable = (IClickable) actor;
				if (clickable == previous) {
					clickable.onTouchUp();
					previous = null;
				}
			}
			// A release off the pressed actor clicks nothing, but undoes the press's darkening, and
			// the press ends here either way.
			if (previous != null) {
				Color color = ((Actor) previous).getColor();
				color.r = 1f;
				color.g = 1f;
				color.b = 1f;
			}
			previous = null;
		}
		return super.touchUp(screenX, screenY, pointer, button);
	}
}
