/*
 * Lazily created holder of eighteen levels indexed 0 to 17, all locked with no stars or score
 * except level 0. The static array is filled by the constructor and getLevels returns it directly,
 * so callers share it and may change it.
 */
package uoff.game.jungle.monkey.saga.level;

public class LevelMgr {
	private static LevelMgr instance = null;
	private static Level[] levels = new Level[18];

	private LevelMgr() {
		for (int i = 0; i < levels.length; i++) {
			levels[i] = new Level(i, 0, 0, true);
		}
		levels[0].setLock(false);
	}

	public static LevelMgr getInstance() {
		if (instance == null) {
			instance = new LevelMgr();
		}
		return instance;
	}

	/**
	 * Indices outside 0 to 17 throw ArrayIndexOutOfBoundsException.
	 */
	public Level getLevel(int index) {
		return levels[index];
	}

	public Level[] getLevels() {
		return levels;
	}

	public boolean isLock(int index) {
		return levels[index].isLock();
	}

	public void unlock(int index) {
		// Indices above 17 are ignored.
		if (index <= 17) {
			levels[index].setLock(false);
		}
	}
}
