/*
 * Lists theme or app entries in a RecyclerView. The whichScreen value given at construction picks
 * both the row layout and how each row's image URL is formed. Tapping the first row of screen 20
 * resets the stored theme preferences and finishes the activity with a result. Tapping any other
 * row launches that entry's package. Images load through the shared Picasso instance, and each
 * row's name comes straight from its AppTheme.
 */
package com.welrovan.win10.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrovan.win10.R;
import com.welrovan.win10.dialog.ErrorDialog;
import com.welrovan.win10.model.AppTheme;
import com.welrovan.win10.themes.AppThemesFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {

    Activity context;
    ArrayList<AppTheme> appThems;
    int whichScreen;

    public ThemeAdapter(Activity activity, ArrayList<AppTheme> appThems, int whichScreen) {
        this.context = activity;
        this.appThems = appThems;
        this.whichScreen = whichScreen;
    }

    @Override
    public int getItemCount() {
        return appThems.size();
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, final int position) {
        // A fresh editor is made on every bind, but it is only written when the default-theme row
        // is tapped.
        final SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        // On screen 20 the first row always shows the server's default icon instead of its own
        // image, while the other rows use the item's image as a full URL.
        if (whichScreen == 20 && position == 0) {
            Picasso.get().load(AppThemesFragment.apiUrl(context) + "AppThemes/images_2/default_icon.png")
                    .placeholder(R.drawable.appthemes_placeholder).into(holder.image);
        } else if (whichScreen == 20) {
            Picasso.get().load(appThems.get(position).image)
                    .placeholder(R.drawable.appthemes_placeholder).into(holder.image);
        } else if (whichScreen == 24) {
            // Screens 24 and 25 treat image as a file name placed into a URL template, so image
            // "photo" gives apiUrl + "AppCSApps/images/photo.png". Any other whichScreen value
            // loads no image but still sets the name.
            Picasso.get().load((AppThemesFragment.apiUrl(context) + "AppCSApps/images/append_image_name_here.png")
                    .replace("append_image_name_here", appThems.get(position).image)).into(holder.image);
        } else if (whichScreen == 25) {
            Picasso.get().load((AppThemesFragment.apiUrl(context) + "AppIcons/images/append_image_name_here.png")
                    .replace("append_image_name_here", appThems.get(position).image)).into(holder.image);
        } else if (whichScreen == 26) {
            Picasso.get().load(appThems.get(position).image).into(holder.image);
        }
        holder.name.setText(appThems.get(position).name);
        holder.rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (whichScreen == 20 && position == 0) {
                    // Passing null to putString removes the key, so these two colors and the
                    // taskbar height are cleared rather than stored as values.
                    editor.putString("taskbar_color", null);
                    editor.putString("startmenu_color", null);
                    editor.putInt("color_pos", -1);
                    editor.putString("taskbar_height", null);
                    editor.apply();
                    Toast.makeText(context, "Default theme applied", Toast.LENGTH_LONG).show();
                    // The caller receives RESULT_OK with isApplyDefaultTheme set to true, and then
                    // this activity closes.
                    Intent intent = new Intent();
                    intent.putExtra("isApplyDefaultTheme", true);
                    context.setResult(Activity.RESULT_OK, intent);
                    context.finish();
                } else {
                    // A null package does nothing. Any exception while building or starting the
                    // launch intent is caught and shown as an ErrorDialog naming the package.
                    try {
                        if (appThems.get(position).pkg != null) {
                            context.startActivity(new Intent(context.getPackageManager()
                                    .getLaunchIntentForPackage(appThems.get(position).pkg)));
                        }
                    } catch (Exception e) {
                        new ErrorDialog(context, appThems.get(position).pkg,
                                R.drawable.app_info_black, "", false).showDialog();
                    }
                }
            }
        });
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = context.getLayoutInflater();
        View view;
        // Screen 20 uses the theme layout and every other value uses the deal layout. Both layouts
        // must contain rl_main, app_name and theme_img, because ThemeViewHolder looks them up.
        if (whichScreen == 20)
            view = inflater
                    .inflate(R.layout.single_item_app_theme, parent, false);
        else view = inflater
                .inflate(R.layout.single_item_app_deal, parent, false);
        ThemeViewHolder themeViewHolder = new ThemeViewHolder(view);
        return themeViewHolder;
    }

    class ThemeViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView name;
        private RelativeLayout rl_main;

        ThemeViewHolder(View item) {
            super(item);
            rl_main = (RelativeLayout) item.findViewById(R.id.rl_main);
            name = (TextView) item.findViewById(R.id.app_name);
            image = (ImageView) item.findViewById(R.id.theme_img);
        }
    }
}
