/*
 * Binds each button of the activity_ads_demo layout, found by resource name through Utility, to
 * one helper call. The helpers are ComputerController or FANController (each given a placement key
 * and a container), RateApp, MyStore, UpdateApp, or a move to another activity named by a string.
 * onCreate runs initSDK and builds the exit dialog before any listener exists. onBackPressed
 * reuses that dialog, and onResume calls showOnResume whenever the screen comes back to the
 * foreground. callEveryEntryPoint invokes the helper entry points back to back in one call.
 */
package com.ralnerex.launcher.win10.themes.windows.launcher;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.ralnerex.launcher.win10.themes.windows.launcher.admob.AdmobController;
import com.ralnerex.launcher.win10.themes.windows.launcher.backads.DialogExitApp;
import com.ralnerex.launcher.win10.themes.windows.launcher.common.ComputerController;
import com.ralnerex.launcher.win10.themes.windows.launcher.fan.FANController;
import com.ralnerex.launcher.win10.themes.windows.launcher.getdata.GetAppDataConfig;
import com.ralnerex.launcher.win10.themes.windows.launcher.moreapp.MyStore;
import com.ralnerex.launcher.win10.themes.windows.launcher.object.AppUpdate;
import com.ralnerex.launcher.win10.themes.windows.launcher.rateapp.RateApp;
import com.ralnerex.launcher.win10.themes.windows.launcher.updateapp.UpdateApp;
import com.ralnerex.launcher.win10.themes.windows.launcher.util.Utility;

public class MainActivity extends Activity {
    Button btn_loadandshow_admob,btn_banner_admob,btn_native_admob;
    Button btn_loadandshow_fan,btn_banner_fan,btn_native_fan;
    Button btn_rate,btn_more,btn_late,btn_crash,btn_update,btn_next2,btn_next3;

