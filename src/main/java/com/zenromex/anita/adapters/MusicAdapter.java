/*
 * Shows a list of music entries, each row with a label, a description and a round icon, inflated
 * with the adapter's own context. A tapped row that has a non-empty playlist URL passes its
 * position and that URL to the MusicClick receiver, and a row without one ignores taps.
 * ButterKnife fills the holder's views through its binding class, which assigns the four annotated
 * fields.
 */
package com.zenromex.anita.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.customviews.CircleImageView;
import com.zenromex.anita.modelclass.Musicextra;

import java.util.ArrayList;

public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.MusicHolder> {

    public static final String TAG = "MusicAdapter";
    private ArrayList<Musicextra> musicdata = new ArrayList<>();
    private Context context;
    private MusicClick musicClick;

    public interface MusicClick {
        void onmusic(int pos,String folderUrl);
    }

    public MusicAdapter(Context context, ArrayList<Musicextra> musicdata, MusicClick musicClick) {
        this.context = context;
        this.musicdata = musicdata;
        this.musicClick = musicClick;
    }

    @Override
    public MusicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row layout params from
        // the RecyclerView, while the RecyclerView does the attaching itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_music, parent, false);
        return new MusicHolder(view);
    }

    @Override
    public void onBindViewHolder(MusicHolder holder, int position) {
        holder.txt_music.setText(musicdata.get(position).getLabel());
        holder.txt_description.setText(musicdata.get(position).getDescription());

        // Logs the list size at error level and the item's music label at verbose level on each
        // bind.
        Log.e(TAG, "music data size " + musicdata.size());
        AppLogger.Logger.verbose(TAG,"ime:"+musicdata.get(position).getMusicLabel());
        holder.circle_image_view.setImageResource(R.mipmap.apple_2);

        // Matches "spotify" anywhere in the music label, ignoring case on both sides;
        // getMusicLabel must return non-null here.
        if(musicdata.get(position).getMusicLabel().toLowerCase().contains("Spotify".toLowerCase())){
            holder.circle_image_view.setImageResource(R.mipmap.apple_2);
        }else {
            holder.circle_image_view.setImageResource(R.mipmap.apple_2);
        }

        holder.root_layout_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read again at tap time; if it is null or empty, the tap does nothing.
                if (!TextUtils.isEmpty(musicdata.get(position).getPlaylist_url()))
                    musicClick.onmusic(position,musicdata.get(position).getPlaylist_url());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing, though binding still needs a non-null
        // list.
        return musicdata == null || musicdata.size() == 0 ? 0 : musicdata.size();
    }

    /**
     * The fields are package-private rather than private so that the binding class in the same
     * package can assign them.
     */
    class MusicHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_music)
        TextView txt_music;
        @BindView(R.id.root_layout_music)
        RelativeLayout root_layout_music;
        @BindView(R.id.circle_image_view)
        CircleImageView circle_image_view;
        @BindView(R.id.txt_description)
        TextView txt_description;

        public MusicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
