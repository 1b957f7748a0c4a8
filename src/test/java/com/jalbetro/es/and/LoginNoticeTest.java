package com.jalbetro.es.and;

import static org.junit.Assert.assertTrue;

import com.jalbetro.es.and.start.GameHost;
import com.jalbetro.es.and.start.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.SdkApiServer;

@RunWith(GameRunner.class)
public class LoginNoticeTest {
    @Test
    public void configNoticeShowsAfterLoginAndItsActionOpensTheNoticePage() throws Exception {
        SdkApiServer.notice = "Double gas weekend!";
        GameHost host = Play.loggedIn("fay", "pw1");
        assertTrue(host.output(), host.output().contains("[dialog] com.draritro.overseasdk.dialog.ContentDialog | Close | Notice | Double gas weekend! | Details"));
        host.step("click kkk_notice_action");
        String out = host.output();
        assertTrue(out, out.contains("[activity] com.draritro.overseasdk.activity.WebviewPageActivity shown"));
        assertTrue(out, host.top().getIntent().getStringExtra("url").startsWith("http://h5.gamesite.example/notice/"));
    }
}
