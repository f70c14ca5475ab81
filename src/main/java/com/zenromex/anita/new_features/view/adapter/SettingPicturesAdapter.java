/*
 * Shows progress pictures grouped into sections keyed by strings, with a header per key showing
 * that key and image cells under it. addItems takes the caller's map as is and copies its keys
 * into sectionsArr, which maps each section index to its key. Every count and bind looks up the
 * map through that list, so the two must stay in step. Tapping an image cell sends the picture's
 * time stamp and image to the interactor.
 */
package com.zenromex.anita.new_features.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.afollestad.sectionedrecyclerview.SectionedViewHolder;
import com.bumptech.glide.Glide;
import com.zenromex.anita.R;
import com.zenromex.anita.new_features.interactor.SettingPicturesInteractor;
import com.zenromex.anita.new_features.model.GetProgressPicsResponseBean;
import com.zenromex.anita.preferences.PreferenceConnector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class SettingPicturesAdapter extends SectionedRecyclerViewAdapter<SettingPicturesAdapter.MainVH> {


    public SettingPicturesInteractor interactor;
    /**
     * Maps each section index to a map key; its order is the display order of the sections.
     */
    ArrayList<String> sectionsArr;
    private Context context;
    /**
     * Section key to its pictures; addItems replaces it wholesale instead of copying it.
     */
    private Map<String, ArrayList<GetProgressPicsResponseBean>> myProgram;
    private ArrayList<String> keyStamp = new ArrayList<>();

    private ArrayList<String> delete_Index;

    public SettingPicturesAdapter(Context context, SettingPicturesInteractor progressPicturesInteractor) {
        this.context = context;
        interactor = progressPicturesInteractor;
        this.sectionsArr = new ArrayList<>();
        this.myProgram = new HashMap<>();
        this.delete_Index = delete_Index;

    }

    public int getListSize() {
        return myProgram.size();
    }

    @Override
    public int getSectionCount() {
        return myProgram.size();

    }

    @Override
    public int getItemCount(int section) {
        // Relies on sectionsArr holding only keys present in myProgram; a missing key would return
        // null here.
        return myProgram.get(sectionsArr.get(section)).size();
    }


    @Override
    public void onBindHeaderViewHolder(MainVH holder, int section, boolean expanded) {
        // Each header bind writes its own section's picture count to the preferences, so the
        // stored value reflects whichever header was bound last, not a total.
        PreferenceConnector.writeInteger("progress_pic_taken", myProgram.get(sectionsArr.get(section)).size(), context);
        holder.date.setText(sectionsArr.get(section));
    }

    @Override
    public void onBindViewHolder(MainVH holder, final int section, final int relativePosition, int absolutePosition) {
        System.out.println("========BIND====="+relativePosition+",,,"+absolutePosition);
        // Shows the loader drawable while Glide fetches the image.
        Glide.with(context).load(myProgram.get(sectionsArr.get(section)).get(relativePosition).getImage()).placeholder(context.getResources().getDrawable(R.drawable.progress_loader)).into(holder.icon);

        // The listener captures section and relativePosition from this bind; the next bind of this
        // holder replaces it.
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("=======section=======" + section);
                System.out.println("=======relativePosition=======" + relativePosition);
                GetProgressPicsResponseBean imagesInfo = myProgram.get(sectionsArr.get(section)).get(relativePosition);
                interactor.onClick(imagesInfo.getTime_stamp(),imagesInfo.getImage());
            }
        });
    }


    public void addItems(Map<String, ArrayList<GetProgressPicsResponseBean>> progressPic) {
        // The map is kept by reference, so later changes the caller makes to it change what this
        // adapter reads.
        this.myProgram = progressPic;
        sectionsArr.clear();
        sectionsArr.addAll(progressPic.keySet());
        // Every comparison returns 0 and Collections.sort is stable, so sections stay in the
        // key-set iteration order of the passed map.
        Collections.sort(sectionsArr, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {

                return 0;
            }
        });

        notifyDataSetChanged();
    }

   @Override
   public MainVH onCreateViewHolder(ViewGroup parent, int viewType) {
       int layout = R.layout.new_view_progresspic;
       // Header rows use the header layout; every other view type falls back to the picture cell
       // layout.
       switch (viewType) {
           case VIEW_TYPE_HEADER:
               layout = R.layout.new_setting_pic_header_item;
               break;
       }
       View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
       return new MainVH(v, this);
   }


    @Override
    public int getItemViewType(int section, int relativePosition, int absolutePosition) {
        // Items in section index 1 report view type 0; all other sections use the library's own
        // item view type.
        if (section == 1){
            return 0;
        }
        return super.getItemViewType(section, relativePosition, absolutePosition);
    }

    // Footers are not used
    @Override
    public void onBindFooterViewHolder(MainVH holder, int section) {
    }



    /**
     * Holder shared by headers and picture cells: header binds use date and item binds use icon.
     */
    class MainVH extends SectionedViewHolder implements View.OnClickListener {

        TextView date;
        Toast toast;
        private ImageView icon;
        private ImageView imageSelected;
        final SettingPicturesAdapter adapter;

        MainVH(View itemView, SettingPicturesAdapter adapter) {
            super(itemView);
            date = itemView.findViewById(R.id.date_tv);
            icon = itemView.findViewById(R.id.gallery_image_icon);
            imageSelected = itemView.findViewById(R.id.image_selected);
            this.adapter = adapter;
        }

        @Override
        public void onClick(View view) {
            if (isFooter() || isHeader()) return;
            System.out.println("===Section===="+getRelativePosition().section());
            System.out.println("======Absolutte POSITION======="+adapter.getAbsolutePosition(getRelativePosition()));
            System.out.println("======RELATIVE POSITION======="+getRelativePosition());
            int positionX = adapter.getAbsolutePosition(getRelativePosition()) - 1;
            GetProgressPicsResponseBean imagesInfo = myProgram.get(sectionsArr.get(getRelativePosition().section())).get(positionX);
            interactor.onClick(imagesInfo.getTime_stamp(),imagesInfo.getImage());
        }
    }


}
