/*
 * Tile that plays the device's music files in title order. prepareWidget collects file paths from
 * MediaStore, load builds a MediaPlayer for one of them, and both onCompletion and the next button
 * advance, wrapping around at the end. Only one MediaPlayer exists at a time, always released
 * before the next is made; releaseMediaPlayer is public so the activity can stop playback. While
 * the list is empty, a click only asks for storage access, and the activity must call
 * prepareWidget after the grant to fill the list.
 */
package weather.widget;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easy.permissions.EasyPermissions;
import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.squareup.picasso.Picasso;
import com.welrovan.win10.activity.MainActivity;
import com.welrovan.win10.icons.MusicThumbRequestHandler;
import com.welrovan.win10.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Music tile: plays the device's songs one after another. Without storage access it asks for it
 * (request 38, after which the activity calls prepareWidget).
 */
public class MusicWidget extends LinearLayout implements View.OnClickListener, MediaPlayer.OnCompletionListener {
    /**
     * File paths from MediaStore's DATA column; current indexes into this list.
     */
    private final List<String> songs = new ArrayList<>();
    private final TextView title;
    private final ImageView thumb, play;
    private final Picasso picasso;
    private MediaPlayer mediaPlayer;
    private int current;

    public MusicWidget(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.widget_music, this, true);
        setBackground(WidgetTile.background(context));
        title = findViewById(R.id.music_title);
        thumb = findViewById(R.id.music_thumb);
        play = findViewById(R.id.music_play);
        play.setOnClickListener(this);
        findViewById(R.id.music_next).setOnClickListener(this);
        title.setOnClickListener(this);
        // A Picasso instance of its own, with MusicThumbRequestHandler added so that the uris from
        // getUri can be loaded into the thumbnail.
        picasso = new Picasso.Builder(context).addRequestHandler(new MusicThumbRequestHandler(context)).build();
        ((MainActivity) context).mMusicWidget = this;
        // Runs after the views are found, because it writes to title.
        prepareWidget();
    }

    /** Lists the songs on the device and loads the first one. */
    public void prepareWidget() {
        // Cleared first so that a second call, after the permission grant, does not list songs
        // twice.
        songs.clear();
        if (AppUtils.hasPermissions(getContext(), MainActivity.STORAGE_PERMISSION)) {
            // IS_MUSIC != 0 leaves out audio that MediaStore does not flag as music; rows are
            // sorted by title.
            Cursor cursor = getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Audio.Media.DATA}, MediaStore.Audio.Media.IS_MUSIC + "!=0", null, MediaStore.Audio.Media.TITLE);
            if (cursor != null) {
                while (cursor.moveToNext()) songs.add(cursor.getString(0));
                cursor.close();
            }
        }
        // The message tells "no permission" apart from "no songs"; when songs exist, the first one
        // loads paused.
        if (songs.isEmpty()) title.setText(AppUtils.hasPermissions(getContext(), MainActivity.STORAGE_PERMISSION) ? R.string.music_none : R.string.music_permission);
        else load(0, false);
    }

    @Override
    public void onClick(View v) {
        // While the list is empty, every click only asks for permission, and does nothing if
        // access is already granted.
        if (songs.isEmpty()) {
            if (!AppUtils.hasPermissions(getContext(), MainActivity.STORAGE_PERMISSION)) {
                EasyPermissions.requestPermissions((Activity) getContext(), getContext().getString(R.string.music_permission), 38, MainActivity.STORAGE_PERMISSION);
            }
        } else if (v.getId() == R.id.music_next) {
            load(current + 1, true);
        } else if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // mediaPlayer is null only after releaseMediaPlayer; play clicks then do nothing until
            // the next load.
            mediaPlayer.pause();
            play.setImageResource(R.drawable.ic_music_play);
        } else if (mediaPlayer != null) {
            mediaPlayer.start();
            play.setImageResource(R.drawable.ic_music_pause);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        load(current + 1, true);
    }

    private void load(int index, boolean start) {
        releaseMediaPlayer();
        // The modulo wraps around: with 3 songs, next from index 2 loads 3 % 3 = 0. songs must not
        // be empty, or this divides by zero, which is why every caller checks first.
        current = index % songs.size();
        String path = songs.get(current);
        title.setText(new File(path).getName());
        picasso.load(MusicThumbRequestHandler.getUri(path)).into(thumb);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        try {
            mediaPlayer.setDataSource(path);
            // prepare runs synchronously; an error from an unreadable file is printed and skipped,
            // leaving the player unstarted.
            mediaPlayer.prepare();
            if (start) mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        play.setImageResource(start ? R.drawable.ic_music_pause : R.drawable.ic_music_play);
    }

    public void releaseMediaPlayer() {
        // Nulling the field after release keeps a second call, and the play checks, away from the
        // released player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
