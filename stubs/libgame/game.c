/* Stand-in for the game's native library libgame (the Cocos2d-x engine and the game's C++ code):
 * empty, so that Airfight's System.loadLibrary("game") loads under Robolectric. */
