/*
 * Binds a list of FileEntry objects to file rows. getView reuses a stored holder, sets the name,
 * and picks an icon by file kind: Glide thumbnails for pictures and videos, the package icon for
 * APK archives, and AppUtils.getIcon for anything else. It then fills the meta line and the
 * checkbox. Selection is kept on each FileEntry through FileCheckListener, while isSelectable only
 * decides whether the checkbox is visible.
 */
package com.welrovan.win10.adapter;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.welrovan.win10.model.FileEntry;
import com.welrovan.win10.util.AppUtils;

import java.util.List;

public class FileListAdapter extends BaseAdapter {
    private static final String TAG = "com.welrovan.win10.e.w";
    public List<FileEntry> files;
    private LayoutInflater mInflater;
    private Activity mContext;
    /**
     * Read only inside getView, so a change shows only on rows that are bound again afterwards.
     */
    public boolean isSelectable = false;
    public boolean selectAll = false;

    public FileListAdapter(Activity context, List<FileEntry> data) {
        this.mContext = context;
        this.files = data;
        this.mInflater = this.mContext.getLayoutInflater();
    }

    public int getCount() {
        // A null list reads as empty, so the list never asks getView for a row, which would
        // otherwise fail on files.get.
        if (this.files == null) {
            return 0;
        }
        return this.files.size();
    }

    public Object getItem(int pos) {
        if (this.files == null) {
            return null;
        }
        return this.files.get(pos);
    }

    public List<FileEntry> getItems() {
        return this.files;
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        FileViewHolder holder;
        if (convertView == null) {
            convertView = this.mInflater.inflate(R.layout.file_row, parent, false);
            // The holder is built once per inflated row and kept as the view's tag; later binds
            // fetch it instead of repeating the view lookups.
            holder = new FileViewHolder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (FileViewHolder) convertView.getTag();
        }
        FileEntry currentFile = this.files.get(position);
        holder.resName.setText(currentFile.getName());
        // The order of checks matters: a picture wins first, then the ".apk" suffix, then video,
        // then the generic icon. The suffix test is case-sensitive, so "App.APK" falls through to
        // the later checks.
        if (AppUtils.isPicture(currentFile.getPath())) {
            holder.resIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // thumbnail(0.1f) asks Glide to show a preview at a tenth of full size while the full
            // image loads.
            Glide.with(this.mContext).load(Uri.fromFile(currentFile.getPath())).thumbnail(0.1f).into(holder.resIcon);


        } else if (currentFile.getPath().getAbsolutePath().endsWith(".apk")) {
            holder.resIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            PackageManager pm = this.mContext.getPackageManager();
            // Parses the archive on the calling thread; a file that cannot be parsed returns null
            // and gets the stock ic_apk drawable instead.
            PackageInfo packageInfo = pm.getPackageArchiveInfo(currentFile.getPath().getAbsolutePath(), 0);
            if (packageInfo != null) {
                // Both source paths point at the archive so that loadIcon can read the icon
                // resources from that file, which is not installed.
                packageInfo.applicationInfo.sourceDir = currentFile.getPath().getAbsolutePath();
                packageInfo.applicationInfo.publicSourceDir = currentFile.getPath().getAbsolutePath();
                holder.resIcon.setImageDrawable(packageInfo.applicationInfo.loadIcon(pm));
            } else {
                holder.resIcon.setImageResource(R.drawable.ic_apk);
            }
        } else if (AppUtils.isVideo(this.mContext, currentFile.getPath())) {
            holder.resIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(this.mContext).load(Uri.fromFile(currentFile.getPath())).thumbnail(0.1f).into(holder.resIcon);
        } else {
            holder.resIcon.setImageDrawable(AppUtils.getIcon(this.mContext, currentFile.getPath()));
        }
        String sizeItemsMeta = AppUtils.prepareMeta(currentFile, this.mContext);
        holder.resMeta.setText(sizeItemsMeta);
        if (this.isSelectable) {
            holder.checkbox.setVisibility(View.VISIBLE);
        } else {
            holder.checkbox.setVisibility(View.GONE);
        }
        // A fresh listener is attached before setChecked. If the order were swapped, a reused
        // row's old listener would write the new state into the previously bound FileEntry.
        holder.checkbox.setOnCheckedChangeListener(new FileCheckListener(this, currentFile));
        holder.checkbox.setChecked(currentFile.isSelected());
        return convertView;
    }

    private class FileViewHolder {
        TextView resMeta;
        TextView resName;
        ImageView resIcon;
        int position;
        CheckBox checkbox;
        public RelativeLayout layout;

        FileViewHolder(View view, int position) {
            this.resName = (TextView) view.findViewById(R.id.res_name);
            this.resMeta = (TextView) view.findViewById(R.id.res_meta);
            this.resIcon = (ImageView) view.findViewById(R.id.res_icon);
            this.layout = (RelativeLayout) view.findViewById(R.id.layout);
            this.checkbox = (CheckBox) view.findViewById(R.id.check);
            this.position = position;
        }
    }
}
