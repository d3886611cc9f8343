/*
 * Wraps the activity's private preferences; initialize must run before any get or set, as pref is
 * null until then, and setIntValue writes synchronously through commit.
 */
package com.evvalio.common;

import android.content.Context;
import android.content.SharedPreferences;

import org.cocos2d.nodes.CCDirector;

/**
 * Saved settings, kept in the activity's preferences.
 */
public class SharedPref {
	static SharedPreferences pref;
	
	public static void initialize(){
		pref = CCDirector.sharedDirector().getActivity().getPreferences(Context.MODE_PRIVATE);
	}
	
	public static int getIntValue(String key, int defaultValue){
		return pref.getInt(key, defaultValue);
	}
	
	public static void setIntValue(String key, int value){
		pref.edit().putInt(key, value).commit();
	}
}
