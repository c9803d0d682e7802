// Stand-in for the Cocos2d-x engine's Lua bridge: the game's Lua side is not here, so a call to a
// Lua global function is only logged.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
	public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		Log.i("Cocos2dxLuaJavaBridge", luaFunctionName + "(" + value + ")");
		// Always 0 here, while Cocos2d-x returns the Lua function's own result.
		return 0;
	}
}
