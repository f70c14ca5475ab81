/*
 * Stores one workout day's completion record in the Realm database and prints all its fields
 * through toString. Every field except the favourite flag is kept as text. Realm persists each
 * private field as a column and identifies each record by _id.
 */
package com.zenromex.anita.modelclass;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class WorkoutCompletedData extends RealmObject {

    /**
     * As the primary key, _id must be unique among stored records. Saving with copyToRealmOrUpdate
     * and an existing id overwrites that record, and Realm refuses to change the key on an object
     * it already manages.
     */
    @PrimaryKey
    private String _id;

    private String dateWithYear;
    private String color;
    private String workoutComplete;  // completed or not.
     private String weekday;
    private String week;
    private String date;
    private String duration;
    private String label;
    /**
     * This is a primitive flag, so new records start as not favourite. Its accessors drop the
     * field's "is" prefix only on the setter, giving isFavourtie and setFavourtie.
     */
    private boolean isFavourtie;

    public boolean isFavourtie() {
        return isFavourtie;
    }

    public void setFavourtie(boolean favourtie) {
        isFavourtie = favourtie;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getDateWithYear() {
        return dateWithYear;
    }

    public void setDateWithYear(String dateWithYear) {
        this.dateWithYear = dateWithYear;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getWorkoutComplete() {
        return workoutComplete;
    }

    public void setWorkoutComplete(String workoutComplete) {
        this.workoutComplete = workoutComplete;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Concatenates every field, including nulls, which appear as the text null, so the output
     * suits logging rather than parsing.
     */
    @Override
    public String toString() {
        return "WorkoutCompletedData{" +
                "_id='" + _id + '\'' +
                ", dateWithYear='" + dateWithYear + '\'' +
                ", color='" + color + '\'' +
                ", workoutComplete='" + workoutComplete + '\'' +
                ", weekday='" + weekday + '\'' +
                ", week='" + week + '\'' +
                ", date='" + date + '\'' +
                ", duration='" + duration + '\'' +
                ", label='" + label + '\'' +
                ", isFavourtie=" + isFavourtie +
                '}';
    }
}
