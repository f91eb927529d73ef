/*
 * Runs the game on the desktop through LWJGL and is the IAction that MainGame forwards its
 * platform calls to. The window size comes from AbstractStage's WIDTH and HEIGHT. Each action call
 * only writes a "[platform]" line to standard output through print. The three name getters hand
 * back ADUtil's package fields, and getImagePath builds the file location that TextureMgr checks
 * for an ad icon.
 */
package uoff.game.jungle.monkey.saga;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

import java.io.File;

/**
 * Starts the game in an 800x480 window. As the host it only prints what each platform call would
 * do; an ad icon shows once a PNG lies at adicons/NAME, NAME being AdImageLoader.getImageName.
 */
public class DesktopLauncher implements IAction {
	public static void main(String[] args) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "Monkey Game";
		config.width = AbstractStage.WIDTH;
		config.height = AbstractStage.HEIGHT;
		// Keeps the GL1.x path, the same setting the phone launcher uses.
		config.useGL20 = false;
		// This is a static flag of the backend, so it is set before the LwjglApplication is
		// created, and no audio device is opened.
		LwjglApplicationConfiguration.disableAudio = true;
		// MainGame's constructor stores this launcher as its IAction and sets MainGame.instance
		// before LwjglApplication calls create.
		new LwjglApplication(new MainGame(new DesktopLauncher()), config);
	}

	private void print(String call) {
		System.out.println("[platform] " + call);
	}

	public void makeText(String text) {
		print("toast: " + text);
	}

	public void rate() {
		print("open the store page of com.dalvovan.run.game");
	}

	public void rate1() {
		print("ask whether to rate the game");
	}

	public void showAd() {
		print("show an interstitial ad");
	}

	public void shareTo(String msg) {
		print("share the game's store link (" + msg + ")");
	}

	public void writeLevel() {
		print("save which levels are open");
	}

	public void readLevel() {
		print("restore which levels are open");
	}

	/**
	 * Forwards to showAd, so both calls print the same line.
	 */
	public void showStartAppAd() {
		showAd();
	}

	public void ad1() {
		print("open the store page of " + ADUtil.ad1);
	}

	public String ad1Name() {
		return ADUtil.ad1;
	}

	public void ad2() {
		print("open the store page of " + ADUtil.ad2);
	}

	public String ad2Name() {
		return ADUtil.ad2;
	}

	public void ad3() {
		print("open the store page of " + ADUtil.ad3);
	}

	public String ad3Name() {
		return ADUtil.ad3;
	}

	public String getImagePath(String packageName) {
		// A relative "adicons" folder resolves against the working directory. The path is made
		// absolute because TextureMgr opens it with Gdx.files.absolute.
		return new File("adicons", AdImageLoader.getImageName(packageName)).getAbsolutePath();
	}

	public void initAd() {
		print("download the ad icons not cached yet");
	}
}
