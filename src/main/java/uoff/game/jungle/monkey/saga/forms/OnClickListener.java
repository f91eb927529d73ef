/*
 * Callback that a GameButton calls on release, passing the button itself.
 */
package uoff.game.jungle.monkey.saga.forms;

public interface OnClickListener {
	public void onClick(IClickable clickable);
}
