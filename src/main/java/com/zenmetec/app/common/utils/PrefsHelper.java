/*
 * Wraps one SharedPreferences file, opened in private mode under PREFS_NAME, behind an enum-held
 * singleton. init must run before any get or put, because prefs stays null until then. Later init
 * calls keep the first file. put picks the editor method from the boxed type of the value and uses
 * apply where the platform has it.
 */
package com.zenmetec.app.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class PrefsHelper {
	
	/**
	 * Public and not final, so a new value only takes effect if it is set before init.
	 */
	public static String PREFS_NAME = "common_share";  

    private SharedPreferences prefs;
    
    public static void init(Context context) {
        if (InstanceHolder.SINGLETON.instance.prefs == null) {
            InstanceHolder.SINGLETON.instance.prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
        }
    }
    
    public static PrefsHelper getInstance() {
        return InstanceHolder.SINGLETON.instance;
    }
    
	public void put(String key, Object object) {
        SharedPreferences.Editor editor = prefs.edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        }
         // apply exists from API 9; older versions fall back to the synchronous commit.
         if (Build.VERSION.SDK_INT < 9) {
                editor.commit();
            } else {
                editor.apply();
            }
    }
    

	public void remove2(final String key) { 
	    try { 
	        // Unlike put, removal always commits synchronously on the calling thread.
	        prefs.edit().remove(key).commit();
			
	    } catch (Exception e) { 
	        e.printStackTrace(); 
	    } 
	} 
    
    
    public int getInt(String key, int defaultObject) {
        return prefs.getInt(key, defaultObject);
    }
    
    
    public boolean getBoolean(String key, boolean defaultObject) {
        return prefs.getBoolean(key, defaultObject);
    }
    
    
    /**
     * The boxed default is unboxed, so a null default throws NullPointerException.
     */
    public long getLong(String key, Long defaultObject) {
        return prefs.getLong(key, defaultObject);
    }
    
    
    public Float getFloat(String key, Float defaultObject) {
        return prefs.getFloat(key, defaultObject);
    }
    
    
    public String getString(String key, String defaultObject) {
        return prefs.getString(key, defaultObject);
    }
    
    
    /**
     * The enum constant is created once when the enum is first used, so every caller gets the same
     * PrefsHelper.
     */
    enum InstanceHolder {
        SINGLETON;

        PrefsHelper instance = new PrefsHelper();
    }
}
