/*
 * Passes SDK replies to the game's Lua side. initJni keeps the activity that onCallFunctionToDo
 * later uses to run the named Lua global function with one string on the GL thread, so initJni
 * must be called first. mapToJson turns alternating keys and values into a JSON string.
 */
package com.belnetia;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏与Java的桥接：SDK回调交给Lua全局函数
 */
public class belnetia {
	private static Cocos2dxActivity mActivity = null;

	public static void initJni(Cocos2dxActivity activity) {
		mActivity = activity;
	}

	/**
	 * SDK replies arrive on the UI thread; the Lua function runs on the GL thread.
	 */
	public static void onCallFunctionToDo(final String name, final String value) {
		mActivity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(name, value);
			}
		});
	}

	/**
	 * @param keyValues alternating key and value
	 */
	public static String mapToJson(String[] keyValues) throws JSONException {
		JSONObject json = new JSONObject();
		// An odd last key has no value and is dropped, and a repeated key keeps its last value:
		// {a,1,a,2,b} gives {"a":"2"}.
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			json.put(keyValues[i], keyValues[i + 1]);
		}
		return json.toString();
	}
}
