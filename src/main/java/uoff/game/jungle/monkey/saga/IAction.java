/*
 * Callbacks that the shared game code invokes on its host for messages, rating, sharing, level
 * saving and ad display.
 */
package uoff.game.jungle.monkey.saga;

public interface IAction {
	void makeText(String text);
	void rate();
	
	//提示评分
	void rate1();
	void showAd();
	void shareTo(String msg);
	void writeLevel();
	void readLevel();
	void showStartAppAd();
	void ad1();
	String ad1Name();
	void ad2();
	String ad2Name();
	void ad3();
	String ad3Name();
	String getImagePath(String packageName);
	void initAd();
}
