/*
 * The start: `mvn test -Dtest=GameStart [-Dchannel=1000|1001|1002] [-Dscript=file]` launches the app under
 * Robolectric and plays the game script (default start/default.script). See README.md for the script format.
 */
package com.jalbetro.es.and.start;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class GameStart {
    @Test
    public void start() throws Exception {
        GameHost host = new GameHost(Integer.parseInt(System.getProperty("channel", "1002")));
        host.launch();
        host.play(System.getProperty("script", "start/default.script"));
    }
}
