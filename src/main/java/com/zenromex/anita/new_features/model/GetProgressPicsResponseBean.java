package com.zenromex.anita.new_features.model;

/**
 * One progress picture as the server lists it: time_stamp is the key it is deleted by (milliseconds
 * as a decimal string), image its address.
 */
public class GetProgressPicsResponseBean {

    private String time_stamp;
    private String date;
    private String image;
    private String weight;
    private String privacy;

    public GetProgressPicsResponseBean(String time_stamp, String date, String image, String weight, String privacy) {
        this.time_stamp = time_stamp;
        this.date = date;
        this.image = image;
        this.weight = weight;
        this.privacy = privacy;
    }

    public String getTime_stamp() {
        return time_stamp;
    }

    public String getDate() {
        return date;
    }

    public String getImage() {
        return image;
    }

    public String getWeight() {
        return weight;
    }

    public String getPrivacy() {
        return privacy;
    }
}
