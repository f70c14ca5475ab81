/*
 * Groups one week of a plan: a list of NutritionDayDetailsBean days and a list of WeekDetailBean
 * entries. Each list sits behind a plain setter and getter that store and return the list
 * reference itself.
 */
package com.zenromex.anita.nutrition_model;

import java.io.Serializable;
import java.util.ArrayList;

public class NutritionPlanWeekBean implements Serializable {
    private ArrayList<NutritionDayDetailsBean> nutritionDayList;
    private ArrayList<WeekDetailBean> weekDetailList;

    public ArrayList<NutritionDayDetailsBean> getNutritionDayList() {
        return nutritionDayList;
    }

    public void setNutritionDayList(ArrayList<NutritionDayDetailsBean> nutritionDayList) {
        this.nutritionDayList = nutritionDayList;
    }

    public ArrayList<WeekDetailBean> getWeekDetailList() {
        return weekDetailList;
    }

    public void setWeekDetailList(ArrayList<WeekDetailBean> weekDetailList) {
        this.weekDetailList = weekDetailList;
    }

    @Override
    public String toString() {
        // Prints weekDetailList before nutritionDayList. Each day's toString in turn prints its
        // meals, so the output nests week, then day, then meal.
        return "NutritionPlanWeekBean{" +
                "weekDetailList=" + weekDetailList +
                ", nutritionDayList=" + nutritionDayList +
                '}';
    }
}
