/*
 * Holds a subscription plan code, one of the constants 1, 2 or 3. The constructor copies the
 * argument only when it matches one of them, so any other value, such as 4, leaves plan at the int
 * default 0.
 */
package com.zenromex.anita.events;

public class TickSubscribedPlanEvent {
    public static final int MONTHLY_PLAN = 1;
    public static final int QUARTERLY_PLAN = 2;
    public static final int ANNUALLY_PLAN = 3;

    public int plan;

    public int getPlan() {
        return plan;
    }

    public TickSubscribedPlanEvent(int plan){

        switch (plan) {
            case MONTHLY_PLAN:
                this.plan = MONTHLY_PLAN;
                break;

            case QUARTERLY_PLAN:
                this.plan = QUARTERLY_PLAN;
                break;

            case ANNUALLY_PLAN:
                this.plan = ANNUALLY_PLAN;
                break;
        }
    }
}
