/*
 * Tests whether a box moving by a distance a would enter the solid part of a tile on a layer named
 * "wall". Each direction method picks three probe points on the leading edge (two corners and a
 * midpoint), turns them into tile coordinates and pixel coordinates, and hands both to checkCell.
 * checkCell finds the tiles' cells and asks checkInBlack whether any probe lies in a solid
 * rectangle of that tile's id. The map and tile sizes are static state shared by all checks and
 * set by initCollision; a true result means the move is clear.
 */
package uoff.game.jungle.monkey.saga;

import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;

/**
 * Wall collision checks against a tiled map. initCollision must run first, because the tile sizes
 * start at 0 and every check divides by them.
 */
public class WormCollisionUtil {
	/**
	 * Map whose layers are searched; set by initCollision.
	 */
	private static TiledMap map;
	/**
	 * Tile size in pixels, read from the map's "tilewidth" property; used both to find tile
	 * columns and to rebuild a tile's pixel origin.
	 */
	private static int tilewidth;
	private static int tileheight;
	/**
	 * Horizontal shift added to the box x when checkDown maps it to tile columns.
	 */
	private static int offsetX = 0;

	private static boolean checkCell(int x1, int y1, int x2, int y2, int x3, int y3, int rx1, int ry1, int rx2, int ry2,
			int rx3, int ry3) {
		// Only the first visible "wall" layer with a cell at any of the three tiles decides the
		// result; any later wall layers are not examined.
		for (MapLayer mapLayer : map.getLayers()) {
			if (!mapLayer.isVisible()) {
				continue;
			}
			if (!mapLayer.getName().equals("wall")) {
				continue;
			}
			// A layer named "wall" must be a tile layer, or this cast throws.
			TiledMapTileLayer cellLayer = (TiledMapTileLayer) mapLayer;

			TiledMapTileLayer.Cell cell1 = cellLayer.getCell(x1, y1);
			TiledMapTileLayer.Cell cell2 = cellLayer.getCell(x2, y2);
			TiledMapTileLayer.Cell cell3 = cellLayer.getCell(x3, y3);

			if (cell1 == null && cell2 == null && cell3 == null) {
				continue;
			}

			// Each cell's tile is tested against all three pixel probes, so a wide tile shape can
			// catch a probe that lies beyond that cell; a null cell passes every probe.
			boolean a = checkInBlack(x1, y1, cell1, rx1, ry1) && checkInBlack(x1, y1, cell1, rx2, ry2)
					&& checkInBlack(x1, y1, cell1, rx3, ry3);
			boolean b = checkInBlack(x2, y2, cell2, rx1, ry1) && checkInBlack(x2, y2, cell2, rx2, ry2)
					&& checkInBlack(x2, y2, cell2, rx3, ry3);
			boolean c = checkInBlack(x3, y3, cell3, rx1, ry1) && checkInBlack(x3, y3, cell3, rx2, ry2)
					&& checkInBlack(x3, y3, cell3, rx3, ry3);

			return a && b && c;
		}
		// With no visible wall layer holding a cell at these tiles, the move is clear.
		return true;

	}

	public static boolean checkDown(float x, float y,float width, float height, float a) {
		
		// Probes the row at y - a under the box. Example with 40-pixel tiles, x = 30, width = 40,
		// y = 83, a = 5: tile columns 0, 1 and (0 + 1) / 2 = 0, tile row 78 / 40 = 1, pixel probes
		// (30, 78), (70, 78), (50, 78).
		int x1 = (int)(offsetX+x)/tilewidth;
		int y1 = (int)(y-a)/tileheight;
		int x2 = (int)((x-offsetX+width)/tilewidth);
		int y2 = (int)(y-a)/tileheight;
		int x3 = (x1+x2)/2;
		int y3 = y2;
		
		
		int ry1 = (int) (y - a);
		int ry2 = ry1;
		int ry3 = ry2;
		int rx1 = (int) x;
		int rx2 = (int) (x + width);
		int rx3 = (rx1 + rx2) / 2;
		
		return checkCell(x1, y1, x2, y2, x3, y3, rx1, ry1, rx2, ry2, rx3, ry3);
	}

