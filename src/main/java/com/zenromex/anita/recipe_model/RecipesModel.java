/*
 * Serializable bean for a recipe week: Gson fills recipeWeekId from the JSON key "_id" and
 * recipeLabel from "label", so renaming the Java fields leaves parsing unchanged.
 */
package com.zenromex.anita.recipe_model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecipesModel implements Serializable {
    @SerializedName("_id")
    private String recipeWeekId;

    @SerializedName("label")
    private String recipeLabel;

    public String getRecipeWeekId() {
        return recipeWeekId;
    }

    public void setRecipeWeekId(String recipeWeekId) {
        this.recipeWeekId = recipeWeekId;
    }

    public String getRecipeLabel() {
        return recipeLabel;
    }

    public void setRecipeLabel(String recipeLabel) {
        this.recipeLabel = recipeLabel;
    }
}
