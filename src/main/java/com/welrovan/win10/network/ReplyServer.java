/*
 * Binds a server socket on PORT in the constructor and serves it on its own thread. Each
 * connection gets one line, made of the device model and the current paths, and is then closed.
 * onDestroy closes the server socket, which makes accept throw and ends the loop.
 */
package com.welrovan.win10.network;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Answers every LAN peer that connects with this device's name and its shared paths:
 * "name,path1,path2,...".
 */
public class ReplyServer implements Runnable {

    public static final int PORT = 12346;
    private static final String TAG = "ReplyServer";

    /**
     * volatile, so a setPaths call from another thread is seen by the next answer.
     */
    private volatile String paths;
    private ServerSocket serverSocket;

    public ReplyServer(Activity activity, String paths) {
        this.paths = paths;
        try {
            serverSocket = new ServerSocket(PORT);
            new Thread(this, TAG).start();
        } catch (IOException e) {
            // If the port cannot be bound, no thread starts and serverSocket stays null.
            Log.e(TAG, "port " + PORT + " not open", e);
        }
    }

    public void setPaths(String paths) {
        this.paths = paths;
    }

    public void onDestroy() {
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "close", e);
        }
    }

    @Override
    public void run() {
        try {
            while (true) {
                try (Socket socket = serverSocket.accept()) {
                    OutputStream out = socket.getOutputStream();
                    // The trailing newline ends the line that SocketResponseTask reads with
                    // readLine, e.g. model X with paths "/a,/b" sends "X,/a,/b\n".
                    out.write((Build.MODEL + "," + paths + "\n").getBytes("UTF-8"));
                    out.flush();
                }
            }
        } catch (IOException e) {
            Log.d(TAG, "stopped: " + e);
        }
    }
}
