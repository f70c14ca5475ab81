/*
 * Holds a plain, unmanaged copy of one completed-workout record with the same field names as
 * WorkoutCompletedData, so it can be written out as part of savedData. Every field is text except
 * the favourite flag, and each has a getter and setter, so a copy is filled field by field.
 */
package com.zenromex.anita.modelclass;

/**
 * A plain copy of a stored WorkoutCompletedData record, as sent to the server in savedData: the
 * same fields under the same names.
 */
public class WorkoutCompleted {

    private String _id;
    /**
     * dateWithYear and date are separate text fields; this class does not derive one from the
     * other.
     */
    private String dateWithYear;
    private String color;
    private String workoutComplete;
    private String weekday;
    private String week;
    private String date;
    private String duration;
    private String label;
    /**
     * The field is named isFavourtie while its accessors are isFavourtie and setFavourtie; a
     * serializer that works by field name, such as Gson, writes the key isFavourtie, and an unset
     * flag reads as false.
     */
    private boolean isFavourtie;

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

    public boolean isFavourtie() {
        return isFavourtie;
    }

    public void setFavourtie(boolean isFavourtie) {
        this.isFavourtie = isFavourtie;
    }
}
