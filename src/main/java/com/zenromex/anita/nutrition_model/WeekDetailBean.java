package com.zenromex.anita.nutrition_model;

import java.io.Serializable;

/**
 * A week of a nutrition plan.
 */
public class WeekDetailBean implements Serializable {

    private String _id;

    public String get_id() {
        return _id;
    }
}
