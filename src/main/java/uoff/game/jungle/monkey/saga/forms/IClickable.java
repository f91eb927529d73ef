/*
 * Contract that ClickInput uses on a hit actor: an identifier plus press and release callbacks.
 */
package uoff.game.jungle.monkey.saga.forms;

public interface IClickable {
	public String getId();

	public void onTouchDown();

	public void onTouchUp();
}
