package uoff.game.jungle.monkey.saga;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;

/**
 * initialize must run before getInstance, which else returns null; each image loads on first use
 * from images/NAME.png under the assets.
 */
public class TextureMgr {
	private HashMap<String, TextureRegion> regions = new HashMap<String, TextureRegion>();

	private static TextureMgr instance = null;

	public static TextureMgr getInstance() {
		return instance;
	}

	public static void initialize() {
		instance = new TextureMgr();
	}

	private TextureMgr() {

	}

	public TextureRegion getTexture(String name) {
		TextureRegion region = regions.get(name);
		if (region == null) {
			region = new TextureRegion(new Texture(Gdx.files.internal("images/" + name + ".png")));
			regions.put(name, region);
		}
		return region;
	}

	/**
	 * The icon the platform has cached for an ad's package, or null while there is none.
	 */
	public TextureRegion getAdImageFromLocal(String packageName) {
		FileHandle file = Gdx.files.absolute(MainGame.instance.getImagePath(packageName));
		return file.exists() ? new TextureRegion(new Texture(file)) : null;
	}
}
