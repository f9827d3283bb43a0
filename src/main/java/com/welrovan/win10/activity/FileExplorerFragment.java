/*
 * Runs a desktop-style file explorer inside MainActivity: it browses internal storage and an SD
 * card, sends deletes through a recycle bin, and offers cut, copy, paste, rename, zip and LAN
 * sharing, plus a network view that finds LAN peers and browses them or an FTP server through
 * FtpClient. Local listings start in listContents, which runs ListDirectoryTask; the results come
 * back through setCurrentDirAndChilren, which updates currentDir and the files list the adapter
 * shows. Multi-item actions read the selection with getSelectedFiles and then take one entry at a
 * time from the front of selectedFileEnteries. Remote work runs in inner AsyncTasks that share
 * ftpclient, workingDir, rcontents and the one progress dialog. The static httpServer is given the
 * comma-joined shared paths from ItemDao and is destroyed in onDestroy.
 */
package com.welrovan.win10.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnerex.launcher.win10.themes.windows.launcher.common.ComputerController;
import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.welrovan.win10.callback.ResultCallback;
import com.welrovan.win10.core.LanHost;
import com.welrovan.win10.core.DiscoveryTask;
import com.welrovan.win10.core.LanDiscoveryTask;
import com.welrovan.win10.adapter.ExpandableMenuAdapter;
import com.welrovan.win10.adapter.FileListAdapter;
import com.welrovan.win10.adapter.QuickLinkAdapter;
import com.welrovan.win10.adapter.ShortcutAdapter;
import com.welrovan.win10.dao.ItemDao;
import com.welrovan.win10.dao.SharedItem;
import com.welrovan.win10.model.FileItem;
import com.welrovan.win10.model.FtpClient;
import com.welrovan.win10.model.AppLaunchInfo;
import com.welrovan.win10.model.ChildItem;
import com.welrovan.win10.model.DirectoryListing;
import com.welrovan.win10.model.FileEntry;
import com.welrovan.win10.model.GroupItem;
import com.welrovan.win10.model.HostEntry;
import com.welrovan.win10.model.QuickLinkItem;
import com.welrovan.win10.network.ReplyServer;
import com.welrovan.win10.network.SocketResponseTask;
import com.welrovan.win10.filetasks.ListDirectoryTask;
import com.welrovan.win10.filetasks.MoveTask;
import com.welrovan.win10.filetasks.UnzipTask;
import com.welrovan.win10.filetasks.ZipTask;
import com.welrovan.win10.util.AppUtils;
import com.welrovan.win10.util.FileActions;
import com.welrovan.win10.util.PreferenceHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPFile;

