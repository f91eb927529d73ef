package uoff.game.jungle.monkey.saga;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * The ad package names below are read as fields by callers; showAd starts true, adClick opens a
 * package's store page and loadConfig does nothing.
 */
public class ADUtil {
	private static String appKey = "";
	public static boolean showAd = true;

	public static void adClick(Activity activity, String packageName) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	}
	public static void loadConfig(Activity activity) {
		
	}
	public static String ad1 = "com.sagego.panda.run";
	public static String ad2 = "com.sagego.snail.bob.run";
	public static String ad3 = "com.sagego.games.fruitslinesaga";
}