    DialogExitApp dialogExitApp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Utility.getIdLayout(this,"activity_ads_demo"));

        // Runs before any listener below is set, so this setup with the FULL_START_APP key comes
        // before every click; onResume, which follows onCreate on first start, reuses that key.
        ComputerController.initSDK(this,"FULL_START_APP","viewspl");
        // Built once and kept in a field, so onBackPressed shows the same dialog on every press;
        // it uses the NATIVE_MAIN_ACTIVITY key that the native button also uses.
        dialogExitApp=new DialogExitApp(MainActivity.this,"NATIVE_MAIN_ACTIVITY");

        // Each name must match a view id in activity_ads_demo, and each view must be a Button for the
        // cast to succeed.
        btn_loadandshow_admob= findViewById(Utility.getIdView(this,"btn_loadandshow_admob"));
        btn_banner_admob= findViewById(Utility.getIdView(this,"btn_banner_admob"));
        btn_native_admob= findViewById(Utility.getIdView(this,"btn_native_admob"));

        btn_loadandshow_fan= findViewById(Utility.getIdView(this,"btn_loadandshow_fan"));
        btn_banner_fan= findViewById(Utility.getIdView(this,"btn_banner_fan"));
        btn_native_fan= findViewById(Utility.getIdView(this,"btn_native_fan"));

        btn_rate= findViewById(Utility.getIdView(this,"btn_rate"));
        btn_late= findViewById(Utility.getIdView(this,"btn_late"));
        btn_more= findViewById(Utility.getIdView(this,"btn_more"));
        btn_crash= findViewById(Utility.getIdView(this,"btn_crash"));
        btn_update= findViewById(Utility.getIdView(this,"btn_update"));
        btn_next2= findViewById(Utility.getIdView(this,"btn_next2"));
        btn_next3= findViewById(Utility.getIdView(this,"btn_next3"));


        // Each listener is an anonymous class, so it passes MainActivity.this as the context,
        // because a plain this inside would be the listener itself.
        btn_loadandshow_admob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComputerController.showFullAds(MainActivity.this,"FULL_MAIN2_ACTIVITY","");
            }
        });
        // Same key and empty view name as the button above; the two buttons differ only in calling
        // showFullAdsLate instead of showFullAds.
        btn_late.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComputerController.showFullAdsLate(MainActivity.this,"FULL_MAIN2_ACTIVITY","");
            }
        });

        btn_banner_admob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The container is looked up on every click and passed as a ViewGroup, whereas the
                // native and FAN buttons pass only the name container_ads as a string.
                ViewGroup viewContainer=findViewById(Utility.getIdView(MainActivity.this,"container_ads"));
                ComputerController.showBannerWithViewGroup(MainActivity.this,"BANNER_MAIN_ACTIVITY",viewContainer);
            }
        });
        btn_native_admob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComputerController.showNative(MainActivity.this,"NATIVE_MAIN_ACTIVITY","container_ads");
            }
        });

        // The FAN buttons call FANController directly instead of ComputerController, each with its
        // own key and the container_ads name.
        btn_loadandshow_fan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FANController.LoadAndShowFullAdsWithParam(MainActivity.this,"full_fan_demo","container_ads");
            }
        });

        btn_banner_fan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FANController.showBannerWithNameView(MainActivity.this,"banner_fan_demo","container_ads");
            }
        });
        btn_native_fan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FANController.showNativeWithNameView(MainActivity.this,"banner_fan_demo","container_ads");
            }
        });

        btn_crash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ImageView image=findViewById(Utility.getIdView(MainActivity.this,"btn_crash"));
               image.setImageResource(Utility.getIdDrawable(MainActivity.this,"ic_launcher"));
            }
        });


        btn_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // RateApp here and MyStore below get the same integer pair 2 and 4 but opposite
               // booleans.
               RateApp.rateAppLate(MainActivity.this,2,4,true);
            }
        });

        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               MyStore.showMoreAppLate(MainActivity.this,2,4,false);
            }
        });


        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Reads the static GetAppDataConfig.appUpdate when clicked, so it passes whatever
               // that field holds at that moment rather than at activity start.
               AppUpdate appUpdate=GetAppDataConfig.appUpdate;
               UpdateApp.showUpdateApp(MainActivity.this,appUpdate);
            }
        });

        btn_next2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The target is a fully qualified class name in a string, so renaming or moving
               // Main2Activity is not caught by the compiler.
               Utility.nextActivity(MainActivity.this,"com.ralnerex.launcher.win10.themes.windows.launcher.Main2Activity");
            }
        });

        btn_next3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Main3Activity, the next screen here, also calls showFullAds itself on every
               // second creation, counted across instances by its static counter.
               ComputerController.showFullAdsAndNext(MainActivity.this,"FULL_MAIN3_ACTIVITY","","com.ralnerex.launcher.win10.themes.windows.launcher.Main3Activity");
            }
        });
    }



    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back never finishes this activity by default; it
        // only shows the dialog.
        dialogExitApp.show();
    }

    /**
     * Fires the entry points one after another without waiting, including several navigation
     * calls. It builds a local DialogExitApp that shadows the field, so the field's dialog is left
     * untouched.
     */
    public void callEveryEntryPoint(){
        ComputerController.showFullAds(this,"FULL_START_APP","view_hide");
        ComputerController.showFullAdsLate(this,"FULL_START_APP","view_hide");
        ComputerController.showFullAdsAndNext(this,"FULL_START_APP","view_hide","com.ralnerex.launcher.win10.themes.windows.launcher.Main3Activity");
        ComputerController.showBackAds(this,"back_ads","img_thankyou");
        ComputerController.showBanner(this,"BANNER_MAIN_ACTIVITY","container_ads");
        ComputerController.showNative(this,"NATIVE_MAIN_ACTIVITY","container_ads");

        // Unlike the buttons, these calls go to AdmobController directly, bypassing
        // ComputerController.
        AdmobController.LoadAndShowFullAdsWithParam(this,"full_admob_demo","view_hide");
        FANController.LoadAndShowFullAdsWithParam(this,"full_fan_demo","container_ads");
        AdmobController.showBannerWithNameView(this,"BANNER_MAIN_ACTIVITY","container_ads");
        AdmobController.showNativeWithNameView(this,"NATIVE_MAIN_ACTIVITY","container_ads");

        RateApp.rateAppLate(this,2,4,false);
        RateApp.rateAppNow(this,true);
        MyStore.showMoreApp(this,true);
        MyStore.showMoreAppLate(this,2,4,false);

        Utility.nextActivity(this,"com.ralnerex.launcher.win10.themes.windows.launcher.Main2Activity");
        AdmobController.LoadAndShowFullAdsAndNextActivity(this,"FULL_MAIN3_ACTIVITY","","com.ralnerex.launcher.win10.themes.windows.launcher.Main3Activity");

        AdmobController.ShowBackAds(this,"back_ads","img_thankyou");
        DialogExitApp dialogExitApp=new DialogExitApp(MainActivity.this,"NATIVE_MAIN_ACTIVITY");
        dialogExitApp.show();

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also follows onCreate on first launch, so showOnResume runs right after initSDK
        // as well as on every return to this screen.
        ComputerController.showOnResume(this,"FULL_START_APP","view_hide");
    }
}
