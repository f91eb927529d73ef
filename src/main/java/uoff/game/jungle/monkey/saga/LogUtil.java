/*
 * Thin wrappers over Android Log, all logging under one tag.
 */
package uoff.game.jungle.monkey.saga;

import android.graphics.Point;
import android.util.Log;

import java.util.List;

public class LogUtil {
	public static final String TAG = "joke";

	public static void error(String msg, Throwable t) {
		Log.e(TAG, msg, t);
	}

	public static void info(String msg) {
		Log.i(TAG, msg);
	}

	public static void infoList(List<Point> list) {
		// Example: points (1,2) and (3,4) log "1:2--3:4--"; a null list logs an empty message.
		String msg = "";
		if(list!=null){
		for (Point p : list) {
			msg += p.x + ":" + p.y + "--";
		}
		}
		info(msg);
	}

}
