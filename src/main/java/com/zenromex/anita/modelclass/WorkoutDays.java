/*
 * Models one plan day as a tree: the day holds a Workout, the Workout holds circuits (Children),
 * each circuit holds exercises (WorkoutChild), and each exercise lists its equipment and body
 * parts. Week and weekday numbers arrive as text, and SORT_BY_WEEK parses them to order days week
 * by week, then day by day within a week. All fields are read-only here; the Workout also carries
 * its own equipment list, typed with the exercise-level MainEquipments class.
 */
package com.zenromex.anita.modelclass;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * A day of a workout plan, as the server sends it in plan.workoutdays: week and day numbers, a
 * label, a colour and the workout (circuits of exercises).
 */
public class WorkoutDays {

    /** Orders days by week, then by day of the week (both numbers kept as text). */
    public static final Comparator<WorkoutDays> SORT_BY_WEEK = new Comparator<WorkoutDays>() {
        @Override
        public int compare(WorkoutDays o1, WorkoutDays o2) {
            // Weeks decide first and weekdays only break a tie: week "2" day "5" comes before week
            // "10" day "1" since 2 < 10, and within week "3", day "2" comes before day "5".
            int byWeek = compareNumbers(o1.getWeek(), o2.getWeek());
            return byWeek != 0 ? byWeek : compareNumbers(o1.getWeekday(), o2.getWeekday());
        }
    };

    /**
     * Parses both strings as base-10 ints and compares them numerically, so "9" sorts before "10";
     * null, blank or non-numeric text, or surrounding spaces, make Integer.parseInt throw
     * NumberFormatException, which aborts the whole sort.
     */
    private static int compareNumbers(String a, String b) {
        return Integer.valueOf(Integer.parseInt(a)).compareTo(Integer.parseInt(b));
    }

    private String _id;
    private String label;
    private String description;
    private String color;
    private String week;
    private String weekday;
    private Workout workout;

    public String get_id() {
        return _id;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public String getColor() {
        return color;
    }

    public String getWeek() {
        return week;
    }

    public String getWeekday() {
        return weekday;
    }

    public Workout getWorkout() {
        return workout;
    }

    /** The day's workout: its circuits, the equipment it needs and its length. */
    public static class Workout {

        private String time;
        /**
         * Circuits in the order the data lists them; this class does not sort them.
         */
        private ArrayList<Children> children;
        /**
         * Reuses the nested exercise-level MainEquipments class, so day-level and exercise-level
         * equipment share one shape.
         */
        private ArrayList<Children.WorkoutChild.MainEquipments> main_equipments;

        public String getTime() {
            return time;
        }

        public ArrayList<Children> getChildren() {
            return children;
        }

        public ArrayList<Children.WorkoutChild.MainEquipments> getMain_equipments() {
            return main_equipments;
        }

        /** A body part an exercise works. */
        public static class BodyTypes {

            private String label;


            public String getLabel() {
                return label;
            }

        }

        /** A circuit: exercises done together, a number of sets. */
        public static class Children {

            private String label;
            /**
             * The set count and both gaps are text, so they have to be parsed before any timing,
             * and their units are not fixed here.
             */
            private String sets;
            private String gap_between_sets;
            private String gap_between_repetition;
            private ArrayList<WorkoutChild> children;


            public String getLabel() {
                return label;
            }

            public String getSets() {
                return sets;
            }

            public String getGap_between_sets() {
                return gap_between_sets;
            }

            public String getGap_between_repetition() {
                return gap_between_repetition;
            }

            public ArrayList<WorkoutChild> getChildren() {
                return children;
            }

            /** An exercise: its video, and reps, a rep range or a time. */
            public static class WorkoutChild {

                private String label;
                private String video;
                private String video_thumbnail;
                private String image;
                /**
                 * Time, minutes, repeat count and repeat range each live in their own text field;
                 * nothing here checks that only one is filled, so the reader decides which one
                 * applies.
                 */
                private String time;
                private String time_in_minutes;
                private String repeat;
                private String repeat_range;
                private String per_side;
                private String tip;
                /**
                 * Sits beside the circuit's field of the same name; this class does not choose
                 * between the two.
                 */
                private String gap_between_repetition;
                private ArrayList<MainEquipments> main_equipments;
                private ArrayList<BodyTypes> body_types;


                public String getLabel() {
                    return label;
                }

                public String getVideo() {
                    return video;
                }

                public String getVideo_thumbnail() {
                    return video_thumbnail;
                }

                public String getImage() {
                    return image;
                }

                public String getTime() {
                    return time;
                }

                public String getTime_in_minutes() {
                    return time_in_minutes;
                }

                public String getRepeat() {
                    return repeat;
                }

                public String getRepeat_range() {
                    return repeat_range;
                }

                public String getPer_side() {
                    return per_side;
                }

                public String getTip() {
                    return tip;
                }

                public String getGap_between_repetition() {
                    return gap_between_repetition;
                }

                public ArrayList<MainEquipments> getMain_equipments() {
                    return main_equipments;
                }

                public ArrayList<BodyTypes> getBody_types() {
                    return body_types;
                }

                /** A piece of equipment. */
                public static class MainEquipments {

                    private String label;


                    public String getLabel() {
                        return label;
                    }

                }
            }
        }
    }
}
