/*
 * Fetches a URL's body as text decoded with the given charset name, and returns "" when the
 * request fails.
 */
package uoff.game.jungle.monkey.saga;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {
	public static String getXMLContent(String url, String htmlCode) {

		String content = "";
		HttpURLConnection conn = null;

		// Connect and read each time out after 10 seconds, and every exception is swallowed.
		try {

			// 定义即将访问的链接
			URL mURL = new URL(url);

			// HttpURLConnection:到达URL地址
			conn = (HttpURLConnection) mURL.openConnection();
			// 连接超时
			conn.setConnectTimeout(10000);
			// 读取超时
			conn.setReadTimeout(10000);

			// 获得返回码
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				// 得到输入流
				BufferedInputStream bis = new BufferedInputStream(
						conn.getInputStream());
				// Reads up to 100 KB per call and appends each decoded chunk; an exception partway
				// through returns what was collected so far, and any response other than 200
				// returns "".
				byte[] bt = new byte[102400];
				int length = 0;
				while (length != -1) {
					length = bis.read(bt);
					if (0 < length) {

						content += new String(bt, 0, length, htmlCode);
					}
				}
			}
		} catch (Exception e) {
		} finally {
			// Closes the connection and its stream, whether the read ended or failed.
			if (conn != null)
				conn.disconnect();
		}
		return content;
	}
}
