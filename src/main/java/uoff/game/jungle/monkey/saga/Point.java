package uoff.game.jungle.monkey.saga;

/**
 * A tile position in columns and rows.
 */
public class Point {
	/**
	 * The fields are public and mutable, so a shared Point can change under everyone holding it.
	 */
	public int x;
	public int y;

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
