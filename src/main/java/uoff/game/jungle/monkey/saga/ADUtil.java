package uoff.game.jungle.monkey.saga;

import android.app.Activity;

/**
 * The ad package names below are read as fields by callers; showAd starts true and adClick and
 * loadConifg do nothing.
 */
public class ADUtil {
	private static String appKey = "";
	public static boolean showAd = true;

	public static void adClick(Activity activity, String packageName) {
	}
	public static void loadConifg(Activity activity) {
		
	}
	public static String ad1 = "com.sagego.panda.run";
	public static String ad2 = "com.sagego.snail.bob.run";
	public static String ad3 = "com.sagego.games.fruitslinesaga";
}
