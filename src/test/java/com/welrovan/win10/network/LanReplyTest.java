package com.welrovan.win10.network;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LanReplyTest {

    /** A peer's ReplyServer gives its name and current shared paths; once gone, the answer is an IOException text. */
    @Test
    public void peerAnswersNameAndSharedPathsThenIOExceptionWhenGone() throws Exception {
        ReplyServer server = new ReplyServer(null, "/sdcard/a.txt,");
        // The paths set here replace the ones given to the constructor, as the expected answer
        // shows: it lists both files, not only a.txt.
        server.setPaths("/sdcard/a.txt,/sdcard/Download/b.jpg,");
        List<String> ips = Arrays.asList("127.0.0.1");
        List<String> answers = new SocketResponseTask(ips, null).doInBackground();
        server.onDestroy();
        // Gives the destroyed server's socket time to close before the second query is sent.
        Thread.sleep(200);
        List<String> afterwards = new SocketResponseTask(ips, null).doInBackground();

        assertEquals(Arrays.asList(Build.MODEL + ",/sdcard/a.txt,/sdcard/Download/b.jpg,"), answers);
        assertTrue(afterwards.get(0), afterwards.get(0).contains("IOException"));
    }
}
