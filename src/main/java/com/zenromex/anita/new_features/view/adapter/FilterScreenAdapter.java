/*
 * Pages a ViewPager through five layouts that present a before/after progress summary built from
 * six strings given at construction. For each position, instantiateItem inflates that index's
 * layout and wraps it in the matching holder class, whose fields ButterKnife binds. It then fills
 * the holder through the matching configure method and adds the page to the container. The page
 * view itself is the key object, and destroyItem removes it. Positions outside the five constants
 * fall back to the first layout and holder.
 */
package com.zenromex.anita.new_features.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenromex.anita.R;

public class FilterScreenAdapter extends PagerAdapter {
    /**
     * getCount returns this array's length, so adding or removing an entry changes the page count.
     * The count must stay in step with the position constants below and the switch cases.
     */
    int[] images = {R.mipmap.screen_2_logo, R.mipmap.screen_2_logo, R.mipmap.screen_2_logo, R.mipmap.screen_2_logo, R.mipmap.screen_2_logo};
    Context context;

    /**
     * These are final ints set from literals, so they are compile-time constants, which is what
     * lets them serve as case labels in the switches.
     */
    final int filter1 = 0;
    final int filter2 = 1;
    final int filter3 = 2;
    final int filter4 = 3;
    final int filter5 = 4;
    /**
     * These raw strings are what the pages display. configureFilter2ViewHolder and
     * configureFilter3ViewHolder parse numbers out of the weight and week strings, so their exact
     * format matters there.
     */
    private String beforeWt;
    private String afterWt;
    private String beforeDate;
    private String afterDate;
    private String beforeWeek;
    private String afterWeek;

    /**
     * Appended after the week count on page three: "3" plus this gives "3 WEEK IN AND LOVING THE
     * #BOOTHCAMPAPP".
     */
    String HEADER_VAL = " WEEK IN AND LOVING THE #BOOTHCAMPAPP";
    public FilterScreenAdapter(Context context,String beforeWt,String afterWt,String beforeDate,String afterDate,String beforeWeek,String afterWeek){
        this.context = context;

        this.beforeWt=beforeWt;
        this.afterWt=afterWt;
        this.beforeDate=beforeDate;
        this.afterDate=afterDate;
        this.beforeWeek=beforeWeek;
        this.afterWeek=afterWeek;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view ==  object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Both helpers switch on the same position with the same default, so the holder type
        // always matches the inflated layout.
        View currentView = getCurrentView(position,container);
        Object currentViewHolder = getCurrentViewHolder(position,currentView);
        // Fill the page's widgets according to its holder type.
        if (currentViewHolder instanceof Filter1ViewHolder) {
            configureFilter1ViewHolder((Filter1ViewHolder) currentViewHolder, position);
        }else if(currentViewHolder instanceof Filter2ViewHolder){
            configureFilter2ViewHolder((Filter2ViewHolder)currentViewHolder,position);
        }else if(currentViewHolder instanceof Filter3ViewHolder){
            configureFilter3ViewHolder((Filter3ViewHolder)currentViewHolder,position);
        }else if(currentViewHolder instanceof Filter4ViewHolder){
            configureFilter4ViewHolder((Filter4ViewHolder)currentViewHolder,position);
        }else if(currentViewHolder instanceof Filter5ViewHolder){
            configureFilter5ViewHolder((Filter5ViewHolder)currentViewHolder,position);
        }

        // The page is added only after its text is filled in. inflate was called with attachToRoot
        // false, so this is its only attach.
        container.addView(currentView);
        return currentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem returns the View as the page's key object.
        container.removeView((View) object);
    }

    public View getCurrentView(int position, ViewGroup container){
        View currentView = null;
        switch (position){
            case filter1:
                // Inflating with the container as parent but without attaching gives the root view
                // layout params suited to the container.
                currentView = LayoutInflater.from(context).inflate(R.layout.new_filter1, container, false);
                break;
            case filter2:
                currentView = LayoutInflater.from(context).inflate(R.layout.new_filter2, container, false);
                break;
            case filter3:
                currentView = LayoutInflater.from(context).inflate(R.layout.new_filter3, container, false);
                break;
            case filter4:
                currentView = LayoutInflater.from(context).inflate(R.layout.new_filter4, container, false);
                break;
            case filter5:
                currentView = LayoutInflater.from(context).inflate(R.layout.new_filter5, container, false);
                break;
            default:
                currentView = LayoutInflater.from(context).inflate(R.layout.new_filter1, container, false);
                break;
        }
        return currentView;
    }

    public Object getCurrentViewHolder(int position, View currentView){
        Object currentViewHolder = null;
        switch (position) {
            case filter1:
                // Each holder constructor binds against currentView, so the view must come from
                // the layout whose ids that holder expects; otherwise binding throws.
                currentViewHolder = new Filter1ViewHolder(currentView);
                break;
            case filter2:
                currentViewHolder = new Filter2ViewHolder(currentView);
                break;
            case filter3:
                currentViewHolder = new Filter3ViewHolder(currentView);
                break;
            case filter4:
                currentViewHolder = new Filter4ViewHolder(currentView);
                break;
            case filter5:
                currentViewHolder = new Filter5ViewHolder(currentView);
                break;
            default:
                currentViewHolder = new Filter1ViewHolder(currentView);
                break;
        }
        return currentViewHolder;
    }

