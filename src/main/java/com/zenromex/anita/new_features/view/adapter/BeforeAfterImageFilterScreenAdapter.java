/*
 * Drives a ViewPager of before/after picture pages and passes taps back to a
 * SettingPIctureWithFilterInteractor. For each position, instantiateItem inflates a layout, wraps
 * it in a holder bound with ButterKnife, configures it and adds it to the container; destroyItem
 * removes it again. Page 0 is a tap surface whose four areas call the interactor. Every later page
 * shows the image file at its position plus week, date and weight texts for each side, with the
 * matching BeforeAfterImage content type choosing visibility and centring. changeData swaps the
 * six texts, and because getItemPosition returns POSITION_NONE, every page is rebuilt.
 */
package com.zenromex.anita.new_features.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.AppConstants;
import com.zenromex.anita.new_features.interactor.SettingPIctureWithFilterInteractor;
import com.zenromex.anita.new_features.model.BeforeAfterImage;

import java.io.File;
import java.util.ArrayList;

public class BeforeAfterImageFilterScreenAdapter extends PagerAdapter {

    /**
     * These are positions, not view types: position 0 gets the first layout and holder, and
     * position 1 and every higher position get the second.
     */
    final int filter1 = 0;
    final int filter2 = 1;
    String HEADER_VAL = " WEEK IN AND LOVING THE #ZBODYAPP";

    Context context;
    /**
     * Holds one entry per page. Its size is the page count, and configureFilter2ViewHolder reads
     * the file at the same index.
     */
    ArrayList<File> imagesArr = new ArrayList<>();
    SettingPIctureWithFilterInteractor filterInteractor;
    /**
     * The six texts shown on every second-style page. The full constructor sets them and
     * changeData replaces them.
     */
    private String beforewt, afterwt,beforeDate,afterDate,beforeWeek,afterWeek;
    /**
     * Indexed in parallel with imagesArr. The entry at a page's position picks which texts that
     * page shows; pages past its end keep their layout's default visibility.
     */
    private ArrayList<BeforeAfterImage> filterData;



    /**
     * getCount and page setup read imagesArr and filterData, and only this constructor sets them;
     * with the others imagesArr stays empty, and the pager has no pages.
     */
    public BeforeAfterImageFilterScreenAdapter(Context context1, ArrayList<File> imagesArr, ArrayList<BeforeAfterImage> imagesArr1, SettingPIctureWithFilterInteractor SettingPIctureWithFilterInteractor,
                                               String beforewt, String afterwt, String beforeDate, String afterDate, String beforeWeek, String afterWeek) {

        this.context = context1;
        this.imagesArr = imagesArr;
        this.filterData = imagesArr1;
        filterInteractor = SettingPIctureWithFilterInteractor;
        this.beforewt = beforewt;
        this.afterwt = afterwt;
        this.beforeDate=beforeDate;
        this.afterDate=afterDate;
        this.beforeWeek=beforeWeek;
        this.afterWeek=afterWeek;
    }

    /**
     * Keeps only the context. The images array is not stored, and filterInteractor stays null.
     */
    public BeforeAfterImageFilterScreenAdapter(Context context, int[] images) {

        this.context = context;
    }

    public BeforeAfterImageFilterScreenAdapter(Context context, int[] images, SettingPIctureWithFilterInteractor filterInteractor) {

        this.context = context;
        this.filterInteractor = filterInteractor;
    }


