/*
 * Screen for setting or changing the PIN that guards hidden apps. The "isSetPin" extra picks the
 * mode: true, the default, sets a new PIN, and false also shows a title and an old-PIN field. The
 * PIN is stored as plain text under "hideAppPin" in the default shared preferences. The confirm
 * and set buttons get listeners built around this activity, which call into its package-level
 * methods.
 */
package com.welrovan.win10.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;

public class SetPinHideApp extends Activity {

    EditText et_enter_pin,et_confirm_pin,et_enter_old_pin;
    boolean isSetPin;
    SharedPreferences sharedPreferences;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(2130771986, 2130771987);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pin_hide_app);
        // If the extra is missing, the screen sets a new PIN.
        isSetPin = getIntent().getBooleanExtra("isSetPin",true);
        et_enter_pin=findViewById(R.id.et_enter_pin);
        et_confirm_pin=findViewById(R.id.et_confirm_pin);
        et_enter_old_pin=findViewById(R.id.et_enter_old_pin);
        TextView tv_set_pin_title=findViewById(R.id.tv_set_pin_title);
        // In change mode the old-PIN field is shown, and checkPinValidation checks it first.
        if (!isSetPin){
            tv_set_pin_title.setVisibility(View.VISIBLE);
            et_enter_old_pin.setVisibility(View.VISIBLE);
        }
        // The same preferences instance is used both to read the stored PIN and to write the new
        // one.
        sharedPreferences=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        findViewById(R.id.btn_confirm_pin).setOnClickListener(new ConfirmPinClickListener(this));
        findViewById(R.id.btn_set_pin).setOnClickListener(new SetOrUpdatePinClickListener(this));

    }

    /**
     * Marks only the first empty field, in the order old (when changing), new, confirm. The toast
     * below is shown whether or not a field was empty. When changing, the old entry is compared
     * with the stored PIN to pick the message.
     */
    final void checkPinValidation(){
        if (!isSetPin && et_enter_old_pin.getText().toString().isEmpty()) {
            et_enter_old_pin.setError("Empty");
        }else if (et_enter_pin.getText().toString().isEmpty()) {
            et_enter_pin.setError("Empty");
        }else if (et_confirm_pin.getText().toString().isEmpty()) {
            et_confirm_pin.setError("Empty");
        }

        if (isSetPin){
            Toast.makeText(this, "Pin doesn't match", Toast.LENGTH_SHORT).show();
        }else{
            if (!et_enter_old_pin.getText().toString().equals(sharedPreferences.getString("hideAppPin",""))){
                Toast.makeText(this, "Incorrect old Pin", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(this, "New Pin doesn't match", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Saves the new-PIN field as entered, without checking it, then shows a toast that depends on
     * the mode and closes the screen with a fade.
     */
    final void setOrUpdatePin(){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The confirm field is not read here.
        editor.putString("hideAppPin", et_enter_pin.getText().toString());
        // apply() writes to disk in the background, and the value can be read from these
        // preferences right away.
        editor.apply();
        if (isSetPin) {
            Toast.makeText(this, "Security pin setup successful", Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(this, "Security pin updated successfully", Toast.LENGTH_SHORT).show();
        }
        // finish() runs before the transition is overridden so that the fade is used for this
        // close.
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
