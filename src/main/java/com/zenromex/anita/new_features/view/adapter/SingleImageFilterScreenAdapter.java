/*
 * Builds ViewPager pages that each show a picture file with before and after texts for weight,
 * date and week. instantiateItem inflates a page, binds its views through Filter2ViewHolder, fills
 * the six texts from the adapter's fields and adds the page to the pager; destroyItem removes it.
 * changeData replaces the texts. Because getItemPosition always answers POSITION_NONE, the pager
 * then rebuilds every page so the new values appear.
 */
package com.zenromex.anita.new_features.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenromex.anita.R;
import com.zenromex.anita.new_features.interactor.SettingPIctureWithFilterInteractor;

import java.io.File;
import java.util.ArrayList;

/**
 * A pager of image pages. Only the first constructor sets imagesArr, which getCount and page
 * binding read; with the others it stays empty, and the pager has no pages.
 */
public class SingleImageFilterScreenAdapter extends PagerAdapter {

    final int filter1 = 0;
    Context context;
    String HEADER_VAL = " WEEK IN AND LOVING THE #BODYBYTRAINER";
    SettingPIctureWithFilterInteractor filterInteractor;
    /**
     * Picture files, one per page; getCount is its size.
     */
    ArrayList<File> imagesArr = new ArrayList<>();
    private String beforewt;
    private String afterwt;
    private String beforeDate;
    private String afterDate;
    private String beforeWeek;
    private String afterWeek;


    /**
     * The list is kept as passed, not copied.
     */
    public SingleImageFilterScreenAdapter(Context context, ArrayList<File> imagesArr) {
        this.context = context;
        this.imagesArr = imagesArr;
    }

    public SingleImageFilterScreenAdapter(Context context, int[] list, SettingPIctureWithFilterInteractor filterInteractor) {
        this.context = context;
        this.filterInteractor = filterInteractor;
    }


    /**
     * Stores the six texts that are written into every page.
     */
    public SingleImageFilterScreenAdapter(Context context, int[] list, SettingPIctureWithFilterInteractor filterInteractor, String beforewt, String afterwt, String beforeDate, String afterDate, String beforeWeek, String afterWeek) {
        this.context = context;
        this.filterInteractor = filterInteractor;
        this.beforewt = beforewt;
        this.afterwt = afterwt;
        this.beforeDate = beforeDate;
        this.afterDate = afterDate;
        this.beforeWeek = beforeWeek;
        this.afterWeek = afterWeek;
    }

    @Override
    public int getCount() {
        return imagesArr.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is its own key, since instantiateItem returns the inflated view itself.
        return (view == object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View currentView = getCurrentView(position, container);
        Object currentViewHolder = getCurrentViewHolder(position, currentView);
        configureFilter2ViewHolder((Filter2ViewHolder) currentViewHolder, position);

        container.addView(currentView);

        return currentView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged destroy and re-create all pages,
        // which rebinds and re-decodes each one.
        return POSITION_NONE;
    }

    public View getCurrentView(int position, ViewGroup parent) {
        View view;
        // Both branches inflate the same layout, so position does not change the page's look.
        if (position != filter1) {
            view = LayoutInflater.from(context).inflate(R.layout.new_single_image_filter1, parent, false);


        } else {
            view = LayoutInflater.from(context).inflate(R.layout.new_single_image_filter1, parent, false);

        }

        return view;
    }

    public Object getCurrentViewHolder(int position, View currentView) {
        // A new holder per page; the view binding runs in its constructor.
        Filter2ViewHolder filter2ViewHolder = new Filter2ViewHolder(currentView);
        return filter2ViewHolder;
    }


    public void changeData(String beforewt, String afterwt, String beforeDate, String afterDate, String beforeWeek, String afterWeek) {
        this.beforewt = beforewt;
        this.afterwt = afterwt;
        this.beforeDate = beforeDate;
        this.afterDate = afterDate;
        this.beforeWeek = beforeWeek;
        this.afterWeek = afterWeek;
        notifyDataSetChanged();
    }


    private void configureFilter2ViewHolder(Filter2ViewHolder filter2ViewHolder, int position) {

        // All pages receive the same six texts; only the picture differs.
        filter2ViewHolder.beforeWt.setText(beforewt);
        filter2ViewHolder.afterWt.setText(afterwt);
        filter2ViewHolder.beforeDate.setText(beforeDate);
        filter2ViewHolder.afterDate.setText(afterDate);
        filter2ViewHolder.beforeWeek.setText(beforeWeek);
        filter2ViewHolder.afterWeek.setText(afterWeek);

        // The last page shows no image
        if (position == imagesArr.size() - 1){
            // Example: with three files, page 2 is the last, so it hides the image and the third
            // file is never decoded.
            filter2ViewHolder.imageView.setVisibility(View.GONE);
        }else {
            filter2ViewHolder.imageView.setVisibility(View.VISIBLE);
            // The file is decoded at full size on each instantiation. decodeFile returns null when
            // it cannot decode, which leaves the image view empty.
            Bitmap myBitmap = BitmapFactory.decodeFile(imagesArr.get(position).getAbsolutePath());
            filter2ViewHolder.imageView.setImageBitmap(myBitmap);
        }

    }


    public class Filter2ViewHolder {

        @BindView(R.id.before_txt)
        TextView beforeWeek;
        @BindView(R.id.aftr_txt)
        TextView afterWeek;
        @BindView(R.id.comm_date_tv)
        TextView beforeDate;
        @BindView(R.id.comm_aftr_date_tv)
        TextView afterDate;
        @BindView(R.id.comm_wt_tv)
        TextView beforeWt;
        @BindView(R.id.comm_after_wt_tv)
        TextView afterWt;
        @BindView(R.id.single_imagev)
        ImageView imageView;

        public Filter2ViewHolder(View view) {
            // ButterKnife.bind finds the generated binding class for this holder and fills the
            // @BindView fields. The returned unbinder is not kept.
            ButterKnife.bind(this, view);
        }
    }


}
