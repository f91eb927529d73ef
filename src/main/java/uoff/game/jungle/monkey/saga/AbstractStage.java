/*
 * Scene2d stage fixed at an 800 by 480 virtual size; the boolean goes unchanged to Stage's third
 * argument.
 */
package uoff.game.jungle.monkey.saga;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class AbstractStage extends Stage {
	public final static int WIDTH = 800;
	public final static int HEIGHT = 480;

	public AbstractStage() {
		this(false);
	}

	public AbstractStage(boolean stretch) {
		super(WIDTH, HEIGHT, stretch);
	}

}
