/*
 * Mutable record of one level's number, star count, best score and locked flag, with plain getters
 * and setters. LevelMgr creates one per slot, numbered from zero.
 */
package uoff.game.jungle.monkey.saga.level;

public class Level {
	private int level;
	private int star;
	private int bestScore;
	private boolean lock;

	public Level(int level, int star, int bestScore, boolean lock) {
		this.level = level;
		this.star = star;
		this.bestScore = bestScore;
		this.lock = lock;
	}

	public int getBestScore() {
		return bestScore;
	}

	public int getLevel() {
		return level;
	}

	public int getStar() {
		return star;
	}

	public boolean isLock() {
		return lock;
	}

	public void setBestScore(int bestScore) {
		this.bestScore = bestScore;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setLock(boolean lock) {
		this.lock = lock;
	}

	public void setStar(int star) {
		this.star = star;
	}
}
