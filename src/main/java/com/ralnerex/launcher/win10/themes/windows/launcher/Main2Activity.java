/*
 * Shows the "activity_main2" layout, found by name at run time.
 */
package com.ralnerex.launcher.win10.themes.windows.launcher;

import android.app.Activity;
import android.os.Bundle;

import com.ralnerex.launcher.win10.themes.windows.launcher.util.Utility;

/** Second screen of the demo, opened by name from btn_next2. */
public class Main2Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout that no longer has this name gives id 0 here.
        setContentView(Utility.getIdLayout(this, "activity_main2"));
    }
}
