/*
 * Static helpers that end the process, strip leading zeros, read an asset file into one string and
 * collect classes under a source directory. getPackageClass maps a package path to a folder under
 * the working directory's src, and loopAll recurses through it, loading each file as a dotted
 * class name into the shared static classResult.
 */
package com.selnotro.baselib;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class Basic {

	static private ArrayList<Class<?>> classResult = null;
	
	/**
	 * @brief 结束程序
	 */
	public static void exitApp() {
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	/**
	 * @brief 去掉字符串前面的零
	 * @param str 输入的字符串
	 * @return String 切换后的字符串
	 */
	public static String cutStringPreZero(String str) {
		String out = "";
		if (str == null || str.equals("")) {
			return out;
		}
		char zero = '0';
		int i, len, j;
		j = 0;
		len = str.length();
		// i and j advance together until a non-zero char: "000123" stops at j=3, giving "123", and
		// "000" runs to the end, giving an empty string.
		for (i = 0; (i < len) && (str.charAt(j) == zero); i++, j++) {
			;
		}
		out = str.substring(j);
		return out;
	}
	
	
	public static String getAssetString(Context context, String fileName) {
		StringBuilder returnString = new StringBuilder();
		String s = "";
		if (context == null || fileName == null || fileName.equals("")) {
			return s;
		}
		
		AssetManager assets = context.getAssets();
		try {
			InputStream in = assets.open(fileName, AssetManager.ACCESS_BUFFER);
			InputStreamReader inputReader = new InputStreamReader(in);
			BufferedReader bufReader = new BufferedReader(inputReader);
			String line = "";
			// readLine drops line breaks, so lines are joined directly; after an exception, the
			// text read so far is still returned.
			while ((line = bufReader.readLine()) != null) {
				returnString.append(line);
			}
			bufReader.close();
			inputReader.close();
			in.close();
		} catch (Exception e) {
			;
		}
		
		s = returnString.toString();
		return s;
	}
	
	/**
	 * 获取当前路径下的所有类
	 * @param packagePath String e.g:/com/pelvinia/dining_master/test
	 * @return ArrayList<Class<?>>
	 */
	public static ArrayList<Class<?>> getPackageClass(String packagePath) {
		// Empties the list handed out by the previous call, since classResult is shared across
		// calls.
		if (classResult != null) {
			classResult.clear();
		}
		classResult = null;
		
		if (packagePath == null || packagePath.equals("")) {
			return classResult;
		}
		// Without a backslash after index 0, dots become slashes, e.g. "com.a.b" becomes
		// "com/a/b".
		if (packagePath.lastIndexOf("\\") <= 0) {
			packagePath = packagePath.replace('.', '/');
		}
		String path = System.getProperty("user.dir") + "\\src\\" + packagePath;
		File dir = new File(path);
		loopAll(dir, "", packagePath);
		return classResult;
	}
	
	private static void loopAll(File dir, String packagePath, String orgPackagePath) {
		if (dir == null) {
			return;
		}
		File[] childList = dir.listFiles();
		if (childList == null) {
			return;
		}
		int len = childList.length;
		for (int i=0; i<len; i++) {
			File f = childList[i];
			if (f.isDirectory()) {
				loopAll(f, packagePath+f.getName()+".", orgPackagePath);
				continue;
			}
			// E.g. orgPackagePath "com/a", packagePath "sub." and file "X.java" give
			// "com/a.sub.X.java", then "com.a.sub.X" after the slash swap and extension cut below.
			String tempPath = orgPackagePath + "."+ packagePath + f.getName();
			MyLogger.getInstance().i("=====loader class Path:=== " + tempPath);
			tempPath = tempPath.replace('/', '.');
			if (tempPath.startsWith(".")) {
				tempPath = tempPath.substring(1);
			}
			tempPath = tempPath.substring(0, tempPath.lastIndexOf("."));
			Class<?> itemClass = null;
			try {
				itemClass = Thread.currentThread().getContextClassLoader().loadClass(tempPath);
			} catch (Exception e) {
				;
			}
			// The list is created on the first file reached, so if no file is reached the result
			// stays null, while files that fail to load leave it empty.
			if (classResult == null) {
				classResult = new ArrayList<Class<?>>();
			}
			if (itemClass != null) {
				classResult.add(itemClass);
			}
		}
	}
}
