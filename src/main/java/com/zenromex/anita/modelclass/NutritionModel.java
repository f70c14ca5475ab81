package com.zenromex.anita.modelclass;

/**
 * A row of the macro calculator's choice list: whether it is the selected one.
 */
public class NutritionModel {

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
