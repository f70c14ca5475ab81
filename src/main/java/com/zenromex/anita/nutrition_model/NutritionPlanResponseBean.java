package com.zenromex.anita.nutrition_model;

import java.util.List;

/**
 * The answer of trainer/nutrition_plan/: the nutrition plans and their weeks.
 */
public class NutritionPlanResponseBean {

    private boolean success;
    private String error;
    private List<PlansBean> plans;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public List<PlansBean> getPlans() {
        return plans;
    }

    /** A nutrition plan: its weeks. */
    public static class PlansBean {

        private List<WeekDetailBean> nutritionplan_weeks;

        public List<WeekDetailBean> getNutritionplan_weeks() {
            return nutritionplan_weeks;
        }

    }
}
