package com.zenromex.anita.new_features.model;

/**
 * The challenge a challenge post announces: the challenge plan with its pictures (image for the
 * challenge popup, secondary_image for the post's background, both under Urls.PopUpImageUrl) and
 * its length in weeks or, when weeks is empty, days. Its JSON is the plan's, so the popup can read
 * it as a ChooseProgramBean.PlansBean.
 */
public class SugaryChallengeInfo {

    private String _id;
    private String label;
    private String description;
    private String image;
    private String secondary_image;
    private String weeks = "";
    private String days = "";

    public String get_id() {
        return _id;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public String getSecondary_image() {
        return secondary_image;
    }

    public String getWeeks() {
        return weeks;
    }

    public String getDays() {
        return days;
    }
}
