/*
 * Drives the explorer fragment of MainActivity through its Network tree. It starts and stops the
 * FTP server and talks to it with FtpClient, and it scans a one-address LAN range that reaches
 * this machine's reply server so it can browse, refresh, upload and download. setUp seeds external
 * storage with Docs and share.txt before opening This PC. Robolectric only records service starts,
 * so runStartedService builds each service, and tearDown destroys them and waits for
 * FtpServerService.running to reach 0.
 */
package com.welrovan.win10.services;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrovan.win10.R;
import com.welrovan.win10.activity.FileExplorerFragment;
import com.welrovan.win10.activity.MainActivity;
import com.welrovan.win10.model.FileItem;
import com.welrovan.win10.model.FtpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.LocalSettings;

import static com.welrovan.win10.activity.FileExplorerJobsTest.click;
import static com.welrovan.win10.activity.FileExplorerJobsTest.idle;
import static com.welrovan.win10.activity.FileExplorerJobsTest.layout;
import static com.welrovan.win10.activity.FileExplorerJobsTest.longPress;
import static com.welrovan.win10.activity.FileExplorerJobsTest.ok;
import static com.welrovan.win10.activity.FileExplorerJobsTest.open;
import static com.welrovan.win10.activity.FileExplorerJobsTest.openFromDesktop;
import static com.welrovan.win10.activity.FileExplorerJobsTest.tap;
import static com.welrovan.win10.activity.FileExplorerJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The explorer's Network screen: the FTP server on this machine, and LAN sharing found by a scan of 127.0.0.1 only. */
@RunWith(RobolectricTestRunner.class)
public class FtpServerJobsTest {
    private Application app;
    private File root;
    private MainActivity main;
    private FileExplorerFragment f;
    /**
     * Every service built by runStartedService is kept here so that tearDown can destroy any that
     * a test did not stop itself.
     */
    private final List<ServiceController<FtpServerService>> services = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LocalSettings.pointAtThisMachine(app);
        shadowOf(app).grantPermissions(MainActivity.STORAGE_PERMISSION);
        // With ip_custom set and the same start and end address, the LAN scan probes only
        // 127.0.0.1.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("ip_custom", true)
                .putString("ip_start", "127.0.0.1").putString("ip_end", "127.0.0.1").commit();
        root = Environment.getExternalStorageDirectory();
        new File(root, "Docs").mkdirs();
        Files.write(new File(root, "share.txt").toPath(), "hello".getBytes());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(2);
        f = openFromDesktop(main, "This PC");
    }

    @After
    public void tearDown() throws Exception {
        // httpServer is a static field, so it outlives the fragment; destroying it and setting it
        // to null keeps the next test from meeting the old server.
        FileExplorerFragment.httpServer.onDestroy();
        FileExplorerFragment.httpServer = null;
        for (ServiceController<FtpServerService> service : services) service.destroy();
        // running is a static counter, so waiting for 0 makes sure no server from this test is
        // still counted when the next test starts.
        waitFor(() -> FtpServerService.running.get() == 0);
    }

    @Test
    public void ftpServerStartedOnTheNetworkScreenServesTheStartFolderUntilStopped() throws Exception {
        network(1);
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.ll_ftp_server).getVisibility());
        // The first click starts the server and shows its link. The service start is only
        // recorded, so runStartedService must run before a client can connect.
        click(f, R.id.btn_start_server);
        String link = ((TextView) f.getView().findViewById(R.id.tv_ftp_server_link)).getText().toString();
        assertTrue(link, link.matches("ftp://[0-9.]+:9997"));
        runStartedService();
        FtpClient client = new FtpClient();
        assertTrue(client.ftpConnect("127.0.0.1", 9997));
        assertEquals(root.getPath(), client.ftpGetCurrentWorkingDirectory());
        // getContentList answers entries in the form type:name, so the seeded file and folder must
        // both appear.
        assertTrue(Arrays.asList(client.getContentList(root.getPath())).containsAll(Arrays.asList("file:share.txt", "directory:Docs")));
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        assertTrue(client.mFTPClient.retrieveFile("share.txt", got));
        assertEquals("hello", got.toString());
        // The server is rooted at the start folder, so changing to its parent fails.
        assertFalse(client.ftpChangeDirectory(".."));
        client.ftpDisconnect();

        click(f, R.id.btn_start_server);
        assertEquals("Start", ((TextView) f.getView().findViewById(R.id.btn_start_server)).getText().toString());
        assertEquals(FtpServerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Only the stop request is recorded, so the test destroys the service itself. Removing it
        // from services keeps tearDown from destroying it a second time. Once running reaches 0,
        // the port must refuse connections.
        services.remove(0).destroy();
        waitFor(() -> FtpServerService.running.get() == 0);
        assertFalse(new FtpClient().ftpConnect("127.0.0.1", 9997));
    }

    @Test
    public void lanScanOfThePreferredRangeFindsThisMachineAndOpensItsSharedFolder() throws Exception {
        click(f, R.id.btn_minimize);
        f = openFromDesktop(main, "This PC");
        click(f, R.id.btn_drive_c);
        longPress(f, "Docs", "Share on LAN");
        Files.write(new File(root, "Docs/note.txt").toPath(), "note".getBytes());
        open(f, "Docs");
        longPress(f, "note.txt", "Share on LAN");
        network(2);
        runStartedService();
        ListView hosts = f.getView().findViewById(R.id.lv_hosts);
        // The scan runs in the background, so the test waits for a host row and then lays the list
        // out so that getChildAt returns a view.
        waitFor(() -> hosts.getAdapter().getCount() > 0);
        layout(f);
        assertEquals(Build.MODEL + " (127.0.0.1)", ((TextView) hosts.getChildAt(0).findViewById(R.id.tv_host)).getText().toString());
        hosts.performItemClick(hosts.getChildAt(0), 0, 0);
        ListView content = f.getView().findViewById(R.id.lv_remote_content);
        waitFor(() -> content.getAdapter() != null);
        // There are two entries: the shared Docs folder and the separately shared note.txt.
        // share.txt in the root was never shared, so it is absent.
        assertEquals(2, content.getAdapter().getCount());
        assertEquals("Docs", ((FileItem) content.getAdapter().getItem(0)).getName());
        assertEquals(Build.MODEL, f.folderpath.getText().toString());
        // a refresh builds its rows in the background; the adapter's rows stay until it hands them over
        FileItem shown = (FileItem) content.getAdapter().getItem(0);
        // With the executor running tasks inline, the refresh's background work finishes at once
        // while its result stays queued on the paused main looper, so the old row object must
        // still be shown.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        f.getView().findViewById(R.id.btn_refresh_content).performClick();
        assertSame(shown, content.getAdapter().getItem(0));
        // Restores Robolectric's own executor before idle lets the queued result reach the
        // adapter.
        ShadowPausedAsyncTask.overrideExecutor(null);
        idle(1);
        assertEquals("Docs", ((FileItem) content.getAdapter().getItem(0)).getName());
        click(f, R.id.btn_upload); // a file picked from a provider that gives no path
        // The picker's result is fed in directly; a content URI that maps to no file path must end
        // in this toast.
        f.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.example.docs/document/1")));
        assertEquals("Unable to open file", ShadowToast.getTextOfLatestToast());
        // Position 1 is note.txt. Its download is complete once the file holds 4 bytes, the length
        // of "note".
        content.performItemClick(null, 1, 1); // the file inside the shared folder downloads
        ok();
        waitFor(() -> new File(root, "Download/note.txt").length() == 4);
    }

    /** Clicks a child of the explorer's Network tree: 1 is FTP, 2 is LAN. */
    private void network(int position) throws Exception {
        ExpandableListView tree = f.getView().findViewById(R.id.elv_network);
        tree.expandGroup(0);
        layout(f);
        tree.performItemClick(tree.getChildAt(position), position, 0);
        idle(1);
    }

    /** Runs the FTP service the app last asked Android to start, as Android would: Robolectric only records the request. */
    private void runStartedService() throws Exception {
        Intent last = null;
        // Drains every recorded start so that a later call does not replay an earlier request;
        // only the last one is run.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) last = i;
        services.add(Robolectric.buildService(FtpServerService.class, last).create().startCommand(0, 1));
        waitFor(() -> FtpServerService.running.get() > 0);
    }
}
