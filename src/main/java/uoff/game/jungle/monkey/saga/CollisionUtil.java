/*
 * Answers tile-map collision questions for a moving rectangle: whether it may move by a speed up,
 * down, left or right, which coin it touches, and whether it has reached the map's right end. Each
 * direction method turns the rectangle's leading edge into three tile cells and three pixel
 * points, and checkCell tests every point against each cell's blocking shape through checkInBlack.
 * A true result from a move check means the move is free.
 */
package uoff.game.jungle.monkey.saga;

import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer.Cell;

import java.util.ArrayList;

import uoff.game.jungle.monkey.saga.actors.CoinActor;

/**
 * initCollision must be called with a map before any check, since tilewidth and map stay unset
 * until then.
 */
public class CollisionUtil {
	private static int tilewidth;
	private static int tileheight;
	private static int mapWidthInPixels;
	private static TiledMap map;
	private static int horizontalInset = 15;
	private static int verticalInset = 15;

	/**
	 * Only the first visible layer named "wall" that has a tile in any of the three cells decides
	 * the result, and later layers are not examined. If no such layer has a tile there, the move
	 * counts as free. A wall layer that is not a TiledMapTileLayer fails at the cast.
	 */
	private static boolean checkCell(int l, int t, int r, int b, int c_l,
			int c_t, int l1, int t1, int r1, int b1, int c_l1, int c_t1) {
		for (MapLayer layer : map.getLayers()) {
			if (!layer.isVisible())
				continue;
			if (!layer.getName().equals("wall"))
				continue;
			TiledMapTileLayer t_layer = (TiledMapTileLayer) layer;

			Cell l_cell = t_layer.getCell(l, t);
			Cell r_cell = t_layer.getCell(r, b);
			Cell c_cell = t_layer.getCell(c_l, c_t);

			if (l_cell == null && r_cell == null && c_cell == null)
				continue;

			// Each flag is true only when all three pixel points lie outside that cell's blocking
			// area, so a single blocked point in any cell blocks the move.
			boolean l_flag = checkInBlack(l, t, l_cell, l1, t1)
					&& checkInBlack(l, t, l_cell, r1, b1)
					&& checkInBlack(l, t, l_cell, c_l1, c_t1);
			boolean r_flag = checkInBlack(r, b, r_cell, l1, t1)
					&& checkInBlack(r, b, r_cell, r1, b1)
					&& checkInBlack(r, b, r_cell, c_l1, c_t1);
			boolean c_flag = checkInBlack(c_l, c_t, c_cell, l1, t1)
					&& checkInBlack(c_l, c_t, c_cell, r1, b1)
					&& checkInBlack(c_l, c_t, c_cell, c_l1, c_t1);

			return l_flag && r_flag && c_flag;
		}

		return true;
	}

	public static boolean checkDown(float x, float y, float w, float h,
			float speed) {
		// Columns come from the left and right edges pulled in by horizontalInset. Example: x=100,
		// w=50, tile width 40 gives l=115/40=2 and r=135/40=3. The cast comes before the division,
		// so this is integer division.
		int l = (int) (x + horizontalInset) / tilewidth;
		int t = (int) (y - speed) / tileheight;

		int r = (int) ((x - horizontalInset + w) / tilewidth);
		int b = (int) (y - speed) / tileheight;

		int c_l = (l + r) / 2;
		int c_t = t;

		// Unlike the columns, the pixel points span the full width from x to x+w.
		int l1 = (int) x;
		int t1 = (int) (y - speed);

		int r1 = (int) (x + w);
		int b1 = (int) (y - speed);

		int c_l1 = (l1 + r1) / 2;
		int c_t1 = t1;

		return checkCell(l, t, r, b, c_l, c_t, l1, t1, r1, b1, c_l1, c_t1);
	}

