/*
 * Fills the fragment's host list from discovery results. Each result is a comma-separated string,
 * and the result at index i is paired with allHosts at the same index.
 */
package com.welrovan.win10.activity;

import android.widget.Toast;

import com.welrovan.win10.network.ResponseListener;
import com.welrovan.win10.model.HostEntry;

import java.util.List;

class HostListResponseHandler implements ResponseListener {

    private final FileExplorerFragment fragment;

    HostListResponseHandler(FileExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveResponse(List<String> results) {

        // The progress dialog is cancelled only while the fragment is attached.
        if (fragment.isAdded()){
            if(fragment.pd_progressDialog!=null && fragment.pd_progressDialog.isShowing())
                fragment.pd_progressDialog.cancel();
        }

        for(int i=0;i<results.size();i++){

            // Results that contain "IOException" are skipped. The loop index keeps counting past
            // them, so the next result still pairs with the matching allHosts entry.
            if(results.get(i).contains("IOException"))
                continue;
            else{
                try {
                    fragment.hostNames.add(results.get(i));
                    String[] namePathSplit = results.get(i).split(",");
                    // The server name is the text before the first comma, for example "pc" from
                    // "pc,/a/b.txt".
                    String serverName = namePathSplit[0];
                    HostEntry host = new HostEntry(fragment.allHosts.get(i), serverName);
                    fragment.hosts.add(host);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The toast is shown only when the hosts list is still empty after this pass.
        if(fragment.hosts.size() == 0){
            Toast.makeText(fragment.mcontext,"No network devices found",Toast.LENGTH_LONG).show();
        }

        fragment.hostAdapter.notifyDataSetChanged();
    }
}
