/*
 * Reads a text asset as UTF-8 and strips carriage returns, so "\r\n" line endings become "\n".
 */
package uoff.game.jungle.monkey.saga;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class IOUtil {
	public static String getAssetsFileContent(Context context, String fileName) {
		InputStream file = null;
		String result = "";

		try {

			file = context.getAssets().open(fileName);
			byte[] buffer = new byte[8192];
			int byteread = 0;
			// After a read failure the text decoded so far is returned; if the asset could not be
			// opened, the result is "".
			while ((byteread = file.read(buffer)) > 0) {
				result += new String(buffer, 0, byteread, "UTF-8");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (file != null)
					file.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result.replace("\r", "");
	}
}
