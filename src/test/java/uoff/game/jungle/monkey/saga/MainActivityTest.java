/*
 * Builds MainActivity with Robolectric and checks each platform call by what Android records: the
 * next started intent, the latest toast and alert dialog, and the Interstitial.shown counter. The
 * same class also covers the utilities: AdImageLoader's saving, HttpUtil against a local HTTP
 * server, IOUtil's asset reading and ApplicationInfoUtil's key.
 */
package uoff.game.jungle.monkey.saga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.badlogic.gdx.utils.GdxNativesLoader;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import ads.Interstitial;
import uoff.game.jungle.monkey.saga.level.LevelMgr;

/** The platform side on a phone, through the Activity that Robolectric builds, and the utilities. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;

	@Before
	public void build() {
		// Set before setup, because setup runs onCreate, and the gdx backend there would otherwise
		// try to load native libraries.
		GdxNativesLoader.disableNativesLoading = true;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Pops the next started intent and joins its action and data into one string for a single
	 * assert. If nothing was started, this throws NullPointerException.
	 */
	private String nextStarted() {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent.getAction() + " " + intent.getDataString();
	}

	@Test
	public void writtenLevelsAreReadBack() {
		// Opens level 4 and saves it, locks it again in memory only, then reads back. The saved
		// "open" wins. Level 5 was never opened and stays locked.
		LevelMgr.getInstance().unlock(4);
		activity.writeLevel();
		LevelMgr.getInstance().getLevel(4).setLock(true);
		activity.readLevel();
		assertFalse(LevelMgr.getInstance().isLock(4));
		assertTrue(LevelMgr.getInstance().isLock(5));
	}

	@Test
	public void toastRateAdsAndShareReachTheirIntents() {
		activity.makeText("stage 2 is open!!");
		assertEquals("stage 2 is open!!", ShadowToast.getTextOfLatestToast());
		activity.rate();
		assertEquals("android.intent.action.VIEW market://details?id=com.dalvovan.run.game", nextStarted());
		activity.ad2();
		assertEquals("android.intent.action.VIEW market://details?id=com.sagego.snail.bob.run", nextStarted());
		activity.rate1();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The click only posts the listener's work, so the main looper is run to start rate's
		// intent.
		ShadowLooper.idleMainLooper();
		assertEquals("android.intent.action.VIEW market://details?id=com.dalvovan.run.game", nextStarted());
		activity.shareTo("sharefacebook");
		// createChooser wraps the share intent, and the ACTION_SEND intent itself travels in
		// EXTRA_INTENT.
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.dalvovan.run.game"));
	}

	@Test
	public void adsShowOnlyWhileADUtilAllowsThem() {
		// The counter is static and shared by every test, so the checks compare against the count
		// taken here.
		int shown = Interstitial.shown;
		activity.showStartAppAd();
		assertEquals(shown + 1, Interstitial.shown);
		ADUtil.showAd = false;
		activity.showAd();
		// The flag is restored before the assert, so a failure cannot leave ads switched off for
		// later tests.
		ADUtil.showAd = true;
		assertEquals(shown + 1, Interstitial.shown);
	}

	@Test
	public void adIconsAreCachedUnderTheirNameAndKept() throws Exception {
		String path = activity.getImagePath(ADUtil.ad1);
		assertTrue(path, path.endsWith("com_sagego_panda_run"));
		File icon = new File(path);
		// Any icon left from an earlier run is removed first. The 1-byte second save then leaves
		// the 3-byte file in place, which shows an existing file is kept.
		icon.delete();
		AdImageLoader.saveImage(path, new ByteArrayInputStream(new byte[] { 1, 2, 3 }));
		AdImageLoader.saveImage(path, new ByteArrayInputStream(new byte[] { 4 }));
		assertEquals(3, Files.readAllBytes(icon.toPath()).length);
		assertTrue(AdImageLoader.fileExist(ADUtil.ad1));
	}

	@Test
	public void utilitiesReadUrlsAssetsAndTheAppKey() throws Exception {
		// Port 0 lets the system choose a free port, which is read back for base.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = "<ads>3</ads>".getBytes("UTF-8");
			// Every path other than /ads.xml answers 404 with the same body. getXMLContent must
			// then return "", as the second assert expects.
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ads.xml") ? 200 : 404, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			assertEquals("<ads>3</ads>", HttpUtil.getXMLContent(base + "/ads.xml", "UTF-8"));
			assertEquals("", HttpUtil.getXMLContent(base + "/none.xml", "UTF-8"));
		} finally {
			server.stop(0);
		}
		String font = IOUtil.getAssetsFileContent(activity, "fonts/font32.fnt");
		// The asset must be read with its lines joined by "\n" and with no "\r".
		assertTrue(font.startsWith("info face=\"Arial\"") && font.contains("\ncommon") && !font.contains("\r"));
		assertEquals("com.dalvovan.run.game_1_no", ApplicationInfoUtil.getAppKey(activity));
	}
}