	// Returns false when the point (p1, p2) lies inside the solid part of the tile,
	// and for tiles with an unknown id.
	public static boolean checkInBlack(int o1,int o2,TiledMapTileLayer.Cell c, int p1, int p2) {
		if (c == null) {
			return true;
		}
		
		// x0, y0 are the pixel origin of tile (o1, o2). In each id case the x0 += step turns x0
		// into the right edge of a solid rectangle. Example, id 2, 40-pixel tiles, tile (3, 1): x0
		// = 120, y0 = 40; point (130, 50) has 130 >= 125, x0 becomes 160, 130 <= 160 and 50 lies
		// in 40..80, so it returns false.
		int x0 = tilewidth * o1;
		int y0 = tileheight * o2;
		int id = c.getTile().getId();
		if (id == 2 ) {
			if(p1 >=x0+5 ) {
				x0+=40;
				if(p1<=x0 && p2>=y0+0&&p2<=y0+40) 
					return false;
			}
			
		} else if (id==5  ) {
			if(p1 >=x0+0) {
				x0+=35;
				if(p1<=x0 && p2>=y0+0&&p2<=y0+40) 
					return false;
			}

		} else if (id==13 ) {
			if(p1 >=x0+15 ) {
				x0+=40;
				if(p1<=x0 && p2>=y0+0&&p2<=y0+40) 
					return false;
			}
		}  else if (id==16  ) {
			if(p1 >=x0+0 ) {
				x0+=25;
				if(p1<=x0 && p2>=y0+0&&p2<=y0+40) 
					return false;
			}

		}  else if (id==23 ) {
			// This id has two solid rectangles: a full-height band from x offset 15 to 40, and a
			// strip across the whole width between y offsets 35 and 40.
			if(p1 >=x0+15 && p1<=x0+40 && p2>=y0+0&&p2<=y0+40) 
				return false;
			if(p1>=x0+0 ) {
				x0+=40;
				if(p1<=x0 && p2>=y0+35&&p2<=y0+40) 
					return false;
			}
		}  else if (id==26) { 
			if(p1 >=x0+0 ) {
				x0+=25;
				if(p1<=x0 && p2>=y0+34&&p2<=y0+40) 
					return false;
			}

		}  else if (id==27  ) {
			if(p1 >=x0+15 ) {
				x0+=40;
				if(p1<=x0 && p2>=y0+34&&p2<=y0+40) 
					return false;
			}
		}  else if (id==30  ) {
			if(p1 >=x0+0) {
				x0+=40;
				if(p1<=x0 && p2>=y0+20&&p2<=y0+40) 
					return false;
			}
		}  else if (id==38  ) {
			if(p1 >=x0+0) {
				x0+=40;
				if(p1<=x0 && p2>=y0+34&&p2<=y0+40) 
					return false;
			}
		} else if (id==49  ) {
			if(p1 >=x0+0) {
				x0+=40;
				if(p1<=x0 && p2>=y0+34&&p2<=y0+40) 
					return false;
			}
		} else if (id==50  ) {
			// Like id 23 but with the full-height band at x offsets 0 to 15.
			if(p1 >=x0+0 && p1<=x0+15 && p2>=y0+0&&p2<=y0+40) 
				return false;
			if(p1>=x0+0) {
				x0+=40;
				if(p1<=x0 && p2>=y0+35&&p2<=y0+40) 
					return false;
			}
		} else {
			return false;
		}
		return true;

	}

	public static boolean checkLeft(float x, float y,float width, float height, float a) {
		// Probes the column at x - a, at the box's top edge y + height, at its bottom edge y, and
		// at the row and pixel midway between them.
		int x1 = (int)(x-a)/tilewidth;
		int y1 = (int)((y+height)/tileheight);
		int x2 = (int)(x-a)/tilewidth;
		int y2 = (int)y/tileheight;
		int x3 = x1;
		int y3 = (y1+y2)/2;
		
		int rx1 = (int) (x - a);
		int ry1 = (int) (y + height);
		int ry2 = (int) y;
		int ry3 = (ry1 + ry2) / 2;
		int rx2 = rx1;
		int rx3 = rx1;
		
		return checkCell(x1, y1, x2, y2, x3, y3, rx1, ry1, rx2, ry2, rx3, ry3);
	}

	/**
	 * When both flags are set, left wins; when neither is set the move counts as blocked.
	 */
	public static boolean checkMoveable(boolean left, boolean right,float x, float y,float width, float height, float a) {
		
		if (left) {
			return checkLeft(x,y,width,height,a);
		} else if (right) {
			return checkRight(x,y,width,height,a);
		}
		return false;
	}

	public static boolean checkRight(float x, float y,float width, float height, float a) {
		// Same probes as checkLeft, but in the column just past the right edge, at x + width + a.
		int x1 = (int)((x+width+a)/tilewidth);
		int y1 = (int)((y+height)/tileheight);
		int x2 = (int)((x+width+a)/tilewidth);
		int y2 = (int)y/tileheight;
		int x3 = x1;
		int y3 = (y1+y2)/2;
		
		int rx1 = (int) (x + width + a);
		int ry1 = (int) (y + height);
		int ry2 = (int) y;
		int ry3 = (ry1 + ry2) / 2;
		int rx2 = rx1;
		int rx3 = rx1;
		
		return checkCell(x1, y1, x2, y2, x3, y3, rx1, ry1, rx2, ry2, rx3, ry3);
	}

	public static void initCollision(TiledMap map, int mapWidthInPixels) {
		WormCollisionUtil.map = map;
		MapProperties properties = map.getProperties();
		// The properties must hold Integer values; a missing one fails when it is unboxed.
		tilewidth = (Integer) properties.get("tilewidth");
		tileheight = (Integer) properties.get("tileheight");

	}

}
