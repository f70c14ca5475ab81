package com.zenromex.anita.new_features.model;

import java.util.List;

/**
 * The answer of trainer/plan/: the programs a user can choose.
 */
public class ChooseProgramBean {

    private List<PlansBean> plans;

    public List<PlansBean> getPlans() {
        return plans;
    }

    /**
     * A program: label, picture, description, length, whether it is a challenge, its type ("side"
     * programs are not offered), and whether it is the one picked on the screen (not sent).
     */
    public static class PlansBean {

        private String _id;
        private String label;
        private String description;
        private String image;
        private String weeks;
        private String days;
        private String type;
        private boolean challenge;
        private boolean selected;

        public String get_id() {
            return _id;
        }

        public String getLabel() {
            return label;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }

        public String getWeeks() {
            return weeks;
        }

        public String getDays() {
            return days;
        }

        public String getType() {
            return type;
        }

        public boolean isChallenge() {
            return challenge;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

    }
}