public class FileExplorerFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    static final String TAG = "com.welrovan.win10.activity.ca";
    private static final int FILE_SELECT_CODE = 0;
    private static final String CURRENT_DIR_DIR = "current-dir";
    /**
     * Static, so the counter keeps running across fragment instances; showAds uses its parity to
     * show a full ad on every second call.
     */
    static int count;
    /**
     * Static and shared by every instance. onCreateView and refreshHttpServer reuse it when it
     * exists and create it otherwise, and onDestroy shuts it down and sets it back to null so the
     * next view builds a new one.
     */
    public static ReplyServer httpServer;
    public static ArrayList<GroupItem> networkArrayListItems;
    public static ArrayList<ChildItem> networkSubLinkItems;
    public static ArrayList<QuickLinkItem> quickLinkArrayListItems;
    public static ArrayList<ChildItem> quickSubLinkItems;
    /**
     * Index-matched with FolderImages: entry i of both arrays makes one shortcut tile in
     * onCreateView, so the two arrays must stay the same length.
     */
    public static String[] FolderNames = {"Documents", "Downloads", "Pictures", "Videos"};
    public static int[] FolderImages = {R.drawable.tile_documents, R.drawable.tile_downloads, 2131231042, 2131231146};
    String IP;
    File RecycleBin;
    ImageView TitleBarImage;
    TextView TitleBarName;
    public FileListAdapter adapter;
    private String[] baseDir;
    private Button btnContent;
    private Button btnDisconnect;
    private Button btnUpload;
    private ListView contentList;
    public File currentDir;
    private LinearLayout dDriveBtn;
    ItemDao dao;
    private ProgressBar drive_c_progress;
    private ProgressBar drive_d_progress;
    LinearLayout drivesLayout;
    ListView explorerListView;
    File file;
    FileEntry fileListEntry;
    String[] fileNames;
    private List<FileEntry> files;
    private boolean focusOnParent;
    public EditText folderpath;
    LinearLayout ftp_client_display_ll;
    LinearLayout ftp_server_main_ll;
    FtpClient ftpclient;
    private CharSequence[] gotoLocations;
    public TextView helpText;
    HostListAdapter hostAdapter;
    List<String> hostNames;
    boolean isFirstTime;
    boolean isLanConnect;
    boolean isMainDir;
    boolean isServerBasePath;
    LinearLayout lan_ll;
    HashMap<String, ArrayList<ChildItem>> listDataChild;
    LinearLayout listViewLinearLayout;
    private TextView list_d_drive;
    private SharedPreferences.OnSharedPreferenceChangeListener listener;
    protected Object mCurrentActionMode;
    public Activity mcontext;
    String[] namesPaths;
    HashMap<String, ArrayList<ChildItem>> networkExpListDetail;
    private String originalDir;
    ProgressDialog pd_progressDialog;
    /**
     * Holds "paste" or "delete" while the SD-card permission dialog is open, so
     * completeSDCardsTask can resume that action afterwards; an empty string means nothing is
     * pending.
     */
    String pendingTask;
    protected PreferenceHelper prefs;
    private File previousOpenDirChild;
    String[] recPathList;
    /**
     * Rebuilt by every getSelectedFiles call. copyTask, cutTask, deleteTask and moveToBin each
     * remove the first entry, so the list shrinks as an action goes through the selection.
     */
    ArrayList<FileEntry> selectedFileEnteries;
    SharedPreferences sharedPreferences;
    Button startServer;
    LinearLayout thisPcLayout;
    LinearLayout toolBarLayout;
    LinearLayout toolBarLayout_b;
    TextView tv_FTPServerLink;
    private TextView tv_drive_c_detail;
    private TextView tv_drive_d_detail;
    private TextView tv_noFilesShared;
    public TextView txtPath;
    View view;
    CountDownTimer waitTimer;
    private String workingDir;
    boolean connected;
    boolean isPicker = false;
    /**
     * True after a copy or cut has taken a selection; enableDisableToolbar uses it to choose a
     * toolbar, and the paste handler clears it whatever the outcome.
     */
    Boolean cutCopyFlag = false;
    /**
     * Remote listing shown by ContentAdapter. LoadContentsTask replaces its contents on the UI
     * thread, and onItemClick indexes it by row position.
     */
    final List<FileItem> rcontents = new ArrayList<>();
    /**
     * Index of a remote row waiting to download, or -1 when none is waiting. ConnectTask uses it
     * to pick the dialog title and, on a LAN connect, to call lanOnItemClick and then reset it.
     */
    int position = -1;
    protected boolean shouldRestartApp = false;
    private DiscoveryTask mDiscoveryTask = null;
    List<HostEntry> hosts = null;
    /**
     * True while the start/stop button offers "Start". It flips on each press of that button.
     */
    boolean isStartServer = true;
    ResultCallback<Void> callback = new DeleteResultCallback(this);
    ResultCallback<Void> callbackPaste = new PasteResultCallback(this);
    ResultCallback<Void> callbackMove = new MoveResultCallback(this);
    Boolean isCut = false;
    String sd_card_path = null;
    /**
     * Failed connect attempts in the current round. ConnectTask retries once and resets the count
     * to 0 after the second failure or on success.
     */
    int loginTry = 0;
    List<LanHost> allHosts = null;

    public FileExplorerFragment() {
    }

    /**
     * Fills the static network group ("Network") and its two children, FTP and LAN.
     * prepareListData must call this before reading index 0 of the group list.
     */
    private void addNetworkListItems() {
        networkArrayListItems = new ArrayList<>();
        GroupItem groupItem = new GroupItem("Network", mcontext.getResources().getDrawable(2131231009));
        networkArrayListItems.add(groupItem);
        networkSubLinkItems = new ArrayList<>();
        ChildItem childItem1 = new ChildItem("FTP", mcontext.getResources().getDrawable(R.drawable.ic_ftp));
        networkSubLinkItems.add(childItem1);
        ChildItem childItem2 = new ChildItem("LAN", mcontext.getResources().getDrawable(R.drawable.ic_lan));
        networkSubLinkItems.add(childItem2);
    }

    /**
     * Fills the static Quick Access group and its four children. The children are looked up by
     * group name in listDataChild, so the group's name is the map key.
     */
    private void addQuickListItems() {
        quickLinkArrayListItems = new ArrayList<>();
        QuickLinkItem quickLinkItem = new QuickLinkItem("", "Quick Access", mcontext.getResources().getDrawable(2131231058));
        quickLinkArrayListItems.add(quickLinkItem);
        quickSubLinkItems = new ArrayList<>();
        ChildItem childItem1 = new ChildItem("Desktop", mcontext.getResources().getDrawable(android.support.v7.appcompat.R.drawable.ic_quick_desktop));
        quickSubLinkItems.add(childItem1);
        ChildItem childItem2 = new ChildItem("Downloads", mcontext.getResources().getDrawable(R.drawable.ic_quick_downloads));
        quickSubLinkItems.add(childItem2);
        ChildItem childItem3 = new ChildItem("Documents", mcontext.getResources().getDrawable(com.ralnerex.launcher.win10.themes.windows.launcher.R.drawable.ic_quick_documents));
        quickSubLinkItems.add(childItem3);
        ChildItem childItem4 = new ChildItem("Pictures", mcontext.getResources().getDrawable(2131231041));
        quickSubLinkItems.add(childItem4);
    }

    /**
     * Binds the views this fragment keeps as fields and registers this fragment as the click
     * listener for the buttons that onClick handles. onCreateView must call it before it builds
     * ShortcutAdapter, which is given several of these fields. The three remote-action buttons
     * start disabled until ConnectTask succeeds. displayFileManagerLayout then runs last, because
     * it writes to the views found here.
     */
    private void clickListners() {

        this.thisPcLayout = this.view.findViewById(2131296748);
        this.listViewLinearLayout = this.view.findViewById(2131296543);
        this.ftp_server_main_ll = this.view.findViewById(2131296431);
        this.ftp_client_display_ll = this.view.findViewById(2131296429);
        this.lan_ll = this.view.findViewById(2131296525);
        this.toolBarLayout = this.view.findViewById(2131296759);
        this.toolBarLayout_b = this.view.findViewById(2131296760);
        this.drivesLayout = this.view.findViewById(2131296398);
        this.view.findViewById(2131296316).setOnClickListener(this);

        this.dDriveBtn = this.view.findViewById(2131296373);
        this.dDriveBtn.setOnClickListener(this);
        this.folderpath = this.view.findViewById(2131296292);
        this.folderpath.setOnClickListener(this);
        this.list_d_drive = this.view.findViewById(2131296545);
        this.list_d_drive.setOnClickListener(this);
        this.TitleBarName = this.view.findViewById(2131296267);
        this.TitleBarImage = this.view.findViewById(2131296266);
        this.tv_FTPServerLink = this.view.findViewById(2131296430);
        this.tv_noFilesShared = this.view.findViewById(2131296814);
        this.btnUpload = this.view.findViewById(2131296859);
        this.btnDisconnect = this.view.findViewById(2131296393);
        this.btnContent = this.view.findViewById(2131296432);
        this.txtPath = this.view.findViewById(2131296853);
        this.helpText = this.view.findViewById(2131296441);
        this.startServer = this.view.findViewById(2131296717);
        this.btnDisconnect.setOnClickListener(this);
        this.btnUpload.setOnClickListener(this);
        this.btnContent.setOnClickListener(this);
        this.btnDisconnect.setEnabled(false);
        this.btnUpload.setEnabled(false);
        this.btnContent.setEnabled(false);
        this.contentList = this.view.findViewById(2131296363);
        this.contentList.setOnItemClickListener(this);
        this.view.findViewById(2131296305).setOnClickListener(this);
        this.view.findViewById(2131296600).setOnClickListener(this);
        this.view.findViewById(2131296858).setOnClickListener(this);
        this.view.findViewById(2131296599).setOnClickListener(this);
        this.view.findViewById(2131296586).setOnClickListener(this);
        this.view.findViewById(2131296366).setOnClickListener(this);
        this.view.findViewById(2131296372).setOnClickListener(this);
        this.view.findViewById(2131296616).setOnClickListener(this);
        this.view.findViewById(2131296627).setOnClickListener(this);
        this.view.findViewById(2131296379).setOnClickListener(this);
        this.view.findViewById(2131296633).setOnClickListener(this);
        this.view.findViewById(2131296747).setOnClickListener(this);
        this.view.findViewById(2131296544).setOnClickListener(this);
        this.startServer.setOnClickListener(this);
        this.view.findViewById(2131296368).setOnClickListener(this);
        this.view.findViewById(2131296572).setOnClickListener(this);
        this.view.findViewById(2131296582).setOnClickListener(this);
        hideSoftKeyboard();
        displayFileManagerLayout();
    }

    @SuppressLint("RestrictedApi")
    private void confirmCreateFolder()
    {
        View inflate = this.mcontext.getLayoutInflater().inflate(com.ralnerex.launcher.win10.themes.windows.launcher.R.layout.dialog_edit_text, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(new android.support.v7.view.ContextThemeWrapper(this.mcontext, 2131689474));
        builder.setTitle(getString(2131624037));
        builder.setCancelable(false);
        EditText editText = (EditText) inflate.findViewById(2131296408);
        editText.setHint("Enter folder name");
        builder.setView(inflate);
        builder.setPositiveButton(android.R.string.ok, new CreateFolderOkListener(this));
        builder.setNegativeButton(android.R.string.cancel, new CreateFolderCancelListener(this));
        AlertDialog create = builder.create();
        create.show();
        create.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new CreateFolderButtonListener(this, editText, create));
        create.setOnDismissListener(new CreateFolderDismissListener(this));
    }

    @SuppressLint("RestrictedApi")
    private void confirmPaste(boolean forMultiple) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new android.support.v7.view.ContextThemeWrapper(this.mcontext, 2131689474));
        String string;
        if (forMultiple)
            string = this.mcontext.getString(2131624029);
        else if (AppUtils.getFileToPaste() == null) {
            Toast.makeText(this.mcontext, "Please select a file/folder to paste", Toast.LENGTH_LONG).show();
            return;
        } else
            string = this.mcontext.getString(2131624030, new Object[]{AppUtils.getFileToPaste().getName()});
        builder.setTitle(getString(2131624026));
        builder.setMessage(string);
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, new PasteOkListener(this));
        builder.setNegativeButton(android.R.string.cancel, new PasteCancelListener(this));

        AlertDialog create = builder.create();
        create.show();
        create.setOnDismissListener(new PasteDismissListener(this));
    }

    /**
     * Chooses the first screen from the "name" argument. A null name leaves the layout as
     * inflated. Known names map to index 0 to 4; any other name falls to the default branch, which
     * opens the "path" argument as a folder if one is given. For example, "Recycle Bin" gives
     * index 2 and lists the bin directory.
     */
    private void displayFileManagerLayout()
    {
        String displayName = getArguments().getString("name");
        String filePath = getArguments().getString("path");

        int index = -1;

        if (displayName != null)
            switch (displayName) {
                case "Recycle Bin":
                    index = 2;
                    break;
                case "Network":
                    index = 4;
                    break;
                case "User":
                    index = 0;
                    break;
                case "This PC":
                    index = 1;
                    break;
                case "File Explorer":
                    index = 3;
                    break;
            }
        else
            return;
        switch (index) {
            case 0:
                this.drivesLayout.setVisibility(View.GONE);
                this.TitleBarImage.setImageDrawable(getResources().getDrawable(2131231143));
                this.TitleBarName.setText(displayName);
                return;
            case 1:
                this.drivesLayout.setVisibility(View.VISIBLE);
                return;
            case 2:
                this.listViewLinearLayout.setVisibility(View.VISIBLE);
                this.thisPcLayout.setVisibility(View.GONE);
                listContents(AppUtils.getRecyceBin());
                this.TitleBarImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_recycle_bin));
                this.TitleBarName.setText(displayName);
                this.folderpath.setText(AppUtils.getRecyceBin().getAbsolutePath());
                return;

            case 3:
                this.drivesLayout.setVisibility(View.GONE);
                this.TitleBarImage.setImageDrawable(getResources().getDrawable(android.support.v7.appcompat.R.drawable.ic_file_explorer));
                this.TitleBarName.setText(displayName);
                return;
            case 4:
                this.listViewLinearLayout.setVisibility(View.GONE);
                this.ftp_server_main_ll.setVisibility(View.GONE);
                this.thisPcLayout.setVisibility(View.GONE);
                this.ftp_client_display_ll.setVisibility(View.GONE);
                this.lan_ll.setVisibility(View.VISIBLE);
                this.folderpath.setText("LAN");
                this.TitleBarImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_lan));
                this.TitleBarName.setText("LAN");
                ((MainActivity) this.mcontext).handleStart(12345);
                this.folderpath.postDelayed(new LanStartRunnable(this), 1000);
                return;
            default:
                if (filePath != null) {
                    this.listViewLinearLayout.setVisibility(View.VISIBLE);
                    this.thisPcLayout.setVisibility(View.GONE);
                    this.listContents(new File(filePath));
                    this.TitleBarImage.setImageDrawable(getResources().getDrawable(com.ralnerex.launcher.win10.themes.windows.launcher.R.drawable.ic_folder));
                    this.TitleBarName.setText(displayName);
                    this.folderpath.setText(filePath);
                }
                return;
        }
    }

    /**
     * Only non-protected plain files go further. Directories are handled by select through
     * listContents. In picker mode the file is returned to the caller instead of opened.
     */
    private void doFileAction(File file) {
        if (!AppUtils.isProtected(file) && !file.isDirectory()) {
            if (this.isPicker)
                pickFile(file);
            else
                openFile(file);
        }
    }

    /**
     * Shows exactly one of the two toolbars: toolBarLayout while a copy or cut is pending,
     * toolBarLayout_b otherwise.
     */
    final void enableDisableToolbar() {
        if (cutCopyFlag) {
            this.toolBarLayout_b.setVisibility(View.GONE);
            this.toolBarLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.toolBarLayout_b.setVisibility(View.VISIBLE);
        this.toolBarLayout.setVisibility(View.GONE);
    }

    private AdapterView.OnItemLongClickListener getLongPressListener() {
        return new FileLongClickListener(this);
    }

    /**
     * Turns a content URI into a filesystem path by querying its "_data" column, and returns the
     * path of a file URI directly. Any other scheme, a missing row, or any exception (including a
     * null cursor) gives null, and onActivityResult reports null as "Unable to open file".
     */
    public static String getPath(Context context, Uri uri) {
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {"_data"};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                int column_index = cursor.getColumnIndexOrThrow("_data");
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private void initGotoLocations() {
        this.gotoLocations = getResources().getStringArray(2130903043);
    }

    /**
     * Resets the three discovery lists at the start of each search, so hosts from an earlier scan
     * do not stay visible.
     */
    private void initList() {
        this.hosts = new ArrayList<>();
        this.allHosts = new ArrayList<LanHost>();
        this.hostNames = new ArrayList<String>();
    }

    /**
     * Picks the starting folder in this order: a folder extra in the arguments (used only if it
     * exists and is a directory; otherwise currentDir stays as it was), then the path saved by
     * onSaveInstanceState, then the preference start directory. restartApp writes the same extra
     * so a relaunch reopens the current folder.
     */
    private void initRootDir(Bundle bundle) {
        String stringExtra = getArguments().getString("net.appositedesigns.fileexplorer.extra.FOLDER");
        if (stringExtra != null) {
            File file = new File(stringExtra);
            if (file.exists() && file.isDirectory()) {
                this.currentDir = file;
            }
        } else if (bundle != null && bundle.getSerializable(CURRENT_DIR_DIR) != null) {
            this.currentDir = new File(bundle.getSerializable(CURRENT_DIR_DIR).toString());
        } else {
            this.currentDir = getPreferenceHelper().getStartDir();
        }
    }

    /**
     * Reads the live connection state from the underlying FTP client and stores it in connected.
     * The upload and refresh buttons do nothing unless this returns true.
     */
    final synchronized boolean isConnected() {
        this.connected = this.ftpclient.mFTPClient.isConnected();
        if (this.connected) {
            Log.d(TAG, "con = true");
            return this.connected;
        }
        Log.d(TAG, "con = false");
        return this.connected;
    }

    /**
     * The listener is kept in a field so onDestroy can unregister the same instance.
     */
    private void listenToThemeChange() {
        this.listener = new ThemeChangeListener(this);
        PreferenceManager.getDefaultSharedPreferences(getActivity()).registerOnSharedPreferenceChangeListener(this.listener);
    }

    /**
     * An FTP session returns to the This PC view. A LAN session instead starts a new peer search
     * and shows the host list again.
     */
    private void logout() {
        this.rcontents.clear();
        if (!this.isLanConnect) {
            this.ftp_client_display_ll.setVisibility(View.GONE);
            this.thisPcLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.startDiscovering();
        this.lan_ll.setVisibility(View.VISIBLE);
        this.ftp_client_display_ll.setVisibility(View.GONE);
    }

    /**
     * Pictures open in the in-app viewer. Other files get a URI: a file URI below API 24, and a
     * FileProvider content URI with a read grant from 24 on, where file URIs cannot be passed to
     * other apps. The MIME type comes from the extension, and APKs get the install action. Videos
     * first try a launch intent for this package's ".videoplayer" variant; if that package is
     * missing, the null launch intent makes the copy constructor throw, and the code falls back to
     * a chooser.
     */
    private void openFile(File file) {
        if (AppUtils.isPicture(file)) {
            Intent intent = new Intent(this.mcontext, ActivityImageViewer.class);
            intent.putExtra("image_path", file.getAbsolutePath());
            startActivity(intent);
            return;
        }

        try {
            Intent intent = new Intent();
            Uri data;
            if (Build.VERSION.SDK_INT < 24) {
                data = Uri.fromFile(file);
            } else {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                data = FileProvider.getUriForFile(this.mcontext, this.mcontext.getPackageName() + ".fileprovider", file);
            }
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(data.toString()));
            if (mime == null || !mime.contains("application/vnd.android.package-archive")) {
                intent.setAction("android.intent.action.VIEW");
            } else {
                intent.setAction("android.intent.action.INSTALL_PACKAGE");
            }
            if (AppUtils.isVideo(this.mcontext, file)) {
                try {
                    this.mcontext.startActivity(new Intent(this.mcontext.getPackageManager().getLaunchIntentForPackage(this.mcontext.getPackageName() + ".videoplayer")).setData(data));
                    return;
                } catch (Exception e) {
                    try {
                        intent.setDataAndType(data, mime == null ? "*/*" : mime);
                        startActivity(Intent.createChooser(intent, getString(2131624154)));
                        return;
                    } catch (Exception e2) {
                        Toast.makeText(this.mcontext, "Unable to open file", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            }
            intent.setDataAndType(data, mime == null ? "*/*" : mime);
            startActivity(Intent.createChooser(intent, getString(2131624154)));
        } catch (Exception e3) {
            Toast.makeText(this.mcontext, "Unable to open file", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Picker mode: the chosen file goes back to the hosting activity as its result, and the
     * fragment is hidden without being removed.
     */
    private void pickFile(File file) {
        Intent intent = new Intent();
        intent.setData(Uri.fromFile(file));
        this.mcontext.setResult(Activity.RESULT_OK, intent);
        finishFragment(false);
    }

    /**
     * Builds the static group lists first, then maps each group name to its child list, which is
     * what the two expandable adapters read.
     */
    private void prepareListData() {
        addQuickListItems();
        addNetworkListItems();
        this.listDataChild = new HashMap<>();
        this.listDataChild.put(quickLinkArrayListItems.get(0).name.toString(), quickSubLinkItems);
        this.networkExpListDetail = new HashMap<>();
        this.networkExpListDetail.put(networkArrayListItems.get(0).name.toString(), networkSubLinkItems);
    }

    private void quickLinkListView() {
        ExpandableListView expandableListView = this.view.findViewById(2131296628);
        ExpandableListView networkListView = this.view.findViewById(2131296595);
        DisplayMetrics metrics = new DisplayMetrics();
        this.mcontext.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int x = metrics.widthPixels;
        if (Build.VERSION.SDK_INT < 18) {
            // x - (x - g) reduces to g, so the indicator spans GetPixelFromDips(2) to
            // GetPixelFromDips(30) whatever the screen width; at density 2.0 that is 4 to 60 px.
            // The relative variant is used from API 18 on.
            expandableListView.setIndicatorBounds(x - (x - GetPixelFromDips(2.0f)), x - (x - GetPixelFromDips(30)));
            networkListView.setIndicatorBounds(x - (x - GetPixelFromDips(2.0f)), x - (x - GetPixelFromDips(30)));
        } else {
            expandableListView.setIndicatorBoundsRelative(x - (x - GetPixelFromDips(2.0f)), x - (x - GetPixelFromDips(30)));
            networkListView.setIndicatorBoundsRelative(x - (x - GetPixelFromDips(2.0f)), x - (x - GetPixelFromDips(30)));
        }
        // Must run before the adapters are built, because they are given the static lists and maps
        // it fills.
        prepareListData();
        QuickLinkAdapter expandableListAdapter = new QuickLinkAdapter(this.mcontext, quickLinkArrayListItems, this.listDataChild);
        ExpandableMenuAdapter expandableListAdapter1 = new ExpandableMenuAdapter(this.mcontext, networkArrayListItems, this.networkExpListDetail);
        expandableListView.setAdapter(expandableListAdapter);
        networkListView.setAdapter(expandableListAdapter1);
        expandableListView.setOnChildClickListener(new QuickLinkChildClickListener(this));
        networkListView.setOnChildClickListener(new NetworkChildClickListener(this));
    }

    /**
     * Relaunches the app's launch activity and clears the activities above it. It passes
     * currentDir as the folder extra so initRootDir opens it again; onResume calls it when
     * shouldRestartApp is set.
     */
    private void restartApp() {
        Intent intent = this.mcontext.getBaseContext().getPackageManager().getLaunchIntentForPackage(this.mcontext.getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("net.appositedesigns.fileexplorer.extra.FOLDER", this.currentDir.getAbsolutePath());
        startActivity(intent);
    }

    /**
     * The chooser result returns to onActivityResult with FILE_SELECT_CODE, where the picked file
     * is uploaded.
     */
    private void showFileChooser() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("*/*");
        intent.addCategory("android.intent.category.OPENABLE");
        try {
            startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this.mcontext, "Please install a File Manager", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The FTP listing is cleared only for FTP sessions. The disconnect itself runs on a new
     * thread, because network I/O is not allowed on the UI thread.
     */
    void Disconnect() {
        if (!this.isLanConnect) {
            this.rcontents.clear();
        }
        new Thread(new DisconnectRunnable(this)).start();
    }

    /**
     * Converts dips to whole pixels, rounding half up. For example, 30 dips at density 2.0 gives
     * 60.5, which truncates to 60, and 2.0 dips at density 1.5 gives 3.5, which becomes 3.
     */
    public int GetPixelFromDips(float pixels) {
        return (int)(pixels * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Stores each host's index in allHosts on the host, so positions match the order of discovery.
     */
    public void addHost(LanHost host) {
        host.position = this.allHosts.size();
        this.allHosts.add(host);
    }

    /**
     * Resumes an action that was waiting for SD-card permission. The hashCode test only screens
     * the string, and equals decides between "paste" (c = 0) and "delete" (c = 1). Paste reopens
     * the confirm dialog, and delete moves the selection to the bin. pendingTask is cleared only
     * when the action actually runs, so an empty selection leaves "delete" pending.
     */
    public void completeSDCardsTask() {
        String str = this.pendingTask;
        if (str != null && !str.isEmpty()) {
            String str2 = this.pendingTask;
            int c = -1;
            int hashCode = str2.hashCode();
            if (hashCode != -1335458389) {
                if (hashCode == 106438291 && str2.equals("paste")) {
                    c = 0;
                }
            } else if (str2.equals("delete")) {
                c = 1;
            }
            if (c != 0) {
                if (c == 1) {
                    ArrayList<FileEntry> arrayList = this.selectedFileEnteries;
                    if (arrayList != null && !arrayList.isEmpty()) {
                        moveToBin();
                        this.pendingTask = "";
                    }
                }
            } else if (this.selectedFileEnteries != null) {
                confirmPaste(this.selectedFileEnteries.size() > 0);
                this.pendingTask = "";
            }
        }
    }

    /**
     * Takes the first selected entry and passes FileActions whether more entries remain. After
     * that it turns off selection mode. isCut = false marks this as a copy.
     */
    public void copyTask() {
        if (this.selectedFileEnteries.size() == 0) {
            return;
        }
        this.isCut = false;
        File path = this.selectedFileEnteries.get(0).getPath();
        this.selectedFileEnteries.remove(0);
        FileActions.copyFile(this.selectedFileEnteries.size() > 0, path, mcontext);
        this.adapter.isSelectable = false;
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Like copyTask, but first removes the item from the LAN share store, because its path will
     * change.
     */
    public void cutTask() {
        if (this.selectedFileEnteries.size() == 0) {
            return;
        }
        this.isCut = true;
        File path = this.selectedFileEnteries.get(0).getPath();
        this.selectedFileEnteries.remove(0);
        this.dao.deleteItem(path.getPath());
        FileActions.cutFile(this.selectedFileEnteries.size() > 0, path, this.mcontext);
        this.adapter.isSelectable = false;
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Permanently deletes the first selected entry. It passes callback and whether more entries
     * remain, and does not touch selection mode.
     */
    public void deleteTask() {
        if (this.selectedFileEnteries.size() == 0) {
            return;
        }
        File path = this.selectedFileEnteries.get(0).getPath();
        this.selectedFileEnteries.remove(0);
        FileActions.deleteFile(this.selectedFileEnteries.size() > 0, path, this, this.callback);
    }

    @SuppressLint("RestrictedApi")
    public void downloadConfirmDialog(String downloadRemovePath, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new android.support.v7.view.ContextThemeWrapper(this.mcontext, 2131689474));
        builder.setTitle("Confirm Download");
        builder.setMessage("Do you want to download " + downloadRemovePath + " ?").setCancelable(false).setPositiveButton("Yes", new DownloadYesListener(this, position)).setNegativeButton("No", new DownloadNoListener(this));
        AlertDialog create = builder.create();
        create.show();
        create.setOnDismissListener(new DownloadDismissListener(this));
    }

    /**
     * Always hides the fragment area, shows the home grid and returns focus to the desktop view.
     * isFolder true also removes the fragment and asks MainActivity to show an ad.
     */
    public void finishFragment(boolean isFolder) {
        ((MainActivity) this.mcontext).grid_layout.setVisibility(View.VISIBLE);
        ((MainActivity) this.mcontext).fragment_layout.setVisibility(View.GONE);
        if (isFolder) {
            ((MainActivity) this.mcontext).removeFragment();
            ((MainActivity) this.mcontext).checkAndShowAd();
        }
        ((MainActivity) this.mcontext).desktopView.requestFocus();
    }

    public File getCurrentDir() {
        return this.currentDir;
    }

    /**
     * Collects the IPs of all discovered hosts in discovery order and asks each for a name through
     * SocketResponseTask, which reports to HostListResponseHandler.
     */
    public void getMobileNames() {
        List<String> ipList = new ArrayList<>();
        for (int i = 0; i < this.allHosts.size(); i++) {
            ipList.add(allHosts.get(i).ipAddress);
        }
        new SocketResponseTask(ipList, new HostListResponseHandler(this)).execute(new Void[0]);
    }

    public synchronized PreferenceHelper getPreferenceHelper() {
        return this.prefs;
    }

    /**
     * Scans every adapter row and keeps the selected FileEntry objects in a fresh list, so each
     * action sees the current selection and nothing left over from an earlier one.
     */
    public void getSelectedFiles() {
        this.selectedFileEnteries = new ArrayList<>();
        for (int i = 0; i < this.adapter.getCount(); i++) {
            if (((FileEntry) this.adapter.getItem(i)).isSelected()) {
                FileEntry item = (FileEntry) this.adapter.getItem(i);
                this.selectedFileEnteries.add(item);
            }
        }
    }

    /**
     * Goes up one level, or leaves the FTP server or client pane for This PC. Selection mode is
     * always reset, and a pending copy is dropped only when select-all was active. The labels use
     * currentDir's parent because gotoParent only starts an asynchronous listing; currentDir
     * changes later in setCurrentDirAndChilren, so its parent at this point is the folder just
     * requested.
     */
    public void goToPreviousDirectory() {
        if (this.adapter.isSelectable && this.adapter.selectAll && cutCopyFlag)
            cutCopyFlag = false;
        this.adapter.isSelectable = false;
        this.adapter.selectAll = false;
        this.adapter.notifyDataSetChanged();
        if (this.ftp_server_main_ll.getVisibility() == View.VISIBLE) {
            this.ftp_server_main_ll.setVisibility(View.GONE);
            this.thisPcLayout.setVisibility(View.VISIBLE);
            setThisPcNamePathImage();
        } else if (this.ftp_client_display_ll.getVisibility() == View.VISIBLE) {
            this.ftp_client_display_ll.setVisibility(View.GONE);
            this.thisPcLayout.setVisibility(View.VISIBLE);
            setThisPcNamePathImage();
        } else {
            // At the storage root there is no parent to show, so the This PC home view comes back
            // instead.
            if (AppUtils.isRoot(this.currentDir)) {
                setHomeDirectory();
                return;
            }
            gotoParent();
            if (this.currentDir == null || !this.currentDir.getParentFile().isDirectory() || AppUtils.isProtected(this.currentDir.getParentFile()))
                return;
            this.folderpath.setText(this.currentDir.getParentFile().getAbsolutePath());
            this.TitleBarName.setText(this.currentDir.getParentFile().getName());
            if (this.currentDir.getParentFile().getName().equals("Recycle Bin"))
                this.TitleBarImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_recycle_bin));
            else
                this.TitleBarImage.setImageDrawable(getResources().getDrawable(com.ralnerex.launcher.win10.themes.windows.launcher.R.drawable.ic_folder));
        }
    }

    /**
     * Passes the current folder as the previous one, so the new listing can scroll to the child
     * the user just left.
     */
    public void gotoParent() {
        if (!AppUtils.isRoot(this.currentDir))
            listContents(this.currentDir.getParentFile(), this.currentDir);
    }

    public void hideSoftKeyboard() {
        if (this.mcontext.getCurrentFocus() == null)
            return;
        ((InputMethodManager) this.mcontext.getSystemService(Context.INPUT_METHOD_SERVICE)).
                hideSoftInputFromWindow(this.mcontext.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * The adapter wraps the files list directly; setCurrentDirAndChilren changes that list in
     * place and then notifies the adapter. The list is registered for the context menu that shows
     * Zip, Unzip and Share on LAN.
     */
    public void initFileListView() {
        this.files = new ArrayList<>();
        this.explorerListView = this.view.findViewById(2131296542);
        this.adapter = new FileListAdapter(this.mcontext, this.files);
        this.explorerListView.setAdapter(this.adapter);
        this.explorerListView.setTextFilterEnabled(true);
        this.explorerListView.setOnItemClickListener(new ExplorerItemClickListener(this));
        this.explorerListView.setOnItemLongClickListener(getLongPressListener());
        registerForContextMenu(this.explorerListView);
        // Matches the button image to MainActivity's margin flag at creation time; onClick keeps
        // it in sync when the flag flips.
        if (!(((MainActivity) this.mcontext).isMarginAdded))
            return;
        ((ImageButton) this.view.findViewById(2131296572)).setImageResource(2131231076);
    }

    /**
     * "mounted" and "mounted_ro" are the values of Environment.MEDIA_MOUNTED and MEDIA_MOUNTED_RO,
     * so a read-only mount still counts as readable.
     */
    public boolean isExternalStorageReadable() {
        String externalStorageState = Environment.getExternalStorageState();
        return "mounted".equals(externalStorageState) || "mounted_ro".equals(externalStorageState);
    }

    public boolean isExternalStorageWritable() {
        return "mounted".equals(Environment.getExternalStorageState());
    }

    /**
     * Turns a shared peer path into an FTP path relative to the peer's storage root, then
     * downloads the file. For example, with a local storage path "/storage/emulated/0" (4 parts)
     * and a peer path "/storage/emulated/0/DCIM/a.jpg" (6 parts), the loop adds only "DCIM", which
     * gives workingDir "/DCIM".
     */
    public void lanOnItemClick(int pos) {
        this.workingDir = this.recPathList[pos];
        this.baseDir = this.workingDir.split("/");
        this.workingDir = "";
        // the folder below the peer's FTP home, its storage directory
        for (int i = Environment.getExternalStorageDirectory().getPath().split("/").length; i < this.baseDir.length - 1; i++) {
            this.workingDir += "/" + this.baseDir[i];
        }
        // An empty relative folder, or a three-part path, means the file sits at the top, so it is
        // fetched without changing directory.
        if (this.workingDir.length() <= 0 || this.baseDir.length == 3)
            new DownloadTask(this.mcontext).execute(this.fileNames[pos],Environment.getExternalStorageDirectory().getPath());
        else {
            // AsyncTask.execute runs tasks one after another on a single background queue, so the
            // directory change, the download and the following "../" steps run in this order.
            new ChangeDirectoryTask().execute(this.workingDir.substring(1) + "/");
            new DownloadTask(this.mcontext).execute(this.fileNames[pos],Environment.getExternalStorageDirectory().getPath());
            int i = 0;
            while (i < this.baseDir.length - 3) {
                new ChangeDirectoryTask().execute(".." + "/");
                i++;
            }
        }
    }

    /**
     * Opens dir with no previous child to focus, so the listing scrolls to the top.
     */
    public void listContents(File dir) {
        listContents(dir, null);
    }

    public void makeToast(int string) {
        Toast.makeText(this.mcontext, string, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the overflow menu as a 160dp wide focusable popup, placed top-right 40dp below the
     * top. The select-all entry is hidden when folderpath shows the text of one string resource.
     * Its label tells whether the next tap selects everything or clears the selection.
     */
    public void moreSettingPopup(View rootView) {
        View popupView = ((LayoutInflater) this.mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2131492951, null, false);
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, getResources().getDisplayMetrics());
        PopupWindow popupWindow = new PopupWindow(popupView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(2131231046));
        TextView selectAllT = popupView.findViewById(2131296832);

        if (this.folderpath != null && !this.folderpath.getText().toString().equals(getString(2131624230)))
            popupView.findViewById(2131296663).setVisibility(View.VISIBLE);
        else
            popupView.findViewById(2131296663).setVisibility(View.GONE);

        if (adapter.selectAll)
            selectAllT.setText(getString(2131624246));
        else
            selectAllT.setText(getString(2131624205));

        popupView.findViewById(2131296698).setOnClickListener(new RefreshMenuListener(this, popupWindow));
        popupView.findViewById(2131296874).setOnClickListener(new ViewLayoutMenuListener(this, popupWindow));
        popupView.findViewById(2131296856).setOnClickListener(new SelectNoneMenuListener(this, popupWindow));
        popupView.findViewById(2131296643).setOnClickListener(new ToolbarMenuListener(this, popupWindow));
        popupView.findViewById(2131296596).setOnClickListener(new CheckListMenuListener(this, popupWindow));
        popupView.findViewById(2131296597).setOnClickListener(new HelpMenuListener(this, popupWindow));
        popupView.findViewById(2131296663).setOnClickListener(new SelectAllClickListener(this, selectAllT, popupWindow));
        popupWindow.showAtLocation(rootView, Gravity.TOP | Gravity.RIGHT, 0, (int) AppUtils.convertDpToPixel(40, getActivity()));
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
    }

    /**
     * Moves the first selected entry into the recycle bin with MoveTask, after removing it from
     * the LAN share store. The bin folder itself is never moved; for it the code calls
     * callbackMove.onSuccess directly, the same callback MoveTask is given.
     */
    public void moveToBin() {
        this.RecycleBin = AppUtils.getRecyceBin();
        if (this.selectedFileEnteries.size() == 0)
            return;
        File path = this.selectedFileEnteries.get(0).getPath();
        this.selectedFileEnteries.remove(0);
        this.dao.deleteItem(path.getPath());
        if (!path.getName().equals("Recycle Bin")) {
            AppUtils.setPasteSrcFile(path, 1);
            new MoveTask(this, AppUtils.getPasteMode(), this.callbackMove).execute(this.RecycleBin);
            return;
        }
        this.callbackMove.onSuccess();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // FILE_SELECT_CODE comes from showFileChooser and starts an upload; request code 11
        // returns a bookmark path, which is then listed.
        if (requestCode == FILE_SELECT_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Get the Uri of the selected file
                Uri uri = data.getData();
                Log.d(TAG, "File Uri: " + uri.toString());
                // Get the path
                String path = getPath(this.mcontext, uri);
                if (path == null) {
                    Toast.makeText(this.mcontext, "Unable to open file", Toast.LENGTH_LONG).show();
                    return;
                }
                File newFile = new File(path);
                String name = newFile.getName();
                System.out.println(newFile.exists());
                // The task gets the local path and the file name; the remote target folder is set
                // inside UploadTask.
                new UploadTask(mcontext).execute(path, name);
                Log.d(TAG, "File Path: " + path + ", name: " + name);
            }
        } else if (requestCode == 11) {
            if (resultCode == Activity.RESULT_OK) {
                String stringExtra = data.getStringExtra("net.appositedesigns.fileexplorer.extra.SELECTED_BOOKMARK");
                listContents(new File(stringExtra));
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case 2131296545:
                // Without an SD card, sd_card_path stays null and only the pane and labels change;
                // the drive buttons are already hidden by onStart then.
                if (this.sd_card_path != null) {
                    listContents(new File(this.sd_card_path));
                }
                this.thisPcLayout.setVisibility(View.GONE);
                this.listViewLinearLayout.setVisibility(View.VISIBLE);
                this.TitleBarName.setText("Local Drive (D:)");
                this.folderpath.setText("Local Drive (D:)");
                this.TitleBarImage.setImageDrawable(getResources().getDrawable(com.ralnerex.launcher.win10.themes.windows.launcher.R.drawable.ic_drive_d));
                break;
            case 2131296859:
                // Upload is allowed only while the FTP client reports a live connection.
                if (isConnected()) {
                    showFileChooser();
                    break;
                }
                break;
            case 2131296432:
                if (isConnected()) {
                    for (FileItem fileItem : this.rcontents) {
                        Log.d(TAG, fileItem.getName());
                    }
                    new LoadContentsTask().execute(new String[0]);
                    break;
                }
                break;
            case 2131296393:
                // Disconnect and logout run together, so the data connection is closed and the
                // view goes back to This PC or to a new LAN search.
                Disconnect();
                logout();
                this.folderpath.setText("LAN");
                this.isServerBasePath = false;
                break;
            case 2131296305:
                if (this.folderpath.getText().toString().equals("This PC")) {
                    break;
                } else {
                    goToPreviousDirectory();
                    break;
                }
            case 2131296292:
                // The path field opens AppUtils' go-to-path flow from the current folder;
                // GotoPathCallback handles the result.
                AppUtils.gotoPath(this.currentDir.getAbsolutePath(), this, new GotoPathCallback(this));
                this.folderpath.setText(this.currentDir.getAbsolutePath());
                this.TitleBarName.setText(this.currentDir.getAbsolutePath());
                hideSoftKeyboard();
                break;
            case 2131296582:
                finishFragment(false);
                ((MainActivity) this.getActivity()).folder_opened.setBackgroundResource(R.drawable.bg_folder_minimized);
                break;
            case 2131296368:
                // Closing removes the fragment and stops MainActivity's handler. It then either
                // drops the entry from recent apps or just hides the folder indicator, depending
                // on the "isRecentAppsEnabled" preference.
                finishFragment(true);
                ((MainActivity) this.mcontext).handleStop();
                if (this.sharedPreferences.getBoolean("isRecentAppsEnabled", true)) {
                    ((MainActivity) this.getActivity()).removeFragmentFromRecentApps();
                } else {
                    ((MainActivity) this.getActivity()).folder_opened.setVisibility(View.GONE);
                }
                break;
            case 2131296366:
                getSelectedFiles();
                if (this.selectedFileEnteries != null && this.selectedFileEnteries.size() > 0) {
                    this.cutCopyFlag = true;
                    copyTask();
                } else {
                    Toast.makeText(this.getActivity(), "Please select a file/folder to copy", Toast.LENGTH_LONG).show();
                    this.adapter.isSelectable = false;
                    this.adapter.notifyDataSetChanged();
                }
                break;
            case 2131296379:
                cutCopyFlag = false;
                // Inside the recycle bin, delete is permanent; everywhere else the selection moves
                // to the bin.
                if (!this.currentDir.getAbsolutePath().contains("Recycle Bin")) {
                    getSelectedFiles();
                    if (this.selectedFileEnteries.size() == 1 && this.selectedFileEnteries.get(0).getName().equals("Recycle Bin")) {
                        Toast.makeText(this.getActivity(), "Recycle Bin cannot be deleted", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // From API 21, when external memory is present, writing needs either direct
                    // access to currentDir or a saved SD-card grant. Without either, the grant
                    // dialog opens for the first external storage, and "delete" is stored for
                    // completeSDCardsTask.
                    if (Build.VERSION.SDK_INT >= 21 && AppUtils.externalMemoryAvailable(this.mcontext)) {
                        if (!this.selectedFileEnteries.isEmpty() && !AppUtils.canPasteORDelete(this.mcontext, this.currentDir) && !this.sharedPreferences.getBoolean("isSDCardPermGranted", false)) {
                            if (AppUtils.getExternalStorageDirectories(this.mcontext).length > 0) {
                                AppUtils.grantSDCARDPermissionDialog(this.mcontext, new File(AppUtils.getExternalStorageDirectories(this.mcontext)[0]).getName());
                                this.pendingTask = "delete";
                                this.adapter.isSelectable = false;
                                this.adapter.notifyDataSetChanged();
                            }
                        } else {
                            moveToBin();
                        }
                        break;
                    } else if (this.selectedFileEnteries != null && !this.selectedFileEnteries.isEmpty()) {
                        moveToBin();
                    } else {
                        this.adapter.isSelectable = false;
                        this.adapter.notifyDataSetChanged();
                    }
                } else {
                    permanentlyDeleteItems();
                }
                break;
            case 2131296717:
                // Start shows MainActivity's display text and restarts its handler with FTP_PORT;
                // Stop restarts it with 12345 and restores the start prompt.
                if (isStartServer) {
                    String str = ((MainActivity) this.mcontext).displayText;
                    FileExplorerFragment.this.tv_FTPServerLink.setText(str);
                    ((MainActivity) this.mcontext).handleStop();
                    ((MainActivity) this.mcontext).handleStart(Integer.parseInt(MainActivity.FTP_PORT));
                    FileExplorerFragment.this.helpText.setVisibility(View.VISIBLE);
                    isStartServer = false;
                    FileExplorerFragment.this.startServer.setText("Stop");
                    break;
                } else {
                    ((MainActivity) this.mcontext).handleStop();
                    ((MainActivity) this.mcontext).handleStart(12345);
                    FileExplorerFragment.this.tv_FTPServerLink.setText("Start server for file sharing");
                    FileExplorerFragment.this.helpText.setVisibility(View.INVISIBLE);
                    isStartServer = true;
                    FileExplorerFragment.this.startServer.setText("Start");
                }
                break;
            case 2131296372:
                getSelectedFiles();
                if (this.selectedFileEnteries != null && this.selectedFileEnteries.size() > 0) {
                    this.cutCopyFlag = true;
                    cutTask();
                } else {
                    Toast.makeText(this.getActivity(), "Please select a file/folder to cut", Toast.LENGTH_LONG).show();
                    this.adapter.isSelectable = false;
                    this.adapter.notifyDataSetChanged();
                }
                break;
            case 2131296616:
                // Paste follows the same permission rule as delete and stores "paste" when a grant
                // is needed. cutCopyFlag is cleared afterwards in every case, so one copy or cut
                // allows one paste.
                if (this.cutCopyFlag) {
                    if (Build.VERSION.SDK_INT >= 21 && AppUtils.externalMemoryAvailable(this.mcontext)) {
                        if (this.selectedFileEnteries != null && (AppUtils.canPasteORDelete(this.mcontext, this.currentDir) || this.sharedPreferences.getBoolean("isSDCardPermGranted", false))) {
                            confirmPaste(this.selectedFileEnteries.size() > 0);
                        } else if (AppUtils.getExternalStorageDirectories(this.mcontext).length > 0) {
                            AppUtils.grantSDCARDPermissionDialog(this.mcontext, new File(AppUtils.getExternalStorageDirectories(this.mcontext)[0]).getName());
                            this.pendingTask = "paste";
                        }
                    } else if (this.selectedFileEnteries != null) {
                        confirmPaste(this.selectedFileEnteries.size() > 0);
                    }
                } else {
                    Toast.makeText(this.getActivity(), "Please select a file/folder to paste", Toast.LENGTH_LONG).show();
                    this.adapter.isSelectable = false;
                    this.adapter.notifyDataSetChanged();
                }
                this.cutCopyFlag = false;
                break;
            case 2131296858:
                if (this.folderpath.getText().toString().equals("This PC")) {
                    break;
                } else {
                    goToPreviousDirectory();
                    break;
                }

            case 2131296627:
                cutCopyFlag = false;
                // Shows properties for fileListEntry, then leaves selection mode and reloads the
                // folder.
                FileActions.showProperties(this.fileListEntry, this.mcontext);
                this.adapter.isSelectable = false;
                listContents(this.currentDir);
                this.adapter.notifyDataSetChanged();
                break;

            case 2131296633:
                this.cutCopyFlag = false;
                this.adapter.isSelectable = false;
                this.adapter.notifyDataSetChanged();
                // Rename works on file, the last item set by this fragment's click handlers;
                // RenameCallback receives the result.
                if (this.file != null) {
                    FileActions.rename(this.file, this, new RenameCallback(this));
                } else {
                    Toast.makeText(this.getActivity(), "Please select a file/folder to rename", Toast.LENGTH_LONG).show();
                }
                break;

            case 2131296586:
                moreSettingPopup(view);
                break;

            // Same as the D: entry above: it opens the SD card root when one was found.
            case 2131296373:
                if (this.sd_card_path != null) {
                    listContents(new File(this.sd_card_path));
                }
                this.thisPcLayout.setVisibility(View.GONE);
                this.listViewLinearLayout.setVisibility(View.VISIBLE);
                this.TitleBarName.setText("Local Drive (D:)");
                this.folderpath.setText("Local Drive (D:)");
                this.TitleBarImage.setImageDrawable(getResources().getDrawable(com.ralnerex.launcher.win10.themes.windows.launcher.R.drawable.ic_drive_d));
                break;
            case 2131296316:
                listContents(getPreferenceHelper().getStartDir());
                this.thisPcLayout.setVisibility(View.GONE);
                this.listViewLinearLayout.setVisibility(View.VISIBLE);
                this.TitleBarName.setText("Local Drive (C:)");
                this.folderpath.setText("Local Drive (C:)");
                this.TitleBarImage.setImageDrawable(getResources().getDrawable(android.support.v7.appcompat.R.drawable.ic_drive_c));
                break;
            // Goes back to the drive overview and resets currentDir to the start folder without
            // listing it.
            case 2131296747:
                this.listViewLinearLayout.setVisibility(View.GONE);
                this.ftp_server_main_ll.setVisibility(View.GONE);
                this.ftp_client_display_ll.setVisibility(View.GONE);
                this.thisPcLayout.setVisibility(View.VISIBLE);
                if (this.drivesLayout.getVisibility() == View.GONE)
                    this.drivesLayout.setVisibility(View.VISIBLE);
                setThisPcNamePathImage();
                this.currentDir = getPreferenceHelper().getStartDir();
                break;
            case 2131296544:
                listContents(getPreferenceHelper().getStartDir());
                this.thisPcLayout.setVisibility(View.GONE);
                this.ftp_client_display_ll.setVisibility(View.GONE);
                this.ftp_server_main_ll.setVisibility(View.GONE);
                this.listViewLinearLayout.setVisibility(View.VISIBLE);
                this.TitleBarName.setText("Local Drive (C:)");
                this.folderpath.setText("Local Drive (C:)");
                this.TitleBarImage.setImageDrawable(getResources().getDrawable(android.support.v7.appcompat.R.drawable.ic_drive_c));
                break;
            // Flips MainActivity's margin flag and switches the button image to match, the same
            // image initFileListView picks when the flag is already set.
            case 2131296572:
                ((MainActivity) this.mcontext).addMarginToFragmentLayout();
                ((MainActivity) this.mcontext).isMarginAdded = !((MainActivity) this.mcontext).isMarginAdded;
                if (((MainActivity) this.mcontext).isMarginAdded)
                    ((ImageButton) this.view.findViewById(2131296572)).setImageResource(2131231076);
                else
                    ((ImageButton) this.view.findViewById(2131296572)).setImageResource(2131230989);
                break;
            case 2131296599:
                // The folder dialog does not block, so this listing runs straight away; the new
                // folder appears after a later refresh.
                confirmCreateFolder();
                this.adapter.isSelectable = false;
                this.adapter.selectAll = false;
                listContents(this.currentDir);
                this.adapter.notifyDataSetChanged();
                break;
        }

        if (view.getId() != 2131296586)
            enableDisableToolbar();
        if (this.adapter.selectAll)
            this.adapter.selectAll = false;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Items are identified by id: 1 Zip, 2 Unzip (only for a .zip file), 3 Share on LAN;
        // onContextItemSelected uses these ids.
        menu.add(0, 1, 0, "Zip");
        if (this.file.getName().toLowerCase().endsWith(".zip"))
            menu.add(0, 2, 0, "Unzip");
        menu.add(0, 3, 0, "Share on LAN");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                // Zips every selected entry into currentDir, in an archive named after the pressed
                // item plus ".zip".
                getSelectedFiles();
                String[] paths = new String[this.selectedFileEnteries.size()];
                for (int i = 0; i < paths.length; i++)
                    paths[i] = this.selectedFileEnteries.get(i).getPath().getAbsolutePath();
                new ZipTask(this, paths, this.file.getName() + ".zip").execute(this.currentDir);
                return true;
            case 2:
                new UnzipTask(this, this.file).execute(this.currentDir);
                return true;
            case 3:
                // Records the path in the share store, then sends the updated comma-joined path
                // list to the HTTP server.
                this.dao.save(this.file.getAbsolutePath());
                refreshHttpServer();
                return true;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order here matters: prefs is needed by listenToThemeChange and initRootDir, mcontext
        // must be set before clickListners and the dialogs use it, and clickListners must bind the
        // layout fields before ShortcutAdapter receives them.
        super.onCreateView(inflater, container, savedInstanceState);
        Log.d("TAG::", "onCreateView");
        this.prefs = new PreferenceHelper(getActivity());
        listenToThemeChange();
        this.mcontext = getActivity();
        this.view = inflater.inflate(2131492930, null);
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.mcontext.getApplicationContext());
        LinearLayout bannerContainer = view.findViewById(2131296290);
        if (!MainActivity.isAdRemoved && this.sharedPreferences.getBoolean("isAdEnabled", true))
        {
            bannerContainer.setVisibility(View.VISIBLE);
            ComputerController.showBannerWithViewGroup(getActivity(), "BANNER_FILE_EXPL", bannerContainer);
        }
        else
            bannerContainer.setVisibility(View.GONE);

        this.pd_progressDialog = new ProgressDialog(new android.support.v7.view.ContextThemeWrapper(this.mcontext, 2131689474));
        this.pd_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.pd_progressDialog.setMessage(" Please wait...");
        this.pd_progressDialog.setCancelable(false);
        this.pd_progressDialog.setTitle("Connecting");
        initGotoLocations();
        this.hostAdapter = new HostListAdapter(this.mcontext);
        ListView listView = this.view.findViewById(2131296567);
        listView.setAdapter(this.hostAdapter);
        listView.setOnItemClickListener(new HostItemClickListener(this));
        clickListners();
        initRootDir(savedInstanceState);
        this.dao = new ItemDao();
        List<SharedItem> items = this.dao.getAll();
        // Joins the shared paths with a trailing comma each; for example "/a" and "/b" become
        // "/a,/b,".
        String arrayAll = "";
        for (int i = 0; i < items.size(); i++) {
            arrayAll += items.get(i).path + ",";
        }
        try {
            if (httpServer != null)
                httpServer.setPaths(arrayAll);
            else
                httpServer = new ReplyServer(this.mcontext, arrayAll);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        ArrayList<AppLaunchInfo> shortcutApps = new ArrayList<>();
        for (int i1 = 0; i1 < FolderNames.length; i1++) {
            shortcutApps.add(new AppLaunchInfo(FolderNames[i1], FolderImages[i1], ""));
        }

        ShortcutAdapter shortcutAdapter = new ShortcutAdapter(this, shortcutApps, this.listViewLinearLayout, this.thisPcLayout, this.TitleBarImage, this.folderpath, this.TitleBarName);
        GridView gridView = this.view.findViewById(2131296435);
        gridView.setAdapter(shortcutAdapter);
        initFileListView();
        quickLinkListView();
        this.focusOnParent = getPreferenceHelper().focusOnParent();

        // Lists the folder only after the EULA is accepted; otherwise the view starts without a
        // listing.
        if (getPreferenceHelper().isEulaAccepted())
            listContents(this.currentDir);
        this.drive_c_progress = this.view.findViewById(2131296396);
        this.drive_d_progress = this.view.findViewById(2131296397);
        this.tv_drive_c_detail = this.view.findViewById(2131296796);
        this.tv_drive_d_detail = this.view.findViewById(2131296797);

        return this.view;
    }

    @Override
    public void onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(getActivity()).unregisterOnSharedPreferenceChangeListener(this.listener);
        if (isAdded() && this.pd_progressDialog != null && this.pd_progressDialog.isShowing()) {
            this.pd_progressDialog.cancel();
        }
        if (FileExplorerFragment.httpServer != null) {
            httpServer.onDestroy();
            httpServer = null;
        }
        if (this.mcontext != null) {
            ((MainActivity) this.mcontext).handleStop();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A tap on a remote row only asks for confirmation; position selects the rcontents entry
        // to fetch.
        downloadConfirmDialog(this.rcontents.get(position).getName(), position);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.shouldRestartApp) {
            this.shouldRestartApp = false;
            restartApp();
        }
        // Drive usage as a whole percent; for example, 24 used of 64 gives 0.375 × 100 = 37.5,
        // which is cut to 37.
        this.drive_c_progress.setProgress((int) ((((float) AppUtils.getUsedInternalMemorySize()) / ((float) AppUtils.getTotalInternalMemorySize())) * 100));
        this.tv_drive_c_detail.setText(AppUtils.formatSize(AppUtils.getFreeInternalMemorySize()) + " GB free of " + AppUtils.formatSize(AppUtils.getTotalInternalMemorySize()) + " GB");
        // SD card figures are read the same way; errors from the external-memory helpers are only
        // logged, so the bar keeps its last value.
        if (this.sd_card_path != null) {
            try {
                this.drive_d_progress.setProgress((int) ((((float) AppUtils.getExternalMemoryInfo(this.sd_card_path, "external_memory_used_space")) / ((float) AppUtils.getExternalMemoryInfo(this.sd_card_path, "external_memory_total_space"))) * 100));
                this.tv_drive_d_detail.setText(AppUtils.formatSize(AppUtils.getExternalMemoryInfo(this.sd_card_path, "external_memory_free_space")) + " GB free of " + AppUtils.formatSize(AppUtils.getExternalMemoryInfo(this.sd_card_path, "external_memory_total_space")) + " GB");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.currentDir != null) {
            outState.putSerializable(CURRENT_DIR_DIR, this.currentDir.getAbsolutePath());
        }
    }

    @Override
    public void onStart() {
        boolean available = false;
        File[] filesInStorage = new File("/storage").listFiles();
        if (filesInStorage != null) {
            int length = filesInStorage.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                File storageFile = filesInStorage[i];
                Log.d("Files", "FileName:" + storageFile.getAbsolutePath());
                if (new File(storageFile.getAbsolutePath() + "/Android").exists() && !storageFile.getAbsolutePath().contains("sdcard0")) {
                    this.sd_card_path = storageFile.getAbsolutePath();
                    available = true;
                    break;
                }
                i++;
            }
        }
        if (!available) {
            this.dDriveBtn.setVisibility(View.GONE);
            this.list_d_drive.setVisibility(View.GONE);
        } else {
            this.dDriveBtn.setVisibility(View.VISIBLE);
            this.list_d_drive.setVisibility(View.VISIBLE);
        }
        this.mcontext.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onStart();
    }

    /**
     * Used inside the recycle bin. With an empty selection it only leaves selection mode;
     * otherwise it starts the permanent delete chain.
     */
    public void permanentlyDeleteItems() {
        getSelectedFiles();
        if (this.selectedFileEnteries == null || this.selectedFileEnteries.isEmpty()) {
            this.adapter.isSelectable = false;
            this.adapter.notifyDataSetChanged();
            return;
        }
        deleteTask();
    }

    public void refresh() {
        listContents(this.currentDir);
    }

    /**
     * Rebuilds the comma-joined list from the share store each time, so the server always gets the
     * full list and never a change.
     */
    public void refreshHttpServer() {
        List<SharedItem> items = this.dao.getAll();
        String arrayAll = "";

        for (int i = 0; i < items.size(); i++) {
            arrayAll += items.get(i).path + ",";
            Log.i("Path " + (i + 1), items.get(i).path);
        }

        if (httpServer != null)
            httpServer.setPaths(arrayAll);
        else
            httpServer = new ReplyServer(mcontext, arrayAll);
    }

    /**
     * Updates the path field, title and icon, and moves the cursor to the end of the path. A
     * protected item only shows a warning dialog; a folder is listed; a file goes to doFileAction.
     */
    void select(File file) {
        if (file.isDirectory())
            this.TitleBarName.setText(file.getName());
        this.folderpath.setText(file.getAbsolutePath());
        this.TitleBarImage.setImageDrawable(getResources().getDrawable(com.ralnerex.launcher.win10.themes.windows.launcher.R.drawable.ic_folder));
        this.folderpath.setSelection(file.getAbsolutePath().length());
        if (AppUtils.isProtected(file))
            new AlertDialog.Builder(this.mcontext).setTitle(getString(2131623978)).setMessage(getString(2131623997, new Object[]{file.getName()})).show();
        else if (file.isDirectory())
            listContents(file);
        else
            doFileAction(file);
    }

    /**
     * Called with a finished listing. It replaces the contents of files in place so the adapter
     * keeps the same list, and it names the first go-to entry after the folder (or a string
     * resource at the root). When focusOnParent is on and a previous child is known, it scrolls to
     * that child, found by FileEntry equality with a new entry for its path; otherwise it scrolls
     * to the top.
     */
    public synchronized void setCurrentDirAndChilren(File current, DirectoryListing directoryListing) {
        this.currentDir = current;
        List<FileEntry> children = directoryListing.getChildren();
        TextView emptyView = this.view.findViewById(android.R.id.empty);
        if (emptyView != null)
            emptyView.setText(2131624058);
        this.files.clear();
        this.files.addAll(children);
        this.adapter.notifyDataSetChanged();
        // isAdded guards getString, which needs an attached activity.
        if (AppUtils.isRoot(this.currentDir) && isAdded())
            this.gotoLocations[0] = getString(2131624077);
        else if (isAdded())
            this.gotoLocations[0] = this.currentDir.getName();
        if (this.previousOpenDirChild != null && this.focusOnParent) {
            int indexOf = this.files.indexOf(new FileEntry(this.previousOpenDirChild.getAbsolutePath()));
            if (indexOf >= 0)
                this.explorerListView.setSelection(indexOf);
            return;
        }
        this.explorerListView.setSelection(0);
    }

    /**
     * Shows the This PC pane with its drive list and hides the file list; listContents also falls
     * back to this for a null, non-directory or protected folder.
     */
    public void setHomeDirectory() {
        this.thisPcLayout.setVisibility(View.VISIBLE);
        this.listViewLinearLayout.setVisibility(View.GONE);
        if (this.drivesLayout.getVisibility() == View.GONE)
            this.drivesLayout.setVisibility(View.VISIBLE);
        setThisPcNamePathImage();
    }

    public void setThisPcNamePathImage() {
        this.folderpath.setText("This PC");
        this.TitleBarName.setText("This PC");
        this.TitleBarImage.setImageDrawable(getResources().getDrawable(2131231037));
    }

    /**
     * Clears the host lists, shows the search dialog and scans the address range that MainActivity
     * holds.
     */
    public void startDiscovering() {
        initList();
        this.pd_progressDialog.setTitle("Searching Devices");
        this.pd_progressDialog.show();
        this.mDiscoveryTask = new LanDiscoveryTask(this);
        this.mDiscoveryTask.setNetwork(((MainActivity) this.mcontext).network_ip, ((MainActivity) this.mcontext).network_start, ((MainActivity) this.mcontext).network_end);
        this.mDiscoveryTask.execute(new Void[0]);
    }

    /**
     * Does something only when a search is running: it cancels the scan, calls
     * MainActivity.setFlags, then asks each found host for its name.
     */
    public void stopDiscovering() {
        Log.e(TAG, "stopDiscovering()");
        if (this.mDiscoveryTask != null) {
            this.mDiscoveryTask.cancel(true);
            this.mDiscoveryTask = null;
            ((MainActivity) this.mcontext).setFlags();
            getMobileNames();
        }
    }

    /**
     * Does nothing when the fragment is detached. Invalid targets go to the home view. Otherwise
     * it remembers previousdirectory for focus restore and starts the background listing.
     */
    public void listContents(File directory, File previousdirectory) {
        Activity activity = getActivity();
        if (isAdded() && activity != null) {
            if (directory == null || !directory.isDirectory() || AppUtils.isProtected(directory)) {
                setHomeDirectory();
                return;
            }
            if (previousdirectory != null) {
                this.previousOpenDirChild = new File(previousdirectory.getAbsolutePath());
            } else {
                this.previousOpenDirChild = null;
            }
            new ListDirectoryTask(this, getActivity()).execute(new File[]{directory});
        }
    }

    /**
     * count is static, so every second call in the process shows a full ad: calls 2, 4 and 6 do,
     * calls 1, 3 and 5 do not.
     */
    public void showAds() {
        count++;
        Log.e("BASICSDK", "count show ads in file expl: " + count);
        if (FileExplorerFragment.count % 2 == 0)
            ComputerController.showFullAds(this.mcontext, "param", "");
    }

    private static class ViewHolder {
        TextView host;

        private ViewHolder() {
        }
    }

    private class LoadContentsTask extends AsyncTask<String, String, String> {
        // Built in the background and handed to rcontents, which the list reads, on the UI thread.
        private final List<FileItem> items = new ArrayList<>();

        LoadContentsTask() {
        }

        @Override
        protected String doInBackground(String... strArr) {
            if (FileExplorerFragment.this.isLanConnect) {
                for (int i = 0; i < FileExplorerFragment.this.fileNames.length; i++) {
                    FileItem item;
                    if (AppUtils.isPicture(new File(FileExplorerFragment.this.recPathList[i]))) {
                        item = new FileItem(FileExplorerFragment.this.fileNames[i], "picture", android.support.v7.appcompat.R.drawable.ic_remote_picture);
                    } else {
                        if (FileExplorerFragment.this.recPathList[i].endsWith(".apk")) {
                            item = new FileItem(FileExplorerFragment.this.fileNames[i], "apk", android.support.v7.appcompat.R.drawable.ic_apk);
                        } else if (AppUtils.isVideo(FileExplorerFragment.this.mcontext, new File(FileExplorerFragment.this.recPathList[i]))) {
                            item = new FileItem(FileExplorerFragment.this.fileNames[i], "video", android.support.v7.appcompat.R.drawable.ic_remote_video);
                        } else {
                            item = new FileItem(FileExplorerFragment.this.fileNames[i], "file", android.support.v7.appcompat.R.drawable.ic_file);
                        }
                    }
                    this.items.add(item);
                }
            } else {
                String[] contents = FileExplorerFragment.this.ftpclient.getContentList(FileExplorerFragment.this.workingDir);
                int count = 0;
                for (int i2 = 0; i2 < contents.length; i2++) {
                    String str = contents[i2];
                    FileItem item2;
                    long size = 0;
                    String name;
                    String type;
                    int iconID;
                    // Entries starting with "file:" lose those five characters and get their size
                    // from an MLST query; the size stays 0 if the query returns null or fails. All
                    // other entries lose their first ten characters and get a trailing slash,
                    // which marks them as folders.
                    if (str.startsWith("file:")) {
                        name = str.substring(5);
                        type = "file";
                        iconID = android.support.v7.appcompat.R.drawable.ic_file;
                        try {
                            FTPFile mlistFile = FileExplorerFragment.this.ftpclient.mFTPClient.mlistFile(FileExplorerFragment.this.workingDir + "/" + name);
                            if (mlistFile != null) {
                                size = mlistFile.getSize();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Log.d(FileExplorerFragment.TAG, "file: " + name);
                        Log.d(FileExplorerFragment.TAG, "filesize: " + size);
                    } else {
                        name = str.substring(10) + "/";
                        type = "dir";
                        iconID = android.support.v7.appcompat.R.drawable.ic_remote_folder;
                        Log.d(FileExplorerFragment.TAG, "dir: " + name);
                    }
                    item2 = new FileItem(count, name, type, Long.valueOf(size), iconID);
                    this.items.add(item2);
                    count++;
                }
                Log.d(FileExplorerFragment.TAG, "*realcontents, length: " + this.items.size());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            FileExplorerFragment.this.rcontents.clear();
            FileExplorerFragment.this.rcontents.addAll(this.items);
            ContentAdapter contentAdapter = new ContentAdapter();
            FileExplorerFragment.this.contentList.setAdapter(contentAdapter);
            Toast.makeText(FileExplorerFragment.this.mcontext, "Updated", Toast.LENGTH_SHORT).show();
            if (FileExplorerFragment.this.recPathList.length == 0) {
                FileExplorerFragment.this.tv_noFilesShared.setVisibility(View.VISIBLE);
                FileExplorerFragment.this.contentList.setVisibility(View.GONE);
                return;
            }
            FileExplorerFragment.this.tv_noFilesShared.setVisibility(View.GONE);
            FileExplorerFragment.this.contentList.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onProgressUpdate(String... strArr) {
            super.onProgressUpdate(strArr);
        }
    }

    class DownloadTask extends AsyncTask<String, Integer, Integer> {
        String name;

        DownloadTask(Context context) {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            FileExplorerFragment.this.pd_progressDialog.setTitle("Downloading File");
            FileExplorerFragment.this.pd_progressDialog.show();
        }

        @Override
        protected Integer doInBackground(String... strArr) {
            this.name = strArr[0];
            String path = strArr[1];
            Log.d(FileExplorerFragment.TAG, "name: " + this.name);
            Log.d(FileExplorerFragment.TAG, "path: " + path);
            System.out.println(this.name);
            if (FileExplorerFragment.this.isLanConnect) {
                path += FileExplorerFragment.this.workingDir;
            } else if (!FileExplorerFragment.this.workingDir.equals("/")) {
                path = FileExplorerFragment.this.workingDir;
            } else {
                path = "";
            }
            System.out.println(path);
            boolean downloaded = false;
            try {
                boolean isExternalStorageWritable = FileExplorerFragment.this.isExternalStorageWritable();
                boolean isExternalStorageReadable = FileExplorerFragment.this.isExternalStorageReadable();
                if (!isExternalStorageWritable) {
                    Log.e(FileExplorerFragment.TAG, "writeable is " + isExternalStorageWritable);
                }
                if (!isExternalStorageReadable) {
                    Log.e(FileExplorerFragment.TAG, "readable is " + isExternalStorageReadable);
                }
                FileExplorerFragment.this.getString(FileExplorerFragment.this.mcontext.getApplicationInfo().labelRes);
                File file = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
                if (!file.exists()) {
                    file.mkdir();
                }
                FileExplorerFragment.this.ftpclient.mFTPClient.setControlKeepAliveTimeout(300);
                FileExplorerFragment.this.ftpclient.mFTPClient.enterLocalPassiveMode();
                FileExplorerFragment.this.ftpclient.mFTPClient.setFileType(FTP.BINARY_FILE_TYPE);
                FileExplorerFragment.this.ftpclient.mFTPClient.setBufferSize(4946176);
                String str = file.getAbsolutePath() + "/" + this.name;
                // Rejects any name that resolves outside Downloads. For example, "../x" gives a
                // canonical path outside the folder; the IOException is caught, nothing is written
                // and the task returns 0.
                if (!new File(str).getCanonicalPath().startsWith(file.getCanonicalPath() + File.separator)) {
                    throw new IOException("Invalid file name: " + this.name);
                }
                Log.d(FileExplorerFragment.TAG, "localFilePath: " + str);
                try (FileOutputStream fileOutputStream = new FileOutputStream(str)) {
                    downloaded = FileExplorerFragment.this.ftpclient.mFTPClient.retrieveFile(this.name, fileOutputStream);
                }
                String replayString = FileExplorerFragment.this.ftpclient.mFTPClient.getReplyString();
                System.out.println("Replay from server: " + replayString);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            if (downloaded) {
                Log.d(FileExplorerFragment.TAG, "Download success");
                return 1;
            }
            Log.e(FileExplorerFragment.TAG, "Download failed");
            return 0;
        }

        @Override
        protected void onPostExecute(Integer num) {
            FileExplorerFragment.this.pd_progressDialog.hide();
            int i = num == 1 ? 2131623937 : 2131623936;
            Toast.makeText(FileExplorerFragment.this.mcontext, i, Toast.LENGTH_LONG).show();
            if (FileExplorerFragment.this.baseDir.length == 3) {
                FileExplorerFragment.this.Disconnect();
            }
        }
    }

    private class UploadTask extends AsyncTask<String, Integer, String> {
        UploadTask(Context context) {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            FileExplorerFragment.this.pd_progressDialog.setTitle("Uploading File");
            FileExplorerFragment.this.pd_progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strArr) {
            String str = strArr[0];
            Log.d(FileExplorerFragment.TAG, "path: " + str);
            String str2 = strArr[1];
            Log.d(FileExplorerFragment.TAG, "name: " + str2);
            File file = new File(str);
            boolean ftpUpload = FileExplorerFragment.this.ftpclient.ftpUpload(file.getAbsolutePath(), file.getName(), "/", FileExplorerFragment.this.mcontext);
            String replyString = FileExplorerFragment.this.ftpclient.mFTPClient.getReplyString();
            Log.d(FileExplorerFragment.TAG, "Code: " + replyString);
            if (ftpUpload) {
                Log.d(FileExplorerFragment.TAG, "Upload success");
            } else {
                Log.e(FileExplorerFragment.TAG, "Upload failed**");
            }
            return replyString;
        }

        @Override
        protected void onPostExecute(String str) {
            FileExplorerFragment.this.pd_progressDialog.hide();
            Toast.makeText(FileExplorerFragment.this.mcontext, str, Toast.LENGTH_SHORT).show();
            new LoadContentsTask().execute(new String[0]);
        }
    }

    class ConnectTask extends AsyncTask<String, Integer, String> {
        final Context context;

        ConnectTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (FileExplorerFragment.this.position == -1) {
                FileExplorerFragment.this.pd_progressDialog.setTitle("Connecting");
            } else {
                FileExplorerFragment.this.pd_progressDialog.setTitle("Downloading File");
            }
            FileExplorerFragment.this.pd_progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strArr) {
            String str = null;
            try {
                FileExplorerFragment.this.IP = strArr[0];
                boolean ftpConnect = FileExplorerFragment.this.ftpclient.ftpConnect(strArr[0], Integer.parseInt(strArr[1]));
                for (int i = 0; i < 20; i++) {
                    publishProgress(new Integer[]{5});
                    try {
                        Thread.sleep(88);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (ftpConnect) {
                    Log.d("login", "Connection Success");
                    if (!FileExplorerFragment.this.isLanConnect) {
                        FileExplorerFragment.this.workingDir = FileExplorerFragment.this.ftpclient.ftpGetCurrentWorkingDirectory();
                        FileExplorerFragment.this.originalDir = FileExplorerFragment.this.workingDir;
                    }
                    str = "true";
                    try {
                        if (FileExplorerFragment.this.ftpclient.mFTPClient.features()) {
                            Log.d(FileExplorerFragment.TAG, FileExplorerFragment.this.ftpclient.mFTPClient.getReplyString());
                        } else {
                            Log.e(FileExplorerFragment.TAG, "Could not query server features");
                        }
                        if (FileExplorerFragment.this.ftpclient.mFTPClient.hasFeature("SIZE")) {
                            Log.d(FileExplorerFragment.TAG, "The server supports SIZE feature.");
                        } else {
                            Log.e(FileExplorerFragment.TAG, "The server does not support SIZE feature.");
                        }
                        String featureValue = FileExplorerFragment.this.ftpclient.mFTPClient.featureValue("AUTH");
                        if (featureValue == null) {
                            Log.e(FileExplorerFragment.TAG, "The server does not support this feature.");
                        } else {
                            Log.d(FileExplorerFragment.TAG, "Value of AUTH feature: " + featureValue);
                        }
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                } else {
                    Log.e("login", "Connection failed: " + FtpClient.replay);
                    str = "false";
                }
                return str;
            } catch (Exception e3) {
                Log.e(FileExplorerFragment.TAG, e3.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(String str) {
            FileExplorerFragment.this.pd_progressDialog.hide();
            if (str == null) {
                Toast.makeText(FileExplorerFragment.this.mcontext, "ERROR", Toast.LENGTH_LONG).show();
            }
            if (str == "true") {
                FileExplorerFragment.this.loginTry = 0;
                if (!FileExplorerFragment.this.isLanConnect) {
                    Toast.makeText(FileExplorerFragment.this.mcontext, FtpClient.replay, Toast.LENGTH_LONG).show();
                }
                FileExplorerFragment.this.btnDisconnect.setEnabled(true);
                FileExplorerFragment.this.btnUpload.setEnabled(true);
                FileExplorerFragment.this.btnContent.setEnabled(true);
                FileExplorerFragment.this.txtPath.setText("Path:" + FileExplorerFragment.this.workingDir);
                if (!FileExplorerFragment.this.isLanConnect) {
                    new LoadContentsTask().execute(new String[0]);
                } else if (FileExplorerFragment.this.isFirstTime) {
                    new LoadContentsTask().execute(new String[0]);
                    FileExplorerFragment.this.ftp_client_display_ll.setVisibility(View.VISIBLE);
                    FileExplorerFragment.this.lan_ll.setVisibility(View.GONE);
                    FileExplorerFragment.this.isFirstTime = false;
                    FileExplorerFragment.this.folderpath.setText(FileExplorerFragment.this.namesPaths[0]);
                }
                if (FileExplorerFragment.this.isLanConnect && FileExplorerFragment.this.position != -1) {
                    FileExplorerFragment.this.lanOnItemClick(FileExplorerFragment.this.position);
                    FileExplorerFragment.this.position = -1;
                }
                Log.d(FileExplorerFragment.TAG, "worksdir: " + FileExplorerFragment.this.workingDir);
            } else {
                FileExplorerFragment.this.Disconnect();
                FileExplorerFragment.this.loginTry++;
                if (FileExplorerFragment.this.loginTry < 2) {
                    new ConnectTask(FileExplorerFragment.this.mcontext).execute(new String[]{FileExplorerFragment.this.IP, MainActivity.FTP_PORT});
                }
                if (FileExplorerFragment.this.loginTry == 2) {
                    Toast.makeText(FileExplorerFragment.this.mcontext, "Connection failed", Toast.LENGTH_SHORT).show();
                    FileExplorerFragment.this.loginTry = 0;
                }
            }
            FileExplorerFragment.this.drivesLayout.postDelayed(new ConnectDoneRunnable(this), 600);
        }
    }

    class ChangeDirectoryTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... strArr) {
            if (FileExplorerFragment.this.isLanConnect) {
                if (strArr[0].equals("../")) {
                    for (int i = 0; i < FileExplorerFragment.this.baseDir.length - 3; i++) {
                        FileExplorerFragment.this.ftpclient.ftpChangeDirectory(strArr[0]);
                    }
                    FileExplorerFragment.this.isMainDir = true;
                } else {
                    FileExplorerFragment.this.ftpclient.ftpChangeDirectory(strArr[0]);
                    FileExplorerFragment.this.isMainDir = false;
                }
            } else {
                FileExplorerFragment.this.ftpclient.ftpChangeDirectory(strArr[0]);
                FileExplorerFragment.this.workingDir = FileExplorerFragment.this.ftpclient.ftpGetCurrentWorkingDirectory();
                String[] strings = FileExplorerFragment.this.workingDir.split("/");
                int count = 0;
                for (int i2 = 0; i2 < strings.length; i2++) {
                    if (strings[i2].equals("..")) {
                        count++;
                    }
                }
                String str = "/";
                for (int i = 0; i < strings.length - (count * 2); i++) {
                    if (i != 0) {
                        if (i == 1) {
                            str = str + strings[i];
                        } else {
                            str = str + "/" + strings[i];
                        }
                    }
                }
                if (str.equals(FileExplorerFragment.this.originalDir)) {
                    FileExplorerFragment.this.isServerBasePath = true;
                }

                Log.i("Count of ..", "" + count);
                Log.d(FileExplorerFragment.TAG, "ChangeDir");
            }
            return "";
        }

        @Override
        protected void onPostExecute(String str) {
            if (!FileExplorerFragment.this.isLanConnect) {
                FileExplorerFragment.this.txtPath.setText("Path:" + FileExplorerFragment.this.workingDir);
                new LoadContentsTask().execute(new String[0]);
            }
            if (FileExplorerFragment.this.isMainDir) {
                FileExplorerFragment.this.Disconnect();
                FileExplorerFragment.this.isMainDir = false;
            }
        }
    }

    class HostListAdapter extends BaseAdapter {
        HostListAdapter(Context context) {
        }

        /**
         * Zero rows until a search has created the hosts list. Each row reads "hostName (ip)".
         */
        public int getCount() {
            if (FileExplorerFragment.this.hosts == null) {
                return 0;
            }
            return FileExplorerFragment.this.hosts.size();
        }

        public Object getItem(int i) {
            return FileExplorerFragment.this.hosts.get(i);
        }

        public long getItemId(int i) {
            return 0;
        }

        /**
         * Inflates a row only when there is no view to reuse, keeps the TextView in a ViewHolder
         * tag, and reads the holder back from the tag in both cases.
         */
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            View view2 = null;
            if (view == null) {
                view2 = FileExplorerFragment.this.mcontext.getLayoutInflater().inflate(2131492939, null);
                viewHolder = new ViewHolder();
                viewHolder.host = view2.findViewById(2131296540);
                view2.setTag(viewHolder);
            } else
                view2 = view;

            viewHolder = (ViewHolder) view2.getTag();
            viewHolder.host.setText(FileExplorerFragment.this.hosts.get(i).hostName + " (" + FileExplorerFragment.this.hosts.get(i).host.ipAddress + ")");
            return view2;
        }
    }

    private class ContentAdapter extends ArrayAdapter<FileItem> {
        /**
         * Backed directly by rcontents, so the adapter shows whatever LoadContentsTask last copied
         * there.
         */
        ContentAdapter() {
            super(FileExplorerFragment.this.mcontext, 2131492941, FileExplorerFragment.this.rcontents);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = FileExplorerFragment.this.mcontext.getLayoutInflater().inflate(2131492941, parent, false);
            }
            FileItem fileItem = FileExplorerFragment.this.rcontents.get(position);
            ImageView imageView = convertView.findViewById(2131296468);
            TextView textView = convertView.findViewById(2131296474);
            TextView textView2 = convertView.findViewById(2131296475);

            // Both modes show the icon and name; only FTP rows also show the size, which LAN items
            // never set.
            if (FileExplorerFragment.this.isLanConnect) {
                imageView.setImageResource(fileItem.getIconID());
                textView.setText(fileItem.getName());
            } else {
                imageView.setImageResource(fileItem.getIconID());
                textView.setText(fileItem.getName());
                textView2.setText(String.valueOf(fileItem.getSize()));
            }
            return convertView;
        }
    }
}
