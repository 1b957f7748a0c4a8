package com.jalbetro.es.and;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenlaria.plane.sdkmgr.Utils;
import com.jalbetro.es.and.start.GameHost;
import com.jalbetro.es.and.start.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.io.FileOutputStream;

import standin.FileServer;

@RunWith(GameRunner.class)
public class ApkExistTest {
    @Test
    public void aCompleteApkGoesStraightToInstall() throws Exception {
        GameHost host = Play.initialised();
        FileOutputStream apk = new FileOutputStream(new File(Utils.getDownloadPath(), "game.apk"));
        for (int i = 0; i < 5000; i++) {
            apk.write(FileServer.byteAt(i));
        }
        apk.close();
        host.step("call Airfight.doDownloadNewVersion http://download.game.example/5000/game.apk");
        host.step("wait 1000");
        String out = host.output();
        assertTrue(out, out.contains("[intent] Intent { act=android.intent.action.VIEW dat=file:///... typ=application/vnd.android.package-archive"));
        assertFalse(out, out.contains("Range bytes="));
        assertFalse(out, out.contains("DownloadActivity"));
    }
}
