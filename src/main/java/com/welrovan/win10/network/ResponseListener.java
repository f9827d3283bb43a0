/*
 * Callback for SocketResponseTask, called on the UI thread with one string for each address.
 */
package com.welrovan.win10.network;

import java.util.List;

/** Gets the ReplyServer answers, one a host, in the order the hosts were asked. */
public interface ResponseListener {
    void onReceiveResponse(List<String> responses);
}
