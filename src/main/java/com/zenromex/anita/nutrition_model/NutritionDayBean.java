/*
 * Holds one day of a nutrition plan as plain data: an ID, meal-prep text, shopping text and a list
 * of NutritionMealBean entries, each read and written through its own getter and setter pair.
 * Because the meal entries are Serializable too, the whole day can be serialized as one object
 * graph.
 */
package com.zenromex.anita.nutrition_model;

import java.io.Serializable;
import java.util.ArrayList;

public class NutritionDayBean implements Serializable {
    private String dayID,dayMealPrep,dayShopping;
    /**
     * This field stays null until setDayMealDetailList is called. The getter returns this same
     * list, not a copy, so a caller that changes it changes the bean.
     */
    private ArrayList<NutritionMealBean> dayMealDetailList;

    public String getDayID() {
        return dayID;
    }

    public void setDayID(String dayID) {
        this.dayID = dayID;
    }

    public String getDayMealPrep() {
        return dayMealPrep;
    }

    public void setDayMealPrep(String dayMealPrep) {
        this.dayMealPrep = dayMealPrep;
    }

    public String getDayShopping() {
        return dayShopping;
    }

    public void setDayShopping(String dayShopping) {
        this.dayShopping = dayShopping;
    }

    public ArrayList<NutritionMealBean> getDayMealDetailList() {
        return dayMealDetailList;
    }

    public void setDayMealDetailList(ArrayList<NutritionMealBean> dayMealDetailList) {
        this.dayMealDetailList = dayMealDetailList;
    }
}
