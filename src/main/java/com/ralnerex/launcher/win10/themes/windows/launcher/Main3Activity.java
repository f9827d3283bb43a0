package com.ralnerex.launcher.win10.themes.windows.launcher;

import android.app.Activity;
import android.os.Bundle;

import com.ralnerex.launcher.win10.themes.windows.launcher.common.ComputerController;
import com.ralnerex.launcher.win10.themes.windows.launcher.util.Utility;

/**
 * The full-screen ad is requested only when count is even.
 */
public class Main3Activity extends Activity {
    /**
     * count is static, so it runs on across the instances: every second opening requests the ad.
     */
    static int count=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Utility.getIdLayout(this,"activity_main3"));
        showAds();
    }

    private void showAds(){
        count++;
        if(count%2==0) {
            ComputerController.showFullAds(this,"param","view_hide");
        }
    }
}
