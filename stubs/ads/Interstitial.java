package ads;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the interstitial ad service, which is not to be had here: show() displays nothing
 * and only notes that a full-screen ad would show now.
 */
public class Interstitial {
	public static int shown = 0;

	public static void show(Activity activity) {
		shown++;
		Log.i("Interstitial", "an interstitial ad would show over " + activity.getLocalClassName());
	}
}