    @Override
    public int getCount() {
        return imagesArr.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {


        // The order is inflate, bind, configure, then attach: the holder's fields must be bound
        // before the configure methods touch them.
        View contentView = getCurrentView(position, container);

        Object viewHolder = getCurrentViewHolder(position, contentView);

        if (viewHolder instanceof Filter1ViewHolder) {
            configureFilter1ViewHolder((Filter1ViewHolder) viewHolder, position);
        } else if (viewHolder instanceof Filter2ViewHolder) {
            configureFilter2ViewHolder((Filter2ViewHolder) viewHolder, position);
        }


        // PagerAdapter expects the page to be added here. The returned view is also the key that
        // destroyItem later receives and removes.
        container.addView(contentView);

        return contentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {


        container.removeView((View) object);

    }


    public View getCurrentView(int position, ViewGroup container) {
        View view;


        // The case labels need filter1 and filter2 to be constants, which their final int
        // initialisers make them. Position 2, for example, falls to default and inflates the same
        // layout as position 1.
        switch (position) {

            case filter1:

                // Passing false keeps the view detached so that instantiateItem adds it itself;
                // true would attach it here and return the container instead.
                view = LayoutInflater.from(context).inflate(R.layout.new_single_filter_transparent, container, false);

                break;

            case filter2:

                view = LayoutInflater.from(context).inflate(R.layout.new_before_after_image_filter1, container, false);

                break;


            default:
                view = LayoutInflater.from(context).inflate(R.layout.new_before_after_image_filter1, container, false);
        }

        return view;
    }



    public Object getCurrentViewHolder(int position, View view) {
        Object viewHolder;

        // This switch must mirror the one in getCurrentView, because each holder binds ids from
        // the layout inflated for the same position. A mismatch would make the required-view
        // lookups throw.
        switch (position) {

            case filter1:

                viewHolder = new BeforeAfterImageFilterScreenAdapter.Filter1ViewHolder(view);
                break;

            case filter2:

                viewHolder = new BeforeAfterImageFilterScreenAdapter.Filter2ViewHolder(view);
                break;

            default:

                viewHolder = new BeforeAfterImageFilterScreenAdapter.Filter2ViewHolder(view);


        }
        return viewHolder;

    }

    // Forces every page to be recreated on notifyDataSetChanged()
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Replaces the six texts and calls notifyDataSetChanged. Because getItemPosition returns
     * POSITION_NONE, every page is rebuilt and settingData runs again with the new values;
     * imagesArr and filterData stay unchanged.
     */
    public void changeData(String beforewt, String afterwt, String beforeDate, String afterDate, String beforeWeek, String afterWeek) {

        this.beforewt=beforewt;
        this.afterwt=afterwt;
        this.beforeDate=beforeDate;
        this.afterDate=afterDate;
        this.beforeWeek=beforeWeek;
        this.afterWeek=afterWeek;
        notifyDataSetChanged();

    }
    /**
     * Page 0 reads neither list. Each of its four areas forwards a tap to the matching interactor
     * callback, and the interactor decides what happens next.
     */
    private void configureFilter1ViewHolder(Filter1ViewHolder filter1ViewHolder, final int position) {

        System.out.println("===configureFilter1ViewHolder====" + position);

        filter1ViewHolder.beforeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              filterInteractor.onClickBeforeImage();

            }
        });

