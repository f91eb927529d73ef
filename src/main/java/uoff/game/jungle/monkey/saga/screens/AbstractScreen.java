package uoff.game.jungle.monkey.saga.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;

/**
 * Base of the game's screens: render clears the screen, the other calls do nothing.
 */
public abstract class AbstractScreen implements Screen {
	/**
	 * Subclasses call this first so each frame starts from black; the GL10 clear matches useGL20
	 * being false.
	 */
	public void render(float delta) {
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
	}

	public void resize(int width, int height) {
	}

	public void show() {
	}

	public void hide() {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void dispose() {
	}
}
