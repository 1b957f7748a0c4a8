// Stand-in for the Cocos2d-x engine's org.cocos2dx.lib.Cocos2dxLuaJavaBridge (Java -> Lua calls):
// prints each call so a run shows what the game script received.
package org.cocos2dx.lib;

public class Cocos2dxLuaJavaBridge {

	public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		System.out.println("[Lua] " + luaFunctionName + "(" + value + ")");
		return 0;
	}
}
