/*
 * Builds an identifying string from the app's package name, its version code and the UMENG_CHANNEL
 * meta-data value in the manifest.
 */
package uoff.game.jungle.monkey.saga;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class ApplicationInfoUtil {
	public static String getAPPChannel(Context context){
		String result = "no";
		
		try {
			ApplicationInfo appInfo = context
					.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			
			result =  appInfo.metaData.getString("UMENG_CHANNEL");
			
		} catch (PackageManager.NameNotFoundException e) {
			
		}catch(NullPointerException e){
			
		}finally{
			// A missing package, an absent meta-data bundle (caught as NullPointerException) or a
			// missing key all leave the channel as "no".
			if(result==null) result = "no";
		}
		return result;
	}

	public static String getAppKey(Context context) {
		String result = "";
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					0);

			// Example: package com.x, version code 12 and no channel give "com.x_12_no"; if any
			// lookup fails, the result stays "".
			result = info.packageName + "_" + info.versionCode + "_" + getAPPChannel(context);

		} catch (PackageManager.NameNotFoundException e) {
		} catch (NullPointerException e) {
			
		}
		return result;
	}
}