	/**
	 * Returns true when point (x, y) is outside the blocking area of the tile in cell (l, t), and
	 * also when the cell is empty. Each tile id's blocking rectangles are fixed pixel offsets from
	 * the cell origin (l*tilewidth, t*tileheight) and do not scale with the tile size. Example:
	 * cell (2,1) with 40-pixel tiles has origin (80,40); for id 29, point (100,76) lies in x
	 * 80..120 and y 74..80, so it is blocked.
	 */
	public static boolean checkInBlack(int l, int t, Cell l_cell, int x, int y) {
		if (l_cell == null)
			return true;
		int begin_x = l * tilewidth;
		int begin_y = t * tileheight;

		int c_id = l_cell.getTile().getId();

		if (c_id == 30) {
			if (x >= begin_x + 0 && x <= begin_x + 0 + 15 && y >= begin_y + 0
					&& y <= begin_y + 0 + 40) {
				return false;
			} else if (x >= begin_x + 0 && x <= begin_x + 0 + 40 && y >= begin_y
					+ 35 && y <= begin_y + 35 + 5) {
				return false;
			} else {
				return true;
			}
		} else if (c_id == 13) {
			if (x >= begin_x + 15 && x <= begin_x + 15 + 25 && y >= begin_y + 0
					&& y <= begin_y + 0 + 40) {
				return false;
			} else if (x >= begin_x + 0 && x <= begin_x + 0 + 40 && y >= begin_y
					+ 35 && y <= begin_y + 35 + 5) {
				return false;
			} else {
				return true;
			}
		} else if (c_id == 29) {
			if (x >= begin_x + 0 && x <= begin_x + 0 + 40 && y >= begin_y + 34
					&& y <= begin_y + 34 + 6) {
				return false;
			} else {
				return true;
			}
		} else if (c_id == 23) {
			if (x >= begin_x + 0 && x <= begin_x + 0 + 40 && y >= begin_y + 34
					&& y <= begin_y + 34 + 6) {
				return false;
			} else {
				return true;
			}
		} else if (c_id == 17) {
			if (x >= begin_x + 15 && x <= begin_x + 15 + 25 && y >= begin_y + 34
					&& y <= begin_y + 34 + 6) {
				return false;
			} else {
				return true;
			}
		} else if (c_id == 16 || c_id == 17) {
			if (x >= begin_x + 0 && x <= begin_x + 0 + 25 && y >= begin_y + 34
					&& y <= begin_y + 34 + 6) {
				return false;
			} else {
				return true;
			}
		} else if (c_id == 11) {
			if (x >= begin_x + 0 && x <= begin_x + 0 + 25 && y >= begin_y + 0
					&& y <= begin_y + 0 + 40) {
				return false;
			} else {
				return true;
			}
		} else if (c_id == 8) {
			if (x >= begin_x + 15 && x <= begin_x + 15 + 25 && y >= begin_y + 0
					&& y <= begin_y + 0 + 40) {
				return false;
			} else {
				return true;
			}
		} else if (c_id == 5) {
			if (x >= begin_x + 0 && x <= begin_x + 0 + 35 && y >= begin_y + 0
					&& y <= begin_y + 0 + 40) {
				return false;
			} else {
				return true;
			}
		} else if (c_id == 2) {
			if (x >= begin_x + 5 && x <= begin_x + 5 + 35 && y >= begin_y + 0
					&& y <= begin_y + 0 + 40) {
				return false;
			} else {
				return true;
			}
		}
		// any other tile id counts as solid
		return false;
	}

	public static boolean checkLeft(float x, float y, float w, float h,
			float speed) {
		// A leftward move probes the single column at x-speed, so l and r are the same; the rows
		// run from the top edge y+h down to y, with a middle row between them. Example: x=85,
		// speed=5, y=40, h=60, 40-pixel tiles give column 2, rows 2 and 1, and middle row 1.
		int l = (int) (x - speed) / tilewidth;
		int t = (int) ((y + h) / tileheight);

		int r = (int) (x - speed) / tilewidth;
		int b = (int) y / tileheight;

		int c_l = l;
		int c_t = (t + b) / 2;

		int l1 = (int) (x - speed);
		int t1 = (int) (y + h);

		int r1 = (int) (x - speed);
		int b1 = (int) y;

		int c_l1 = l1;
		int c_t1 = (t1 + b1) / 2;

		return checkCell(l, t, r, b, c_l, c_t, l1, t1, r1, b1, c_l1, c_t1);
	}

