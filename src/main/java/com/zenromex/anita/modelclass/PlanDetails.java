/*
 * Holds the plan list answer: a success flag and, for each plan, only its id and label.
 */
package com.zenromex.anita.modelclass;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * The answer of trainer/plan/: the trainer's plans.
 */
public class PlanDetails {

    private Boolean success;
    private ArrayList<Plan> plans;

    public Boolean getSuccess() {
        return success;
    }

    public ArrayList<Plan> getPlans() {
        return plans;
    }

    /** One plan of the list. */
    public static class Plan {

        /**
         * The server's key is "_id", and Gson maps it onto this field, so getId returns that
         * value.
         */
        @SerializedName("_id")
        private String id;
        private String label;

        public String getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

    }
}
