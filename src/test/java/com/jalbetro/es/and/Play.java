package com.jalbetro.es.and;

import com.jalbetro.es.and.start.GameHost;

/** The steps most jobs start from, played through the start's host as a person and the game script would. */
public final class Play {
    private Play() {
    }

    /** The app launched on a channel, splash over and the SDK's start-up work done. */
    public static GameHost started(int channel) throws Exception {
        GameHost host = new GameHost(channel).launch();
        host.step("wait 2500");
        return host;
    }

    /** Channel 1002 initialised: the phone permission granted on PermissionActivity. */
    public static GameHost initialised() throws Exception {
        GameHost host = started(1002);
        host.step("permission grant");
        host.step("wait 500");
        return host;
    }

    /** Channel 1002 signed in on the platform's login dialog. */
    public static GameHost loggedIn(String account, String password) throws Exception {
        GameHost host = initialised();
        host.step("call SDKBridge.doLogin");
        host.step("type sh_login_account " + account);
        host.step("type sh_login_password " + password);
        host.step("click button1");
        host.step("wait 1500");
        return host;
    }

    /** The game script's pay call (SDKBridge.doRealPay) for a role, then the SDK server and platform orders. */
    public static void pay(GameHost host, String money, String gameOrder) throws Exception {
        host.step("call SDKBridge.doRealPay 1 " + money + " {\"serverId\":\"7\",\"roleId\":\"r1\",\"roleName\":\"Ace\","
                + "\"serverName\":\"S7\",\"roleLevel\":\"3\",\"vipLevel\":\"0\",\"balance\":\"10\",\"unionName\":\"\",\"sRechid\":\"gas\"} " + gameOrder);
        host.step("wait 1500");
    }

    /** Whether a view with that id name is on screen (dialogs, windows added by the code, the top activity). */
    public static boolean shown(GameHost host, String idName) {
        try {
            return host.find(idName) != null;
        } catch (IllegalStateException e) {
            return false;
        }
    }
}