	public static boolean checkMoveable(boolean left, boolean right, float x,
			float y, float w, float h, float speed) {

		// Left wins when both flags are set; with neither set the result is false.
		if (left) {
			return checkLeft(x, y, w, h, speed);
		} else if (right) {
			return checkRight(x, y, w, h, speed);
		}
		return false;
	}

	public static boolean checkRight(float x, float y, float w, float h,
			float speed) {
		// Probes the column just past the right edge after the move, at x+w+speed.
		int l = (int) ((x + w + speed) / tilewidth);
		int t = (int) ((y + h) / tileheight);

		int r = (int) ((x + w + speed) / tilewidth);
		int b = (int) y / tileheight;

		int c_l = l;
		int c_t = (t + b) / 2;

		int l1 = (int) (x + w + speed);
		int t1 = (int) (y + h);

		int r1 = (int) (x + w + speed);
		int b1 = (int) y;

		int c_l1 = l1;
		int c_t1 = (t1 + b1) / 2;

		return checkCell(l, t, r, b, c_l, c_t, l1, t1, r1, b1, c_l1, c_t1);
	}

	public static boolean checkUp(float x, float y, float w, float h,
			float speed) {
		// Upward checks use the row at the top edge after the move, y+h+speed, with the same inset
		// columns as checkDown.
		int l = (int) (x + horizontalInset) / tilewidth;
		int t = (int) ((y + h + speed) / tileheight);

		int r = (int) ((x - horizontalInset + w) / tilewidth);
		int b = (int) ((y + h + speed) / tileheight);

		int c_l = (l + r) / 2;
		int c_t = b;

		int l1 = (int) x;
		int t1 = (int) (y + h + speed);

		int r1 = (int) (x + w);
		int b1 = (int) (y + h + speed);

		int c_l1 = (l1 + r1) / 2;
		int c_t1 = b1;

		return checkCell(l, t, r, b, c_l, c_t, l1, t1, r1, b1, c_l1, c_t1);
	}

	/**
	 * The bounds are inclusive, so a point lying exactly on a coin's edge counts as a hit.
	 */
	private static boolean hitCoin(float x, float y, CoinActor coin) {
		return x >= coin.getX() && x <= coin.getX() + coin.getWidth()
				&& y >= coin.getY() && y <= coin.getY() + coin.getHeight();
	}

	public static CoinActor hitCoins(float x, float y, float w, float h,
			ArrayList<CoinActor> coins) {
		// Checks eight points on the rectangle's border (its corners and edge midpoints) against
		// each coin in list order and returns the first coin touched; points inside the rectangle
		// are not tested. Example: rectangle (0,0,40,40) and a 10 by 10 coin at (15,35): the
		// top-centre point (20,40) hits it.
		if (coins == null || coins.size() == 0)
			return null;

		for (int i = 0; i < coins.size(); i++) {
			CoinActor coin = coins.get(i);
			boolean left_bottom = hitCoin(x, y, coin);
			boolean left_center = hitCoin(x, y + h / 2, coin);
			boolean left_top = hitCoin(x, y + h, coin);
			boolean top_center = hitCoin(x + w / 2, y + h, coin);
			boolean right_top = hitCoin(x + w, y + h, coin);
			boolean right_center = hitCoin(x + w, y + h / 2, coin);
			boolean right_bottom = hitCoin(x + w, y, coin);
			boolean bottom_center = hitCoin(x + w / 2, y, coin);
			if (left_bottom || left_center || left_top || top_center
					|| right_top || right_center || right_bottom
					|| bottom_center) {

				return coin;
			}

		}
		return null;
	}

	public static boolean hitSucc(float x, float y, float w, float h) {
		// Example: map width 3200, x=3170, w=50 gives 3170+50-15=3205, which is at least 3200, so
		// the end counts as reached.
		return x + w - horizontalInset >= mapWidthInPixels;
	}

	public static void initCollision(TiledMap map, int mapWidthInPixels) {
		CollisionUtil.map = map;

		MapProperties properties = map.getProperties();
		// Both properties must hold Integer values: a missing key fails on unboxing, and a zero
		// size makes the later divisions throw.
		tilewidth = (Integer) properties.get("tilewidth");
		tileheight = (Integer) properties.get("tileheight");
		CollisionUtil.mapWidthInPixels = mapWidthInPixels;
	}
}
