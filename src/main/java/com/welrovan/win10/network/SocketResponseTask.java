/*
 * Queries each address in turn on a background thread, then hands all the answers together to the
 * listener on the UI thread; responses line up index for index with ips.
 */
package com.welrovan.win10.network;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks each address's ReplyServer for its "name,path1,path2,..." line. A host that fails gives
 * the text of its IOException instead.
 */
public class SocketResponseTask extends AsyncTask<Void, Void, List<String>> {

    private final List<String> ips;
    private final ResponseListener listener;

    public SocketResponseTask(List<String> ips, ResponseListener listener) {
        this.ips = ips;
        this.listener = listener;
    }

    @Override
    protected List<String> doInBackground(Void... params) {
        List<String> responses = new ArrayList<>();
        for (String ip : ips) {
            try (Socket socket = new Socket()) {
                // Waits up to 2 s to connect and then up to 5 s for the line.
                socket.connect(new InetSocketAddress(ip, ReplyServer.PORT), 2000);
                socket.setSoTimeout(5000);
                String line = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8")).readLine();
                if (line == null) {
                    // A connection closed with no line is reported like any other failure.
                    throw new IOException("no answer from " + ip);
                }
                responses.add(line);
            } catch (IOException e) {
                responses.add("IOException: " + e);
            }
        }
        return responses;
    }

    @Override
    protected void onPostExecute(List<String> responses) {
        listener.onReceiveResponse(responses);
    }
}
