package uoff.game.jungle.monkey.saga;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;

/**
 * initialize must run before getInstance, which else returns null; each image loads on first use,
 * from images/NAME.png under the assets or from an ad icon's file.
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
		// NAME is given without its extension.
		return load(Gdx.files.internal("images/" + name + ".png"));
	}

	/**
	 * The icon the platform has cached for an ad's package, or null while there is none.
	 */
	public TextureRegion getAdImageFromLocal(String packageName) {
		FileHandle file = Gdx.files.absolute(MainGame.instance.getImagePath(packageName));
		// The file is checked on every call, so an icon saved after startup shows on the next
		// call.
		return file.exists() ? load(file) : null;
	}

	// Each file is loaded once, so the dialogs that every level builds share their icons.
	private TextureRegion load(FileHandle file) {
		// The map is keyed by the file's path. Textures stay in it and are never disposed here.
		TextureRegion region = regions.get(file.path());
		if (region == null) {
			// A Texture needs the GL context, so loading must happen on the render thread.
			region = new TextureRegion(new Texture(file));
			regions.put(file.path(), region);
		}
		return region;
	}
}