        filter1ViewHolder.afterIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                filterInteractor.onClickAfterImage();

            }
        });


        filter1ViewHolder.beforeRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterInteractor.onClickBeforeDataRel();
            }
        });

        filter1ViewHolder.afterRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                filterInteractor.onClickAfterDataRel();
            }
        });

    }


    private void configureFilter2ViewHolder(Filter2ViewHolder filter2ViewHolder, final int position) {



        // A null entry or an empty path hides the image with INVISIBLE, which still keeps its
        // space in the layout, unlike GONE.
        if ((imagesArr.get(position) != null && !TextUtils.isEmpty(imagesArr.get(position).getAbsolutePath()))) {
            filter2ViewHolder.imageView.setVisibility(View.VISIBLE);
            Bitmap myBitmap = BitmapFactory.decodeFile(imagesArr.get(position).getAbsolutePath());
            filter2ViewHolder.imageView.setImageBitmap(myBitmap);
        } else {
            filter2ViewHolder.imageView.setVisibility(View.INVISIBLE);
        }



        System.out.println("===configureFilter2ViewHolder====" + position);
        System.out.println("===configureFilter2ViewHolder====" + AppConstants.DOUBLE_FILTER_IMAGES.size());


        // The texts are set before visibility is chosen, so a hidden field still carries its
        // value.
        settingData(filter2ViewHolder);

        // Pages beyond the end of filterData skip this step. A null entry hides all six texts, and
        // any other entry lets its content type choose which ones show.
        if (filterData.size()>position) {
            if (filterData.get(position) != null) {

                getCombinations(filterData.get(position).getContent_type(), filter2ViewHolder);
            } else {

                contentDataGoneState(filter2ViewHolder);

            }
        }

    }

    /**
     * Copies the adapter's six strings into the matching views; TextView shows a null string as
     * empty text.
     */
    private void settingData(Filter2ViewHolder filter2ViewHolder) {


        filter2ViewHolder.beforeWt.setText(beforewt);
        filter2ViewHolder.afterWt.setText(afterwt);
        filter2ViewHolder.beforeWeek.setText(beforeWeek);
        filter2ViewHolder.afterWeek.setText(afterWeek);
        filter2ViewHolder.beforeDate.setText(beforeDate);
        filter2ViewHolder.afterDate.setText(afterDate);
    }

    /**
     * Hides all six texts with GONE. getCombinations starts from this state and turns pairs back
     * on.
     */
    public void contentDataGoneState(Filter2ViewHolder filter2ViewHolder) {
        filter2ViewHolder.beforeWt.setVisibility(View.GONE);
        filter2ViewHolder.afterWt.setVisibility(View.GONE);
        filter2ViewHolder.beforeWeek.setVisibility(View.GONE);
        filter2ViewHolder.afterWeek.setVisibility(View.GONE);
        filter2ViewHolder.beforeDate.setVisibility(View.GONE);
        filter2ViewHolder.afterDate.setVisibility(View.GONE);
    }

    /**
     * Each of the three visibility helpers shows one before/after pair and hides nothing, so
     * several of them can be combined in one case.
     */
    public void weightVisible(Filter2ViewHolder filter2ViewHolder) {

        filter2ViewHolder.beforeWt.setVisibility(View.VISIBLE);
        filter2ViewHolder.afterWt.setVisibility(View.VISIBLE);
    }

    public void weekVisible(Filter2ViewHolder filter2ViewHolder) {

        filter2ViewHolder.beforeWeek.setVisibility(View.VISIBLE);
        filter2ViewHolder.afterWeek.setVisibility(View.VISIBLE);
    }

    public void dateVisible(Filter2ViewHolder filter2ViewHolder) {

        filter2ViewHolder.beforeDate.setVisibility(View.VISIBLE);
        filter2ViewHolder.afterDate.setVisibility(View.VISIBLE);
    }

    /**
     * Starts from all-hidden and then shows only the pairs that the content type names. For
     * example, with_content_type2 shows dates and weeks and centres both dates while weights stay
     * hidden; an unknown type leaves everything hidden.
     */
    public void getCombinations(String content_type,Filter2ViewHolder filter2ViewHolder) {

        contentDataGoneState(filter2ViewHolder);
        switch (content_type) {

            case "with_content_type1":

                dateVisible(filter2ViewHolder);
                weekVisible(filter2ViewHolder);
                weightVisible(filter2ViewHolder);

                break;

            case "with_content_type2":

                dateVisible(filter2ViewHolder);
                weekVisible(filter2ViewHolder);
                // centerInParent adds CENTER_IN_PARENT but keeps any left or right alignment rule.
                // The single-pair cases below use onlyCenterConfiguration, which also clears those
                // rules.
                centerInParent(filter2ViewHolder.beforeDate);
                centerInParent(filter2ViewHolder.afterDate);

                break;

            case "with_content_type3":

                weightVisible(filter2ViewHolder);
                onlyCenterConfiguration(filter2ViewHolder.beforeWt);
                onlyCenterConfiguration(filter2ViewHolder.afterWt);



                break;
            case "with_content_type4":

                dateVisible(filter2ViewHolder);
                onlyCenterConfiguration(filter2ViewHolder.beforeDate);
                onlyCenterConfiguration(filter2ViewHolder.afterDate);

                break;

            case "with_content_type5":

                weekVisible(filter2ViewHolder);
                onlyCenterConfiguration(filter2ViewHolder.beforeWeek);
              onlyCenterConfiguration(filter2ViewHolder.afterWeek);


                break;

            default:

                contentDataGoneState(filter2ViewHolder);

                break;

        }


    }


    /**
     * Edits the view's own RelativeLayout params in place. The cast throws ClassCastException if
     * the parent is not a RelativeLayout, and setting the params again requests a new layout.
     */
    public void centerInParent(TextView textView) {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(layoutParams);
    }

    /**
     * Setting ALIGN_PARENT_LEFT and RIGHT to 0 removes those rules, so they no longer pull the
     * view to an edge against the centring rule. The rules are never reset, but each
     * instantiateItem inflates new views, so they do not carry over to another page.
     */
    public void onlyCenterConfiguration(TextView textView) {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,0);

        textView.setLayoutParams(layoutParams);
    }
    /**
     * Holds the four tap areas of page 0. The fields stay package-visible so that the binding
     * class can assign them.
     */
    public class Filter1ViewHolder {
        @BindView(R.id.comm_before_iv)
        ImageView beforeIv;
        @BindView(R.id.comm_after_iv)
        ImageView afterIv;
        @BindView(R.id.comm_before_rel)
        RelativeLayout beforeRel;
        @BindView(R.id.comm_after_rel)
        RelativeLayout afterRel;


        public Filter1ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Holds the image and six texts of every later page. ButterKnife.bind fills the fields in the
     * constructor, so the view must come from the layout that has all seven ids.
     */
    public class Filter2ViewHolder {
        @BindView(R.id.single_imagev)
        ImageView imageView;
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


        public Filter2ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
