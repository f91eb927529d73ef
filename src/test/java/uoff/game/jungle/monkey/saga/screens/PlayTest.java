/*
 * Starts the game without a window through Windowless, then opens a GameScreen for a level index
 * and takes its stage. Play is driven by calling render frame by frame. Windowless reports 1/60 s
 * per frame, so 60 frames make one second. The stage's private score, health, worm list, warning
 * text and level are read by reflection. Platform effects are checked through the IAction calls
 * that Windowless records and through the dialogs' static instances.
 */
package uoff.game.jungle.monkey.saga.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

import uoff.game.jungle.monkey.saga.MainGame;
import uoff.game.jungle.monkey.saga.Windowless;
import uoff.game.jungle.monkey.saga.actors.AllPassDialog;
import uoff.game.jungle.monkey.saga.actors.FailDialog;
import uoff.game.jungle.monkey.saga.actors.SuccDialog;
import uoff.game.jungle.monkey.saga.actors.WormActor;
import uoff.game.jungle.monkey.saga.level.LevelMgr;

/**
 * Levels played frame by frame, with taps and the Up key, as the game runs them. Index 18 is a
 * map made for these tests: a worm under the drop, a coin, a worm ahead and the map's end falling
 * away, with an object layer before its wall layer.
 */
public class PlayTest {
	private Windowless w;
	private MainGame game;
	private GameStage stage;
	/**
	 * Counts frames since the first tap of level.
	 */
	private int rendered;

	@Before
	public void start() throws Exception {
		w = new Windowless();
		game = w.start();
	}

	private void level(int index) {
		game.setScreen(new GameScreen(index));
		stage = GameScreen.instance.stage;
		// The first tap drops the hero in. It renders a frame of its own, which the reset below
		// does not count.
		w.tap(400, 240);
		rendered = 0;
	}

	private Object field(String name) throws Exception {
		Field f = GameStage.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(stage);
	}

	/** Renders up to the given frame, counted from the first tap. */
	private void to(int frame) {
		// Renders only forward. If rendered is already at or past frame, nothing happens.
		for (; rendered < frame; rendered++) {
			game.render();
		}
	}

	/** Jumps with the Up key at each given frame, then plays on a little. */
	private void play(int... jumps) {
		for (int jump : jumps) {
			to(jump);
			w.key(Keys.UP);
			// w.key renders a frame itself, so the count moves with it. For play(109): frames
			// 0..108 render, the key renders frame 109, rendered becomes 110, and then to(120)
			// runs.
			rendered++;
		}
		to(rendered + 10);
	}

	@Test
	public void everyShippedMapLoadsAndHoldsTheHero() {
		for (int index = 0; index < 18; index++) {
			level(index);
			to(60);
			// After one second the hero must stand at or above y 80 and must not be falling.
			assertTrue("level " + (index + 1), stage.heroPlayer.getY() >= 80 && !stage.heroPlayer.isDown());
		}
	}

	@Test
	public void theFirstTapDropsTheHeroInAndHeJumpsTwiceAtMost() {
		level(0);
		assertFalse(stage.showTips);
		assertSame(stage, stage.heroPlayer.getStage());
		to(60);
		w.key(Keys.UP);
		assertTrue(stage.heroPlayer.isUp());
		w.tap(400, 240);
		w.tap(400, 240);
		// Up and two taps are three jump tries, but only two count.
		assertEquals(2, stage.heroPlayer.jumps);
	}

	@Test
	public void aWallHoldsTheHeroWhoIsWarnedAfter2sAndLosesALifeAfter10s() throws Exception {
		level(0);
		to(300);
		// 12 * 40 - 40 = 440. The hero is stopped short of that x.
		assertTrue(stage.heroPlayer.getX() < 12 * 40 - 40);
		assertTrue(((Actor) field("warningText")).isVisible());
		// Frame 300 is 5 s in: past the 2 s warning, and the hero still has his 3 lives.
		assertEquals(3, field("health"));
		// Frame 800 is past 10 s, so a life is lost and the warning is hidden again.
		to(800);
		assertEquals(2, field("health"));
		assertFalse(((Actor) field("warningText")).isVisible());
	}

