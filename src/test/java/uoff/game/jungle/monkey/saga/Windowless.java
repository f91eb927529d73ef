package uoff.game.jungle.monkey.saga;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import uoff.game.jungle.monkey.saga.level.LevelMgr;

/**
 * Test helper: gdx with no window (GL calls do nothing, an 800x480 screen at 60 frames a second)
 * and a platform that records each IAction call; ad icons are looked up in a fresh folder.
 */
public class Windowless {
	public final List<String> calls = new ArrayList<String>();
	public final File iconDir;
	private InputProcessor processor;
	private MainGame game;

	/**
	 * Each named method gets a fixed answer. Any other method gives false, 0 or null by its return
	 * type, because returning null where a primitive is expected would throw on unboxing.
	 */
	private Object stand(Class<?> type) {
		return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { type }, (proxy, m, args) -> {
			switch (m.getName()) {
			// Identity hashCode and equals let a stand sit in hash maps and match itself; the int
			// fallback would hash every stand to 0.
			case "hashCode": return System.identityHashCode(proxy);
			case "equals": return proxy == args[0];
			case "getWidth": return 800;
			case "getHeight": return 480;
			case "getDeltaTime": return 1 / 60f;
			case "getType": return Application.ApplicationType.Desktop;
			// Gdx.gl10 is the GL stand that start installs, so every GL call reaches one object
			// that does nothing.
			case "getGL10": case "getGLCommon": return Gdx.gl10;
			// The processor the game installs is kept so tap, drag and key can feed it events.
			case "setInputProcessor": processor = (InputProcessor) args[0]; return null;
			case "getInputProcessor": return processor;
			case "glGenTextures": ((java.nio.IntBuffer) args[1]).put(0, 1); return null; // a handle, so dispose releases
			}
			Class<?> r = m.getReturnType();
			if (r == boolean.class) return false;
			if (r == float.class) return 0f;
			if (r == long.class) return 0L;
			return r == int.class ? (Object) 0 : null;
		});
	}

	/** Starts the game as a launcher does, with every level locked but the first. */
	public MainGame start() throws Exception {
		// Natives are loaded before any file, image or texture is touched.
		GdxNativesLoader.load();
		Gdx.files = new LwjglFiles();
		Gdx.app = (Application) stand(Application.class);
		Gdx.graphics = (Graphics) stand(Graphics.class);
		Gdx.gl = Gdx.gl10 = (GL10) stand(GL10.class);
		Gdx.input = (Input) stand(Input.class);
		// LevelMgr is a singleton that outlives each test, so the locks are reset every time:
		// index 0 open, 1 to 17 locked.
		for (int i = 0; i < 18; i++) {
			LevelMgr.getInstance().getLevel(i).setLock(i > 0);
		}
		game = new MainGame((IAction) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IAction.class }, (proxy, m, args) -> {
					// Each call is recorded as its name plus its first argument, if any, e.g.
					// "shareTo sharefacebook".
					calls.add(m.getName() + (args == null ? "" : " " + args[0]));
					switch (m.getName()) {
					case "ad1Name": return ADUtil.ad1;
					case "ad2Name": return ADUtil.ad2;
					case "ad3Name": return ADUtil.ad3;
					// An icon counts as cached only if a file named by getImageName sits in
					// iconDir.
					case "getImagePath": return new File(iconDir, AdImageLoader.getImageName((String) args[0])).getPath();
					}
					return null;
				}));
		game.create();
		return game;
	}

	public Windowless() throws Exception {
		// A fresh folder per instance, so no icon is cached unless a test copies one in.
		iconDir = Files.createTempDirectory("icons").toFile();
	}

	/** A frame, then a tap at a screen point, y counted from the top as the platform gives it. */
	public void tap(int x, int y) {
		drag(x, y, x, y);
	}

	/** A frame, then a press at one screen point and its release at another. */
	public void drag(int x, int y, int toX, int toY) {
		game.render();
		// Pointer 0 and button 0, a single left press.
		processor.touchDown(x, y, 0, 0);
		processor.touchUp(toX, toY, 0, 0);
	}

	public void key(int keyCode) {
		game.render();
		processor.keyDown(keyCode);
		processor.keyUp(keyCode);
	}
}
