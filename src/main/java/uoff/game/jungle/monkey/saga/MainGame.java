package uoff.game.jungle.monkey.saga;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.Texture;

import uoff.game.jungle.monkey.saga.screens.MainScreen;

/**
 * The game that every screen reaches through instance; the platform calls go on to the IAction
 * that the launcher hands in.
 */
public class MainGame extends Game {
	public static MainGame instance;
	private IAction action;

	public MainGame(IAction action) {
		this.action = action;
		// The constructor sets instance, so every screen and TextureMgr reach the last MainGame
		// built.
		instance = this;
	}

	@Override
	public void create() {
		// Ad icons come at any size, which GL10 refuses unless sides that are not powers of two
		// are allowed.
		Texture.setEnforcePotImages(false);
		// Both managers must exist before any screen asks them for fonts or textures.
		FontMgr.initialize();
		TextureMgr.initialize();
		// Locks are read before MainScreen is built, so the first screen already shows saved
		// progress.
		action.readLevel();
		action.initAd();
		setScreen(new MainScreen());
	}

	public void makeText(String text) {
		action.makeText(text);
	}

	public void rate() {
		action.rate();
	}

	public void rate1() {
		action.rate1();
	}

	public void showAd() {
		action.showAd();
	}

	public void showStartAppAd() {
		action.showStartAppAd();
	}

	public void shareTo(String msg) {
		action.shareTo(msg);
	}

	public void writeLevel() {
		action.writeLevel();
	}

	public void ad1() {
		action.ad1();
	}

	public String ad1Name() {
		return action.ad1Name();
	}

	public void ad2() {
		action.ad2();
	}

	public String ad2Name() {
		return action.ad2Name();
	}

	public void ad3() {
		action.ad3();
	}

	public String ad3Name() {
		return action.ad3Name();
	}

	public String getImagePath(String packageName) {
		return action.getImagePath(packageName);
	}
}