    /**
     * Copies all six strings unchanged into page one's text views.
     */
    private void configureFilter1ViewHolder(Filter1ViewHolder currentViewHolder, int position) {
        currentViewHolder.beforeWeek.setText(beforeWeek);
        currentViewHolder.afterWeek.setText(afterWeek);
        currentViewHolder.beforeDate.setText(beforeDate);
        currentViewHolder.afterDate.setText(afterDate);
        currentViewHolder.beforeWt.setText(beforeWt);
        currentViewHolder.afterWt.setText(afterWt);
    }
    private void configureFilter2ViewHolder(Filter2ViewHolder viewHolder, int position){

        viewHolder.beforeDate.setText(beforeDate);
        viewHolder.afterDate.setText(afterDate);
        // Strips the exact suffix " lbs" and parses what is left, so "180 lbs" becomes 180.
        // "180lbs", "180.5 lbs" or a null string makes this throw, and the page then fails to
        // instantiate.
        int beforeWt_val = Integer.parseInt(beforeWt.replace(" lbs",""));
        int afterWt_val = Integer.parseInt(afterWt.replace(" lbs",""));
        int shred_val = beforeWt_val-afterWt_val;
        // The absolute difference is shown, so a gain reads like a loss: 180 and 165, in either
        // order, give "15 lbs Shredded".
        viewHolder.shreadedWt.setText(""+Math.abs(shred_val) + " lbs "+"Shredded");

        // Lower-cases the string and then removes "week", so "WEEK3" parses as 3. Any leftover
        // character, including the space in "Week 3", makes parseInt throw.
        int bfrwk_val_int = Integer.parseInt(beforeWeek.toLowerCase().replace("week", ""));
        int afterwk_val_int =Integer.parseInt(afterWeek.toLowerCase().replace("week", ""));
        int wk_val = afterwk_val_int-bfrwk_val_int;
        // A gap of zero weeks shows WEEK1 rather than WEEK0. Otherwise the absolute gap is shown
        // with no space, e.g. WEEK2 and WEEK5 give WEEK3.
        if(Math.abs(wk_val)<1){
            viewHolder.weekTv.setText("WEEK"+1);
        }else {
            viewHolder.weekTv.setText("WEEK" +""+ Math.abs(wk_val));
        }

    }
    private void configureFilter3ViewHolder(Filter3ViewHolder viewHolder, int position){

        // Uses the same week parsing and the same zero-to-one rule as page two, e.g. before WEEK1
        // and after WEEK4 give wk "3".
        int bfrwk_val_int = Integer.parseInt(beforeWeek.toLowerCase().replace("week", ""));
        int afterwk_val_int =Integer.parseInt(afterWeek.toLowerCase().replace("week", ""));
        int wk_val = afterwk_val_int-bfrwk_val_int;
        String wk="";
        if(Math.abs(wk_val)<1){
            wk="1";
        }else {
            wk = "" +""+ Math.abs(wk_val);
        }

        viewHolder.week.setText(wk+HEADER_VAL);
    }
    private void configureFilter4ViewHolder(Filter4ViewHolder viewHolder, int position){
        // Page four shows the dates and weights as given and does none of page two's parsing, so
        // their format cannot make it throw.
        viewHolder.beforeDate.setText(beforeDate);
        viewHolder.afterDate.setText(afterDate);
        viewHolder.beforeWt.setText(beforeWt);
        viewHolder.afterWt.setText(afterWt);

    }
    /**
     * Page five has no bound fields to fill, so its layout is shown exactly as inflated.
     */
    private void configureFilter5ViewHolder(Filter5ViewHolder viewHolder, int position){

    }

    /**
     * The fields are package-private rather than private because the ButterKnife binding class in
     * this package assigns them directly.
     */
    public class Filter1ViewHolder {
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

        public Filter1ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Reuses Filter1's weight ids with other meanings: comm_wt_tv holds the shredded total and
     * comm_after_wt_tv the week label.
     */
    public class Filter2ViewHolder{
        @BindView(R.id.comm_date_tv)
        TextView beforeDate;
        @BindView(R.id.comm_aftr_date_tv)
        TextView afterDate;
        @BindView(R.id.comm_wt_tv)
        TextView shreadedWt;
        @BindView(R.id.comm_after_wt_tv)
        TextView weekTv;
        public Filter2ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Holds only the page-three headline text view.
     */
    public class Filter3ViewHolder{

        @BindView(R.id.week_tv)
        TextView week;
        public Filter3ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Has the same ids and field meanings as the last four fields of Filter1ViewHolder.
     */
    public class Filter4ViewHolder{
        @BindView(R.id.comm_date_tv)
        TextView beforeDate;
        @BindView(R.id.comm_aftr_date_tv)
        TextView afterDate;
        @BindView(R.id.comm_wt_tv)
        TextView beforeWt;
        @BindView(R.id.comm_after_wt_tv)
        TextView afterWt;
        public Filter4ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Declares no bound fields, so the bind call has no views to look up.
     */
    public class Filter5ViewHolder{
        public Filter5ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
