/*
 * Builds the app's folders on external storage, creating any that are missing, and gives the APK
 * file path for an AndroidApp. get returns a new instance each time, and it holds no state.
 */
package com.norvira.apps.sdk.mananger;

import android.os.Environment;

import com.norvira.apps.sdk.api.response.model.AndroidApp;

import java.io.File;
import java.io.IOException;

public class FileManager {
	
	private FileManager(){
	}
	
	public static FileManager get(){
		return new FileManager();
	}
	
	private void createDirectory(File file){
		if(!file.exists()){
			//noinspection ResultOfMethodCallIgnored
			file.mkdirs();
		}
	}
	
	public File getExternalDirectory(){
		File dir = new File(Environment.getExternalStorageDirectory(), "com.example.apps");
		this.createDirectory(dir);
		return dir;
	}
	
	public File getAndroidAppsDirectory(){
		File dir = new File(getExternalDirectory(), "Android Apps");
		createDirectory(dir);
		return dir;
	}
	
	public File getAndroidAppFile(AndroidApp androidApp){
		File dir = getAndroidAppsDirectory();
		File file = new File(dir, String.format("%s.apk", androidApp.getName()));
		// Canonical paths resolve names such as "../x", so an app name that leads out of the
		// folder is rejected with IllegalArgumentException.
		if(!isInsideDirectory(dir, file)){
			throw new IllegalArgumentException("Invalid android app name: " + androidApp.getName());
		}
		// If creating the file fails, the error is only printed and the path is still returned.
		if(!file.exists()){
			try{
				//noinspection ResultOfMethodCallIgnored
				file.createNewFile();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return file;
	}
	
	private boolean isInsideDirectory(File dir, File file){
		try{
			// The trailing separator stops a sibling folder whose name begins the same, such as
			// "Android Apps2", from passing the prefix check.
			String dirPath = dir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(dirPath);
		}catch(IOException e){
			return false;
		}
	}
	
}
