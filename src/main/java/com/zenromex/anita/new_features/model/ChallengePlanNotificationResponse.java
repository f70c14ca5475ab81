package com.zenromex.anita.new_features.model;

/**
 * challenge_notification is 0 while the trainer's current challenge (challenge_plan_info) is still
 * to be announced to the user.
 */
public class ChallengePlanNotificationResponse {

    private int challenge_notification;
    private ChooseProgramBean.PlansBean challenge_plan_info;

    public int getChallenge_notification() {
        return challenge_notification;
    }

    public ChooseProgramBean.PlansBean getChallenge_plan_info() {
        return challenge_plan_info;
    }
}
