/*
 * Builds a small map in memory with one 40-px "wall" layer of 10 columns and 12 rows, and puts
 * three shaped tiles in it. It loads this map into CollisionUtil and WormCollisionUtil and checks
 * where heroes and worms are stopped. It also checks coin hits against a hero-sized box and the
 * point where the goal is reached, then resets LevelMgr's singleton to test the starting locks.
 */
package uoff.game.jungle.monkey.saga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.tiles.StaticTiledMapTile;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;

import uoff.game.jungle.monkey.saga.actors.CoinActor;
import uoff.game.jungle.monkey.saga.level.LevelMgr;

/** The collision, pick-up, goal and lock rules that play rests on, on a map built here. */
public class RulesTest {
	private TiledMap map = new TiledMap();
	/**
	 * 10 columns of 40 px make the map 400 px wide, so a box whose right side passes x 400 is off
	 * the map.
	 */
	private TiledMapTileLayer wall = new TiledMapTileLayer(10, 12, 40, 40);

	private void put(int col, int row, int id) {
		// No image is needed, because the collision code reads only the tile's id.
		StaticTiledMapTile tile = new StaticTiledMapTile((TextureRegion) null);
		tile.setId(id);
		TiledMapTileLayer.Cell cell = new TiledMapTileLayer.Cell();
		cell.setTile(tile);
		wall.setCell(col, row, cell);
	}

	@Before
	public void map() {
		wall.setName("wall");
		map.getLayers().add(wall);
		map.getProperties().put("tilewidth", 40);
		map.getProperties().put("tileheight", 40);
		put(2, 1, 1); // a plain solid block, x 80..120, y 40..80
		put(5, 1, 29); // a ledge: only its top 6 px (y 74..80) hold
		put(7, 1, 2); // solid from 5 px into the tile on: x 285..320
		CollisionUtil.initCollision(map, 400);
		WormCollisionUtil.initCollision(map, 0);
	}

	@Test
	public void heroIsHeldBySolidTilesAndTheShapedPartsOfOthers() {
		// A true result means the move is free. A 40-wide box at x 80, y 81 stepping down 2
		// reaches 79 and enters the block's 40..80. At y 200, that step is open.
		assertFalse(CollisionUtil.checkDown(80, 81, 40, 50, 2));
		assertTrue(CollisionUtil.checkDown(80, 200, 40, 50, 2));
		assertFalse(CollisionUtil.checkDown(200, 81, 40, 50, 2));
		// At y 64 the box is below the ledge's holding strip, 74..80, so it can move.
		assertTrue(CollisionUtil.checkDown(200, 64, 40, 50, 2));
		// The right side at 37 + 40 = 77, plus 3, reaches 80, the block's left side, at a height
		// within 40..80.
		assertFalse(CollisionUtil.checkRight(37, 50, 40, 20, 3));
		assertTrue(CollisionUtil.checkMoveable(false, true, 37, 90, 40, 20, 3));
		assertFalse(CollisionUtil.checkMoveable(false, false, 37, 90, 40, 20, 3));
		assertTrue("past the map's edge is open", CollisionUtil.checkRight(380, 50, 40, 20, 3));
	}

	@Test
	public void wormsTurnAtTheSolidPartOfATile() {
		// Stepping left by 2 from 121 reaches 119, inside the block's 80..120 at y 45. At y 100
		// the worm is above the block.
		assertFalse(WormCollisionUtil.checkLeft(121, 45, 20, 20, 2));
		assertTrue(WormCollisionUtil.checkLeft(121, 100, 20, 20, 2));
		assertTrue(WormCollisionUtil.checkRight(240, 45, 40, 20, 2)); // x 282 is left of id 2's part
		// 250 + 40 + 2 = 292 passes 285, where id 2's solid part starts.
		assertFalse(WormCollisionUtil.checkRight(250, 45, 40, 20, 2));
		assertFalse(WormCollisionUtil.checkDown(200, 81, 80, 40, 2)); // id 29 is solid to worms
		// x 400 lies past the map, where nothing stops a worm.
		assertTrue(WormCollisionUtil.checkDown(400, 81, 80, 40, 2));
	}

	@Test
	public void coinsAreHitByTheBoxAndTheGoalIsTheMapEnd() throws Exception {
		// gdx and the game are started without a window before any actor is made.
		new Windowless().start();
		CoinActor coin = new CoinActor();
		ArrayList<CoinActor> coins = new ArrayList<CoinActor>();
		// With an empty list there is nothing to hit, and the result is null.
		assertNull(CollisionUtil.hitCoins(0, 0, 40, 50, coins));
		coins.add(coin);
		coin.setPosition(200, 80);
		// The 40x50 box at 170,100 reaches the coin at 200,80. Moved left to 100, it does not.
		assertEquals(coin, CollisionUtil.hitCoins(170, 100, 40, 50, coins));
		assertNull(CollisionUtil.hitCoins(100, 100, 40, 50, coins));
		assertFalse(CollisionUtil.hitSucc(374, 80, 40, 50));
		// The goal is reached between x 374 and 375 for a 40-wide box.
		assertTrue(CollisionUtil.hitSucc(375, 80, 40, 50));
	}

	@Test
	public void onlyTheFirstLevelStartsOpenAndUnlockingIgnoresIndicesPast17() throws Exception {
		Field instance = LevelMgr.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// Clears the singleton, so getInstance builds fresh levels unaffected by earlier tests.
		instance.set(null, null);
		LevelMgr levels = LevelMgr.getInstance();
		assertFalse(levels.isLock(0));
		assertTrue(levels.isLock(1));
		assertTrue(levels.isLock(17));
		levels.unlock(9);
		assertFalse(levels.isLock(9));
		assertTrue(levels.isLock(8));
		// Index 18 is past the last level, and unlocking it must not throw.
		levels.unlock(18);
	}
}
