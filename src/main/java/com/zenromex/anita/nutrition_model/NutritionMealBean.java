/*
 * Describes one meal as ten String fields. Gson fills them from JSON through their @SerializedName
 * keys, and they are read or replaced through getter and setter pairs. The day beans keep lists of
 * these meals, and this class's toString supplies each meal's part of the text those lists print.
 */
package com.zenromex.anita.nutrition_model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NutritionMealBean implements Serializable {
    /**
     * Gson matches the JSON key given in each annotation, not the Java field name. A field such as
     * mealID can be renamed without effect, but changing the annotation value changes which key
     * fills it. Here the key _id fills mealID.
     */
    @SerializedName("_id")
    private String mealID;

    @SerializedName("name")
    private String mealName;

    @SerializedName("macros")
    private String mealMacros;

    @SerializedName("directions")
    private String mealDirections;

    @SerializedName("tips")
    private String mealTips;

    @SerializedName("time")
    private String mealTime;

    @SerializedName("ingredients")
    private String mealIngredients;

    @SerializedName("image")
    private String mealImage;

    /**
     * The JSON key meal_description uses an underscore while the field name is camelCase. Gson's
     * default field naming would not match the two, so this annotation is what links them.
     */
    @SerializedName("meal_description")
    private String mealDescription;

    /**
     * If the JSON has no key for a field, Gson leaves that field null, so getters such as
     * getMealVideo can return null.
     */
    @SerializedName("video")
    private String mealVideo;

    public String getMealID() {
        return mealID;
    }

    public void setMealID(String mealID) {
        this.mealID = mealID;
    }

    public String getMealName() {
        return mealName;
    }

    public void setMealName(String mealName) {
        this.mealName = mealName;
    }

    public String getMealMacros() {
        return mealMacros;
    }

    public void setMealMacros(String mealMacros) {
        this.mealMacros = mealMacros;
    }

    public String getMealDirections() {
        return mealDirections;
    }

    public void setMealDirections(String mealDirections) {
        this.mealDirections = mealDirections;
    }

    public String getMealTips() {
        return mealTips;
    }

    public void setMealTips(String mealTips) {
        this.mealTips = mealTips;
    }

    public String getMealTime() {
        return mealTime;
    }

    public void setMealTime(String mealTime) {
        this.mealTime = mealTime;
    }

    public String getMealIngredients() {
        return mealIngredients;
    }

    public void setMealIngredients(String mealIngredients) {
        this.mealIngredients = mealIngredients;
    }

    public String getMealImage() {
        return mealImage;
    }

    public void setMealImage(String mealImage) {
        this.mealImage = mealImage;
    }

    public String getMealDescription() {
        return mealDescription;
    }

    public void setMealDescription(String mealDescription) {
        this.mealDescription = mealDescription;
    }

    public String getMealVideo() {
        return mealVideo;
    }

    public void setMealVideo(String mealVideo) {
        this.mealVideo = mealVideo;
    }

    @Override
    public String toString() {
        // Every value is quoted even when it is null, so a meal with no tips prints
        // mealTips='null' rather than an empty string.
        return "NutritionMealBean{" +
                "mealID='" + mealID + '\'' +
                ", mealName='" + mealName + '\'' +
                ", mealMacros='" + mealMacros + '\'' +
                ", mealDirections='" + mealDirections + '\'' +
                ", mealTips='" + mealTips + '\'' +
                ", mealTime='" + mealTime + '\'' +
                ", mealIngredients='" + mealIngredients + '\'' +
                ", mealImage='" + mealImage + '\'' +
                ", mealDescription='" + mealDescription + '\'' +
                ", mealVideo='" + mealVideo + '\'' +
                '}';
    }
}