	@Test
	public void aWormJustAheadThatTheHeroDoesNotTouchCostsNoLife() throws Exception {
		level(0);
		to(60);
		WormActor worm = new WormActor(0);
		// The worm's left side sits 5 px inside the hero's right side (+8 - 13). The boxes
		// overlap, yet health must stay 3 a frame later.
		worm.setPosition(stage.heroPlayer.getX() + stage.heroPlayer.getWidth() + 8 - 13, stage.heroPlayer.getY());
		((List<WormActor>) field("wormList")).add(worm);
		to(61);
		assertEquals(3, field("health"));
	}

	@Test
	public void wormsAndCoinsScoreAWormsTouchOrAFallCostsALifeAndTheFailDialogRetries() throws Exception {
		// Index 18 is the test map described above. Each check below follows one event, in frame
		// order.
		level(18);
		to(40);
		assertEquals("landed on a worm", 100, field("score"));
		assertEquals(1, ((List<?>) field("wormList")).size());
		to(70);
		assertEquals("a coin", 200, field("score"));
		to(100);
		assertEquals("walked into a worm", 2, field("health"));
		to(180);
		assertEquals("fell off the map", 1, field("health"));
		// The fall also sets the score back to 0.
		assertEquals("and started again", 0, field("score"));
		to(230);
		assertTrue(FailDialog.instance.isVisible());
		// The tap at 700,100 retries, and the lives are full again.
		w.tap(700, 100);
		assertFalse(FailDialog.instance.isVisible());
		assertEquals(3, field("health"));
	}

	@Test
	public void theMapsEndShowsSuccessAndATapLoadsTheNextLevelOpenAndSaved() throws Exception {
		level(0);
		// These Up frames are tied to level 1's map. The run must reach the map's end for
		// SuccDialog to show.
		play(109, 218, 313, 485);
		assertTrue(SuccDialog.instance.isVisible());
		assertTrue(w.calls.containsAll(java.util.Arrays.asList("showStartAppAd", "rate1")));
		w.tap(400, 430);
		// These taps on the dialog reach the platform as share and ad1 calls, and the dialog stays
		// open.
		w.tap(286, 250);
		assertTrue(SuccDialog.instance.isVisible());
		assertTrue(w.calls.containsAll(java.util.Arrays.asList("shareTo sharefacebook", "ad1")));
		// The next level is still locked while the dialog shows. It opens only on going on.
		assertTrue(LevelMgr.getInstance().isLock(1));
		// Counts taken before going on. Equal counts afterwards show that the old map's textures
		// and meshes were released as the new map loaded.
		int textures = Texture.getNumManagedTextures();
		String meshes = Mesh.getManagedStatus();
		w.tap(700, 100);
		assertEquals("the old map's tiles released", textures, Texture.getNumManagedTextures());
		assertEquals("and its renderer's batch", meshes, Mesh.getManagedStatus());
		assertFalse(SuccDialog.instance.isVisible());
		// Index 1, the second level.
		assertEquals(1, field("level"));
		assertFalse(LevelMgr.getInstance().isLock(1));
		assertTrue(w.calls.contains("writeLevel"));
	}

	@Test
	public void afterLevel9TheAllPassDialogLeadsToAnOpenWorld2() throws Exception {
		// Index 8 is level 9, the last before world 2, whose first button has id "9".
		level(8);
		play(93, 203, 246, 317, 424, 477, 597);
		assertTrue(AllPassDialog.instance.isVisible());
		assertFalse(LevelMgr.getInstance().isLock(9));
		assertTrue(w.calls.containsAll(java.util.Arrays.asList("makeText stage 2 is open!!", "writeLevel")));
		w.tap(700, 100);
		assertTrue(game.getScreen() instanceof StageScreen);
		w.tap(400, 220);
		// World 2 is now open, so its level select shows level index 9 first.
		assertEquals("9", LevelScreen.instance.levelBtn1.getId());
	}
}
