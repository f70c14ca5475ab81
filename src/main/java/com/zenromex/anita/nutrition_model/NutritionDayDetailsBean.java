/*
 * Carries the full content of one plan day: text for the header, sub-header, meal preparation,
 * shopping, image and macros, plus the day's NutritionMealBean list. Each field has its own getter
 * and setter with no checks, so it stays null until it is set. toString joins all of the fields
 * into one string and includes each meal's own toString.
 */
package com.zenromex.anita.nutrition_model;

import java.io.Serializable;
import java.util.ArrayList;

public class NutritionDayDetailsBean implements Serializable {
    private String dayID,dayHeader,daySubHeader,dayMealPreparation,dayShopping,dayImage,dayMacros;

    /**
     * getDayMealList returns this list itself rather than a copy, so changes a caller makes to it
     * show up in the bean.
     */
    private ArrayList<NutritionMealBean> dayMealList;

    public String getDayID() {
        return dayID;
    }

    public void setDayID(String dayID) {
        this.dayID = dayID;
    }

    public String getDayHeader() {
        return dayHeader;
    }

    public void setDayHeader(String dayHeader) {
        this.dayHeader = dayHeader;
    }

    public String getDaySubHeader() {
        return daySubHeader;
    }

    public void setDaySubHeader(String daySubHeader) {
        this.daySubHeader = daySubHeader;
    }

    public String getDayMealPreparation() {
        return dayMealPreparation;
    }

    public void setDayMealPreparation(String dayMealPreparation) {
        this.dayMealPreparation = dayMealPreparation;
    }

    public String getDayShopping() {
        return dayShopping;
    }

    public void setDayShopping(String dayShopping) {
        this.dayShopping = dayShopping;
    }

    public String getDayImage() {
        return dayImage;
    }

    public void setDayImage(String dayImage) {
        this.dayImage = dayImage;
    }

    public ArrayList<NutritionMealBean> getDayMealList() {
        return dayMealList;
    }

    public void setDayMealList(ArrayList<NutritionMealBean> dayMealList) {
        this.dayMealList = dayMealList;
    }

    public String getDayMacros() {
        return dayMacros;
    }

    public void setDayMacros(String dayMacros) {
        this.dayMacros = dayMacros;
    }

    @Override
    public String toString() {
        // A null text field prints as 'null' between the quotes, for example dayImage='null'.
        // ArrayList.toString prints the meal list as [NutritionMealBean{...}, ...], or as null if
        // the list was never set.
        return "NutritionDayDetailsBean{" +
                "dayID='" + dayID + '\'' +
                ", dayHeader='" + dayHeader + '\'' +
                ", daySubHeader='" + daySubHeader + '\'' +
                ", dayMealPreparation='" + dayMealPreparation + '\'' +
                ", dayShopping='" + dayShopping + '\'' +
                ", dayImage='" + dayImage + '\'' +
                ", dayMacros='" + dayMacros + '\'' +
                ", dayMealList=" + dayMealList +
                '}';
    }
}
