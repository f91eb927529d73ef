/*
 * Runs MainGame on Android and carries out its platform calls. Toasts, the rating dialog and
 * interstitials are posted with runOnUiThread, so the game may call them from any thread. Store
 * pages open through ADUtil.adClick. The level locks are saved to SharedPreferences and read back
 * from them, and ad icons are fetched into AdImageLoader's cache only when their file is absent.
 */
package uoff.game.jungle.monkey.saga;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import ads.Interstitial;
import uoff.game.jungle.monkey.saga.level.Level;
import uoff.game.jungle.monkey.saga.level.LevelMgr;

/**
 * The phone's launcher: runs MainGame and is its platform side. Which levels are open is kept in
 * the preferences named "level", one lockN flag per level.
 */
public class MainActivity extends AndroidApplication implements IAction {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Done before initialize, so AdImageLoader already has the activity when the game's create
		// reaches readLevel and initAd.
		AdImageLoader.initContext(this);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useGL20 = false;
		initialize(new MainGame(this), config);
	}

	public void makeText(final String text) {
		// Android shows a Toast only from the UI thread, so the call is posted there.
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(MainActivity.this, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void rate() {
		ADUtil.adClick(this, getPackageName());
	}

	public void rate1() {
		runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(MainActivity.this).setMessage("Do you like the game? Rate it!")
						.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// The positive button goes on to rate. "Later" has a null
								// listener, so it only closes the dialog.
								rate();
							}
						}).setNegativeButton("Later", null).show();
			}
		});
	}

	public void showAd() {
		// The flag is read on the calling thread. When it is false, nothing is posted and no
		// interstitial shows.
		if (ADUtil.showAd) {
			runOnUiThread(new Runnable() {
				public void run() {
					Interstitial.show(MainActivity.this);
				}
			});
		}
	}

	public void shareTo(String msg) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
		// The chooser lets the user pick the app that receives the plain-text link.
		startActivity(Intent.createChooser(intent, "Share"));
	}

	public void writeLevel() {
		SharedPreferences.Editor edit = getSharedPreferences("level", MODE_PRIVATE).edit();
		for (Level level : LevelMgr.getInstance().getLevels()) {
			// Each level is stored under "lock" plus its number, so level 4 becomes key "lock4".
			edit.putBoolean("lock" + level.getLevel(), level.isLock());
		}
		// commit writes the values before returning, so a readLevel that follows sees them.
		edit.commit();
	}

	public void readLevel() {
		SharedPreferences prefs = getSharedPreferences("level", MODE_PRIVATE);
		for (Level level : LevelMgr.getInstance().getLevels()) {
			// The default is the level's current flag. A level never written, as on a first run,
			// keeps its in-memory lock.
			level.setLock(prefs.getBoolean("lock" + level.getLevel(), level.isLock()));
		}
	}

	public void showStartAppAd() {
		showAd();
	}

	public void ad1() {
		ADUtil.adClick(this, ADUtil.ad1);
	}

	public String ad1Name() {
		return ADUtil.ad1;
	}

	public void ad2() {
		ADUtil.adClick(this, ADUtil.ad2);
	}

	public String ad2Name() {
		return ADUtil.ad2;
	}

	public void ad3() {
		ADUtil.adClick(this, ADUtil.ad3);
	}

	public String ad3Name() {
		return ADUtil.ad3;
	}

	public String getImagePath(String packageName) {
		return AdImageLoader.getImagePath(packageName);
	}

	public void initAd() {
		SharedPreferences prefs = getSharedPreferences("ad", MODE_PRIVATE);
		// Only icons whose file is missing are loaded, so icons already cached are not fetched
		// again.
		for (String ad : new String[] { ADUtil.ad1, ADUtil.ad2, ADUtil.ad3 }) {
			if (!AdImageLoader.fileExist(ad)) {
				AdImageLoader.loadImage(ad, prefs, ad, 1);
			}
		}
	}
}
