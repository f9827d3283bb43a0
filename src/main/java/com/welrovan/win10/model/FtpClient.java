/*
 * Drives one commons-net session. ftpConnect connects, logs in anonymously and sets binary,
 * passive transfers; after that, the directory, listing and upload calls act on that session until
 * ftpDisconnect. Failures are logged and turned into false, null or an empty array rather than
 * thrown.
 */
package com.welrovan.win10.model;

import android.content.Context;
import android.util.Log;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** The explorer's FTP client on commons-net; it logs in anonymously, as the app's server expects. */
public class FtpClient {

    private static final String TAG = "FtpClient";
    /** The server's last reply, shown to the user. */
    public static String replay;
    public FTPClient mFTPClient = new FTPClient();

    public boolean ftpConnect(String host, int port) {
        try {
            mFTPClient.connect(host, port);
            // replay is static, so it is shared by all instances. It is set before the code check,
            // so the text of a refusal still reaches the user.
            replay = mFTPClient.getReplyString();
            // A non-2xx greeting returns false without trying to log in.
            if (!FTPReply.isPositiveCompletion(mFTPClient.getReplyCode())) {
                return false;
            }
            // Anonymous login with an empty password; the method returns this status.
            boolean status = mFTPClient.login("anonymous", "");
            replay = mFTPClient.getReplyString();
            // Binary type and passive mode are set after login, whatever its result. Binary keeps
            // the bytes unchanged; passive mode makes the client open the data connections.
            mFTPClient.setFileType(FTP.BINARY_FILE_TYPE);
            mFTPClient.enterLocalPassiveMode();
            return status;
        } catch (IOException e) {
            // On a network error, replay holds the exception text instead of a server reply.
            replay = e.toString();
            return false;
        }
    }

    public void ftpDisconnect() {
        try {
            mFTPClient.logout();
            mFTPClient.disconnect();
        } catch (IOException e) {
            Log.e(TAG, "disconnect", e);
        }
    }

    public String ftpGetCurrentWorkingDirectory() {
        try {
            return mFTPClient.printWorkingDirectory();
        } catch (IOException e) {
            Log.e(TAG, "pwd", e);
            return null;
        }
    }

    public boolean ftpChangeDirectory(String dir) {
        try {
            return mFTPClient.changeWorkingDirectory(dir);
        } catch (IOException e) {
            Log.e(TAG, "cd " + dir, e);
            return false;
        }
    }

    /** One entry a file of dir: "file:name" or "directory:name". */
    public String[] getContentList(String dir) {
        try {
            FTPFile[] files = mFTPClient.listFiles(dir);
            String[] list = new String[files.length];
            for (int i = 0; i < files.length; i++) {
                // Anything that is not a plain file gets the "directory:" prefix, e.g. a folder
                // "docs" gives "directory:docs" and a file "a.txt" gives "file:a.txt".
                list[i] = (files[i].isFile() ? "file:" : "directory:") + files[i].getName();
            }
            return list;
        } catch (IOException e) {
            Log.e(TAG, "list " + dir, e);
            // An error gives an empty array, the same result as an empty directory.
            return new String[0];
        }
    }

    /** Stores srcFilePath as desFileName in desDirectory, or in the current directory if that cannot be entered. */
    public boolean ftpUpload(String srcFilePath, String desFileName, String desDirectory, Context context) {
        ftpChangeDirectory(desDirectory);
        try (InputStream in = new FileInputStream(srcFilePath)) {
            // desFileName is resolved against whatever the working directory is after the change
            // attempt.
            return mFTPClient.storeFile(desFileName, in);
        } catch (IOException e) {
            Log.e(TAG, "upload " + srcFilePath, e);
            return false;
        }
    }
}
