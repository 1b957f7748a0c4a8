// Stand-in for the JC overseas SDK's com.jc.overseasdk.entry.JCSdkLoginInfo (login parameters; the game passes none).
package com.jc.overseasdk.entry;

public class JCSdkLoginInfo {
}
