package com.jalbetro.es.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import com.fenlaria.airfight.Airfight;
import com.fenlaria.plane.sdkmgr.SDKMgr;
import com.fenlaria.plane.sdkmgr.Utils;
import com.jalbetro.es.and.start.GameHost;
import com.jalbetro.es.and.start.GameRunner;
import com.solvefen.download.WMProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import standin.FileServer;

@RunWith(GameRunner.class)
public class ForceUpdateTest {
    @Test
    public void interruptedDownloadResumesFromItsNotificationThroughTheTmpFileAndInstalls() throws Exception {
        GameHost host = Play.initialised();
        Airfight game = (Airfight) SDKMgr.getContext();
        FileServer.breakAt = 1000000;
        host.step("call Airfight.doDownloadNewVersion http://download.game.example/3000000/game.apk");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.findViewById(game.getResourceId("wm_dialog_progress_bar", "id")) instanceof WMProgressBar);
        TextView size = (TextView) dialog.findViewById(game.getResourceId("wm_dialog_progress_size", "id"));
        assertTrue(size.getText().toString(), size.getText().toString().startsWith("文件大小:"));
        host.step("wait 2000");
        File dir = new File(Utils.getDownloadPath());
        assertEquals(1000000, new File(dir, "game.apk.tmp").length());
        assertFalse(dialog.isShowing());

        NotificationManager nm = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification interrupted = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("redownload", shadowOf(interrupted.contentIntent).getSavedIntent().getStringExtra(Airfight.EXTRA_MODE));
        FileServer.breakAt = -1;
        interrupted.contentIntent.send();
        host.step("wait 3000");
        String out = host.output();
        assertTrue(out, out.contains("[FileServer] GET /3000000/game.apk Range bytes=1000000- -> 206"));
        assertTrue(out, out.matches("(?s).*DownloadActivity shown.*DownloadActivity shown.*\\[intent\\] Intent \\{ act=android.intent.action.VIEW .*"));
        assertFalse(new File(dir, "game.apk.tmp").exists());
        InputStream in = new BufferedInputStream(new FileInputStream(new File(dir, "game.apk")));
        for (int i = 0; i < 3000000; i++) {
            assertEquals("byte " + i, FileServer.byteAt(i), (byte) in.read());
        }
        assertEquals(-1, in.read());
        in.close();

        // a server without range support answers the resumed request 200 with the whole file: it replaces the tmp
        FileOutputStream tmp = new FileOutputStream(new File(dir, "whole.apk.tmp"));
        tmp.write(new byte[1000]);
        tmp.close();
        FileServer.ignoreRange = true;
        host.step("call Airfight.doDownloadNewVersion http://download.game.example/5000/whole.apk");
        host.step("wait 1500");
        assertEquals(5000, new File(dir, "whole.apk").length());
        // a served name with parent-directory parts is saved inside the download folder
        FileServer.name = "../named.apk";
        host.step("call Airfight.doDownloadNewVersion http://download.game.example/5000/");
        host.step("wait 1500");
        assertFalse(new File(dir.getParentFile(), "named.apk").exists());
        assertEquals(5000, new File(dir, "named.apk").length());
    }
}
