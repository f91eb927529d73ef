/*
 * Downloads ad icon images on a background thread and saves them under external storage when it is
 * mounted, or under the app's files directory otherwise. Each file name and the download URL both
 * come from the name passed in, with its dots turned to underscores. initContext must run first,
 * because every path method reads the stored Context. After a download saves without error,
 * loadImage stores the given version in SharedPreferences under the given key, so callers can
 * compare it with a newer version later.
 */
package uoff.game.jungle.monkey.saga;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.badlogic.gdx.graphics.Texture;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class AdImageLoader {
	private static Context mContext;
	public static boolean fileExist(String packageName) {
		File f = new File(getImagePath(packageName));
		return f.exists();
	}

	public static String getCacheImgPath() {
		return Environment.getExternalStorageDirectory().getPath() + "/"
				+ mContext.getPackageName() + "/" + "images" + "/";
	}

	public static String getDataImgPath() {
		return mContext.getFilesDir().getPath();
	}

	public static String getImageName(String url) {
		// Example: "com.a.game" becomes "com_a_game", which is used both as the file name and in
		// the download URL.
		return url.replace(".", "_");
	}

	public static String getImagePath(String url) {

		return isSDcardExist() ? getCacheImgPath().concat(getImageName(url))
				: getDataImgPath().concat(getImageName(url));
	}

	public static void initContext(Context c) {
		mContext = c;
	}

	public static boolean isSDcardExist() {

		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	public static Texture loadImage(final String strURL,
			final SharedPreferences prefs, final String ad, final int ver) {
		// The old file is deleted first because saveImage skips files that already exist, so
		// without this step a newer icon would never replace the old one.
		final String savePath = getImagePath(strURL);
		final File imgFile = new File(savePath);
		if (imgFile.exists()) {
			imgFile.delete();
		}
		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					URL url = new URL("http://ads.example/adicons/"
							+ getImageName(strURL) + ".png"); // 获得图像的URL
					URLConnection conn = url.openConnection();
					conn.connect();
					InputStream inputStream = conn.getInputStream();
					try {
						saveImage(savePath, inputStream);
					} finally {
						inputStream.close();
					}
					// The version is written only after saveImage returns normally, so a failed
					// download leaves the previously stored version in place.
					SharedPreferences.Editor edit = prefs.edit();
					edit.putInt(ad, ver);
					System.out.println(ad+" "+ver);
					edit.commit();
				} catch (MalformedURLException e) {
					// MalformedURLException is caught before the general IOException branch and
					// deletes nothing; any other I/O failure removes a partly written file.
					System.out.println("down fail " + savePath);
				} catch (IOException e) {
					imgFile.delete();
					System.out.println("down fail " + savePath);
				}
			}
		});
		t.start();
		// The image reaches the disk later on the worker thread, and this method always returns
		// null, so callers get no Texture from it.
		return null;
	}

	public static byte[] readStream(InputStream inputStream) throws Exception {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		// Copies the stream in 1024-byte chunks until read returns -1, so the whole image is held
		// in memory before it is written.
		while ((len = inputStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		outStream.close();

		return outStream.toByteArray();
	}

	public static void saveImage(String savePath, InputStream inputStream)
			throws IOException {
		File imgFile = new File(savePath);
		if (!imgFile.exists()) {
			File dir = imgFile.getParentFile();
			if (!dir.exists())
				dir.mkdirs();
			imgFile.createNewFile();
			FileOutputStream fos = new FileOutputStream(savePath);
			try {
				byte[] data = readStream(inputStream);
				fos.write(data);
				fos.flush();
				fos.close();
				System.out.println("save okay " + savePath);
			} catch (Exception e) {
				// A read or write failure closes and deletes the half-written file, and is passed on
				// so that the caller keeps the old version.
				fos.close();
				imgFile.delete();
				System.out.println("save fail " + savePath);
				throw new IOException(e);
			}
		}
	}
}
