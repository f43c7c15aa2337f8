/*
 * Converts between objects and JSON with Gson, and keeps that JSON in the app's private
 * SharedPreferences file, which is named after the package. A single object is stored under its
 * class's simple name. A list is stored under that name plus "s", the key shared by getObjectList,
 * saveList, saveObjectToList, removeObjectFromList and removeAllList. A LineNumber annotation on
 * the element class caps a list's length, and entries are matched by the first public field marked
 * Id, with the newest entry kept first. Most parse and conversion errors become null or empty
 * results instead of exceptions.
 */
package com.selnotro.utillib;

import android.content.Context;
import android.content.SharedPreferences;

import com.selnotro.anotation.Id;
import com.selnotro.anotation.LineNumber;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class DataHelper {

	/**
	 * Returns null for the empty string, for a null class and for JSON that Gson cannot parse.
	 */
	public static <T> T parserObjectFromJson(String json, Class<T> classOfT) {
		T bean = null;
		if (!"".equals(json) && classOfT != null) {
			GsonBuilder gsonb = new GsonBuilder();
			Gson gson = gsonb.create();
			try {
				bean = gson.fromJson(json, classOfT);
			} catch (Exception e) {
			}
		}
		return bean;
	}
	
	/**
	 * Gives "" rather than null for a null entity or a failed conversion.
	 */
	public static <T> String parserObjectToJson(T entity) {
		String result = "";
		if(entity != null){
			GsonBuilder gsonb = new GsonBuilder();
			Gson gson = gsonb.create();
			try {
				result = gson.toJson(entity);
			} catch (Exception e) {
			}
		}
		return result;
	}

	/**
	 * typeOfT must describe the whole list, for example a TypeToken of ArrayList<String> as in
	 * getArrayListForName.
	 */
	public static <T> ArrayList<T> parserListFromJson(String json, Type typeOfT) {
		ArrayList<T> beans = null;
		if (!"".equals(json) && typeOfT != null) {
			GsonBuilder gsonb = new GsonBuilder();
			Gson gson = gsonb.create();
			try {
				beans = gson.fromJson(json, typeOfT);
			} catch (Exception e) {
			}
		}
		return beans;
	}
	
	public static ArrayList<String> getArrayListForName(Context mContext, String name) {
		ArrayList<String> results = null;
		if(mContext != null && name != null){
			String packaggeName = mContext.getPackageName();
			SharedPreferences share = mContext.getSharedPreferences(packaggeName,
					Context.MODE_PRIVATE);
			// A missing key reads as "", which parserListFromJson answers with null, so callers
			// get null rather than an empty list when nothing was saved.
			String json = share.getString(name, "");
			Type listType = new TypeToken<ArrayList<String>>(){}.getType();
			System.out.println("===================json " + json);
			results = DataHelper.parserListFromJson(json, listType);
		}
		return results;
	}

	/**
	 * Only builds the string; unlike saveListForName it stores nothing.
	 */
	public static <T> String parserListToJson(ArrayList<T> list, Type typeOfT) {
		String result = "";
		if(list != null && typeOfT != null){
			GsonBuilder gsonb = new GsonBuilder();
			Gson gson = gsonb.create();
			try {
				result = gson.toJson(list, typeOfT);
			} catch (Exception e) {
			}
		}
		return result;
	}

	public static <T> void saveObject(Context context, T bean) {
		if (context != null && bean != null) {
			String packaggeName = context.getPackageName();
			SharedPreferences share = context.getSharedPreferences(packaggeName,
					Context.MODE_PRIVATE);
			GsonBuilder gsonb = new GsonBuilder();
			Gson gson = gsonb.create();
			String json = gson.toJson(bean);
			// getObjectJson reads this key back. Classes with the same simple name in different
			// packages share one entry.
			String className = bean.getClass().getSimpleName();
			SharedPreferences.Editor editor = share.edit();
			editor.putString(className, json);
			editor.commit();
		}
	}

	public static <T> T getObject(Context context, Class<T> classOfT) {
		T user = null;
		if (context != null && classOfT != null) {
			// When nothing was saved the JSON is "", and parserObjectFromJson turns that into
			// null.
			String json = getObjectJson(context, classOfT);
			user = parserObjectFromJson(json, classOfT);
		}
		return user;
	}

	public static <T> String getObjectJson(Context context, Class<T> classOfT) {
		String json = "";
		if (context != null && classOfT != null) {
			String packaggeName = context.getPackageName();
			SharedPreferences share = context.getSharedPreferences(packaggeName,
					Context.MODE_PRIVATE);
			String name = classOfT.getSimpleName();
			json = share.getString(name, "");

		}
		return json;
	}

	public static <T> void saveList(Context context, ArrayList<T> beans) {
		if (context != null && beans != null && beans.size() > 0) {
			// The first element's class sets both the cap and the key, so for class User the key
			// is "Users".
			Class clazz = beans.get(0).getClass();
			if(clazz.isAnnotationPresent(LineNumber.class)) {
				LineNumber line = (LineNumber) clazz.getAnnotation(LineNumber.class);
				int len = line.line();
				// This trims the caller's own list: with line() = 3 and five items, indexes 4 and
				// then 3 are removed, leaving the first three.
				while(beans.size() > len) {
					beans.remove(beans.size() - 1);
				}
			}
			
			String packaggeName = context.getPackageName();
			SharedPreferences share = context.getSharedPreferences(packaggeName,
					Context.MODE_PRIVATE);
			GsonBuilder gsonb = new GsonBuilder();
			Gson gson = gsonb.create();
			String json = gson.toJson(beans);
			String className = clazz.getSimpleName() +"s";
			SharedPreferences.Editor editor = share.edit();
			editor.putString(className, json);
			editor.commit();
		}
	}
	
	public static <T> void removeAllList(Context context, Class<T> classOfT) {
		if (context != null) {
			String packaggeName = context.getPackageName();
			SharedPreferences share = context.getSharedPreferences(packaggeName,
					Context.MODE_PRIVATE);
			GsonBuilder gsonb = new GsonBuilder();
			Gson gson = gsonb.create();
			String json = "";
			// A null classOfT throws here, because only context is checked. The entry is set to ""
			// rather than removed, and getObjectList then yields null.
			String className = classOfT.getSimpleName() +"s";
			SharedPreferences.Editor editor = share.edit();
			editor.putString(className, json);
			editor.commit();
		}
	}


 
	/**
	 * Unlike saveList, the key is the caller's name with no "s" suffix and no LineNumber cap. An
	 * empty list is ignored, which leaves any old value in place.
	 */
	public static <T> void saveListForName(Context context, ArrayList<T> beans,
			String name) {
		if (context != null && beans != null && beans.size() > 0) {
			String packaggeName = context.getPackageName();
			SharedPreferences share = context.getSharedPreferences(packaggeName,
					Context.MODE_PRIVATE);
			GsonBuilder gsonb = new GsonBuilder();
			Gson gson = gsonb.create();
			String json = gson.toJson(beans);
			SharedPreferences.Editor editor = share.edit();
			editor.putString(name, json);
			editor.commit();
		}
	}

	public static <T> boolean saveObjectToList(Context context, T bean,
			Type type) {
		if (context != null && bean != null) {
			Class clazz = bean.getClass();
			// With no annotation the cap is Integer.MAX_VALUE, so the trimming loop below never
			// runs.
			int lineNumber = Integer.MAX_VALUE;
			if(clazz.isAnnotationPresent(LineNumber.class)) {
				LineNumber line = (LineNumber) clazz.getAnnotation(LineNumber.class);
				lineNumber = line.line();
			}
			// type must describe the stored list, for example ArrayList of the bean's class.
			ArrayList<T> beans = getObjectList(context, clazz, type);
			if (beans == null) {
				beans = new ArrayList<T>();
			}
			try {
				String idName = "";
				String idValue = "";
				// getFields lists only public fields, inherited ones included, so an Id on a
				// non-public field is never found.
				Field[] fs = clazz.getFields();
				for (Field field : fs) {
					if (field.isAnnotationPresent(Id.class)) {
						idName = field.getName();
						// A null id value throws here, so the method returns false and nothing is
						// saved.
						idValue = field.get(bean).toString();
						break;
					}
				}
				// With no Id field or an empty id, the bean is simply put first, and stored
				// entries with the same content remain.
				if(!idName.equals("") && !idValue.equals("")) {
					ArrayList<T> tmp = new ArrayList<T>();
					int len = beans.size();
					for (int i = 0; i < len; i++) {
						T t = beans.get(i);
						if(t != null) {
							// If a stored element lacks the field, getField throws, and the whole
							// save stops with false.
							Field f = t.getClass().getField(idName);
							if(f != null) {
								Object obj = f.get(t);
								String _str = (obj != null ? obj.toString() : "");
								if(idValue.equals(_str)) {
									tmp.add(t);
								}
							}
						}
					}
					// Matches are collected first and removed afterwards, so the indexed loop
					// above is not disturbed.
					for(T t : tmp) {
						beans.remove(t);
					}	
				}
			} catch (Exception e) {
				return false;
			}
			// Example: stored [A(id 1), B(id 2)] with cap 2. Saving B'(id 2) gives [B', A]; saving
			// C(id 3) next gives [C, B', A], which is trimmed to [C, B'].
			beans.add(0, bean);
			while(beans.size() > lineNumber) {
				beans.remove(beans.size() - 1);
			}
			String packaggeName = context.getPackageName();
			SharedPreferences share = context.getSharedPreferences(packaggeName,Context.MODE_PRIVATE);
			GsonBuilder gsonb = new GsonBuilder();
			Gson gson = gsonb.create();
			String json = gson.toJson(beans);
			String className = clazz.getSimpleName() +"s";
			SharedPreferences.Editor editor = share.edit();
			editor.putString(className, json);
			editor.commit();
		}
		// Also returns true when context or bean is null, although nothing is written.
		return true;
	}
	
	public static <T> boolean removeObjectFromList(Context context, T bean,
			Type type) {
		if (context != null && bean != null) {
			Class clazz = bean.getClass();
			ArrayList<T> beans = getObjectList(context, clazz, type);
			// With nothing stored there is nothing to remove, so it returns false without writing.
			if (beans == null || beans.size() == 0) {
				return false;
			}
			try {
				String idName = "";
				String idValue = "";
				Field[] fs = clazz.getFields();
				for (Field field : fs) {
					if (field.isAnnotationPresent(Id.class)) {
						idName = field.getName();
						idValue = field.get(bean).toString();
						break;
					}
				}
				if (!idName.equals("") && !idValue.equals("")) {
					T tmp = null;
					int len = beans.size();
					for (int i = 0; i < len; i++) {
						T t = beans.get(i);
						if (t != null) {
							Field f = t.getClass().getField(idName);
							if (f != null) {
								Object obj = f.get(t);
								String _str = (obj != null ? obj.toString()
										: "");
								if (idValue.equals(_str)) {
									// Only the first match is removed, whereas saveObjectToList
									// removes every match.
									tmp = t;
									break;
								}
							}
						}
					}
					if (tmp != null) {
						beans.remove(tmp);
					}
				}
			} catch (Exception e) {
				return false;
			}
			// The list is rewritten and true returned even when no element matched.
			String packaggeName = context.getPackageName();
			SharedPreferences share = context.getSharedPreferences(packaggeName,Context.MODE_PRIVATE);
			GsonBuilder gsonb = new GsonBuilder();
			Gson gson = gsonb.create();
			String json = gson.toJson(beans);
			String className = clazz.getSimpleName() +"s";
			SharedPreferences.Editor editor = share.edit();
			editor.putString(className, json);
			editor.commit();
		}
		return true;
	}

	public static <T> ArrayList<T> getObjectList(Context context,
			Class<T> classOfT, Type type) {
		ArrayList<T> beans = null;
		if (context != null && classOfT != null) {
			String packaggeName = context.getPackageName();
			SharedPreferences share = context.getSharedPreferences(packaggeName,
					Context.MODE_PRIVATE);
			// The key matches the one the list writers above use. A missing key or unparsable JSON
			// leaves beans null.
			String name = classOfT.getSimpleName() + "s";
			String json = share.getString(name, "");
			GsonBuilder gsonb = new GsonBuilder();
			Gson gson = gsonb.create();
			try {
				beans = gson.fromJson(json, type);
			} catch (Exception e) {
			}
		}
		return beans;
	}
}
