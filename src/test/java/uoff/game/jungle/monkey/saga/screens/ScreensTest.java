/*
 * Copies one ad icon into Windowless's icon folder and starts the game. It then taps screen
 * points, with y counted from the top, through the title, world select and level select screens,
 * and uses Escape and Back to return. The IAction calls that Windowless records show what reached
 * the platform.
 */
package uoff.game.jungle.monkey.saga.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import uoff.game.jungle.monkey.saga.MainGame;
import uoff.game.jungle.monkey.saga.Windowless;
import uoff.game.jungle.monkey.saga.level.LevelMgr;

/** Title, world select and level select, tapped at screen points as a player would. */
public class ScreensTest {
	private Windowless w;
	private MainGame game;

	@Before
	public void start() throws Exception {
		// Windowless makes iconDir in its constructor, so the copy below comes after it and before
		// start builds the title screen.
		w = new Windowless();
		// an ad icon that the platform has cached
		Files.copy(new File("src/main/assets/images/coins.png").toPath(),
				new File(w.iconDir, "com_sagego_panda_run").toPath());
		game = w.start();
	}

	@Test
	public void playWorldOneAndAnOpenLevelStartTheGame() {
		w.tap(400, 225);
		assertTrue(game.getScreen() instanceof StageScreen);
		w.tap(160, 220);
		assertTrue(game.getScreen() instanceof LevelScreen);
		w.tap(410, 95); // level 2, locked
		assertSame(LevelScreen.instance, game.getScreen());
		// Level 1 is open, so this tap starts it.
		w.tap(260, 95);
		GameScreen level = (GameScreen) game.getScreen();
		// Entered from level select, the stage shows its tips.
		assertTrue(level.stage.showTips);
		// Escape leaves the level for the title screen and asks for an ad.
		w.key(Keys.ESCAPE);
		assertSame(MainScreen.instance, game.getScreen());
		assertTrue(w.calls.contains("showAd"));
	}

	@Test
	public void aPressReleasedOffAButtonClicksNothingAndUndoesItsPress() {
		// A press on Play released off it leaves the button's tint back at full red, 1.
		w.drag(400, 225, 700, 50);
		assertEquals(1f, MainScreen.instance.btnPlay.getColor().r, 0);
		// A press that starts off the button and ends on it does not click Play.
		w.drag(700, 50, 400, 225);
		assertSame(MainScreen.instance, game.getScreen());
	}

	@Test
	public void worldTwoIsLockedUntilLevelTenIsOpen() {
		w.tap(400, 225);
		w.tap(400, 220);
		assertSame(StageScreen.instance, game.getScreen());
		// Opening index 9 opens world 2.
		LevelMgr.getInstance().unlock(9);
		w.key(Keys.ESCAPE);
		assertSame(MainScreen.instance, game.getScreen());
		w.tap(400, 225);
		w.tap(400, 220);
		assertEquals("9", LevelScreen.instance.levelBtn1.getId());
		assertSame(LevelScreen.instance, game.getScreen());
		w.key(Keys.BACK);
		assertSame(MainScreen.instance, game.getScreen());
	}

	@Test
	public void rateShareAndACachedAdIconReachThePlatform() {
		w.tap(400, 305);
		w.tap(270, 450);
		w.tap(400, 225);
		// The cached icon is what makes this tap reach ad1.
		w.tap(400, 400);
		assertTrue(w.calls.containsAll(java.util.Arrays.asList("rate", "ad1", "shareTo sharefacebook")));
	}
}
