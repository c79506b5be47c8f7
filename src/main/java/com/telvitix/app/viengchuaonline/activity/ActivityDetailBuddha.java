package com.telvitix.app.viengchuaonline.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telvitix.app.viengchuaonline.R;
import com.telvitix.app.viengchuaonline.global.Global;

/**
 * One Buddha's page: the image and the name, and the music that plays while the page is resumed.
 */
public class ActivityDetailBuddha extends Fragment {
    private MediaPlayer mediaPlayer;

    public static ActivityDetailBuddha newInstance(String nameBuddha, int imageBuddha, int musicBuddha) {
        ActivityDetailBuddha f = new ActivityDetailBuddha();

        Bundle b = new Bundle();
        b.putString("nameBuddha", nameBuddha);
        b.putInt("imageBuddha", imageBuddha);
        b.putInt("musicBuddha", musicBuddha);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_detail_buddha, container, false);
        ((ImageView) rootView.findViewById(R.id.imageDetailBuddha)).setImageResource(getArguments().getInt("imageBuddha"));
        ((TextView) rootView.findViewById(R.id.textDetailBuddha)).setText(getArguments().getString("nameBuddha"));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // create returns null when the sound can't be opened; the page then stays silent.
        mediaPlayer = MediaPlayer.create(getContext(), getArguments().getInt("musicBuddha"));
        if (mediaPlayer != null) {
            Global.mediaPlayer = mediaPlayer;
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        }
    }

    @Override
    public void onPause() {
        // Only this page's own player is stopped: the next page may already be playing.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            if (Global.mediaPlayer == mediaPlayer) {
                Global.mediaPlayer = null;
            }
            mediaPlayer = null;
        }
        super.onPause();
    }
}
