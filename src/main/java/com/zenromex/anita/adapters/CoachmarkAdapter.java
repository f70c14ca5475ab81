package com.zenromex.anita.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Coach mark pager: one full-page picture per drawable id. A tap on a page reports its position to
 * the callback, which moves on to the next page or closes the coach marks after the last.
 */
public class CoachmarkAdapter extends PagerAdapter {

    private Context mContext;
    private ArrayList<Integer> mCoachMarks;
    private CoachmarkCallBack mCallBack;

    public CoachmarkAdapter(Context context, ArrayList<Integer> coachMarks, CoachmarkCallBack callBack) {
        this.mContext = context;
        this.mCoachMarks = coachMarks;
        this.mCallBack = callBack;
    }

    @Override
    public int getCount() {
        return mCoachMarks.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(mCoachMarks.get(position));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.onCoachClick(position);
            }
        });
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Receives the position of the tapped coach mark page.
     */
    public interface CoachmarkCallBack {
        void onCoachClick(int position);
    }
}
