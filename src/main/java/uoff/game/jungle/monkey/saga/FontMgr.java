/*
 * Holds one lazily loaded bitmap font; initialize must run before getInstance, which returns null
 * until then.
 */
package uoff.game.jungle.monkey.saga;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class FontMgr {
	private BitmapFont font32;

	private static FontMgr instance = null;

	public static FontMgr getInstance() {
		return instance;
	}

	public static void initialize() {
		instance = new FontMgr();
	}

	private FontMgr() {

	}

	public BitmapFont getFont32() {
		// The font file is read on the first call and the same instance is returned afterwards.
		if (font32 == null) {
			font32 = new BitmapFont(Gdx.files.internal("fonts/font32.fnt"),
					false);
		}
		return font32;
	}
}
