/*
 * Builds the ViewPager pages, one per tab title. Each page is an inflated layout holding a
 * vertical RecyclerView of one day's meal list. The page count and titles come from tabStripTitle,
 * while each page's content comes from nutritionList at the same index, so the list needs at least
 * as many entries as there are titles. The single NutritionHomeInteractor passed in is handed to
 * every page's NutritionHomeAdapter.
 */
package com.zenromex.anita.activities.recipe_tab.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenromex.anita.R;
import com.zenromex.anita.activities.recipe_tab.NutritionHomeAdapter;
import com.zenromex.anita.nutrition_model.NutritionDayDetailsBean;

import java.util.ArrayList;

public class NutritionHomePagerAdapter extends PagerAdapter {

    /* Context */
    private Context context;

    /* TabStrip Matter */
    private String[] tabStripTitle;

    /* ViewPager Matter */
    private NutritionHomeInteractor nutritionHomeInteractor;
    private LayoutInflater layoutInflater;
    /**
     * Overwritten by each instantiateItem, so it refers only to the page built most recently.
     */
    private NutritionHomeAdapter nutritionHomeAdapter;
    private ArrayList<NutritionDayDetailsBean> nutritionList;

    /* RecyclerView Related Matter */
    private RecyclerView nutrition_Home_RecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;

    public NutritionHomePagerAdapter(Context context, String[] tabStripTitle, ArrayList<NutritionDayDetailsBean> nutritionDayDetailsBeen, NutritionHomeInteractor nutritionHomeInteractor) {
        /* Initialization of Context */
        this.context = context;
        this.tabStripTitle = tabStripTitle;
        this.nutritionHomeInteractor = nutritionHomeInteractor;
        this.nutritionList = nutritionDayDetailsBeen;

        /* Initialization of LayoutInflater */
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = layoutInflater.inflate(R.layout.view_nutritionhome_viewpager, container, false);

        // Calling get(position) on the ArrayList throws IndexOutOfBoundsException if nutritionList
        // is shorter than tabStripTitle.
        nutritionHomeAdapter = new NutritionHomeAdapter(context, nutritionList.get(position).getDayMealList(), nutritionHomeInteractor);

        nutrition_Home_RecyclerView = (RecyclerView) itemView.findViewById(R.id.nutrition_recyclerviewer);
        mLayoutManager = new LinearLayoutManager(context);
        nutrition_Home_RecyclerView.setLayoutManager(mLayoutManager);
        nutrition_Home_RecyclerView.setItemAnimator(new DefaultItemAnimator());
        nutrition_Home_RecyclerView.setAdapter(nutritionHomeAdapter);

        // A PagerAdapter must add the page view itself. The returned view is the key object that
        // isViewFromObject and destroyItem receive later.
        container.addView(itemView);
        return itemView;
    }


    @Override
    public int getCount() {

        return tabStripTitle.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // Compares by identity, because the key object is the page view itself. The cast expects
        // the root of view_nutritionhome_viewpager to be a LinearLayout.
        return view == ((LinearLayout) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabStripTitle[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // Reverses the addView in instantiateItem, using the same key object.
        container.removeView((LinearLayout) object);
    }
}
