/*
 * Holds one video entry as Gson reads it from JSON, with each field bound to the key named in its
 * @SerializedName. It can also measure the playback length of its video. Apart from plain
 * accessors, the only logic is getVideoDuration, which opens the path or URL stored in video with
 * MediaMetadataRetriever, reads the duration and hands it to Utility for formatting.
 */
package com.zenromex.anita.modelclass;

import android.media.MediaMetadataRetriever;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenromex.anita.apphelper.Utility;

import java.util.HashMap;
import java.util.List;

public class Videoextra {

    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("images")
    @Expose
    private List<Object> images = null;
    @SerializedName("label")
    @Expose
    private String label;
    /**
     * The boxed Boolean fields stay null when their key is missing from the JSON, so readers must
     * handle null separately from false.
     */
    @SerializedName("local_video")
    @Expose
    private Boolean localVideo;
    @SerializedName("paid")
    @Expose
    private Boolean paid;
    @SerializedName("trainer_id")
    @Expose
    private String trainerId;
    @SerializedName("uncompressed")
    @Expose
    private Boolean uncompressed;
    @SerializedName("video")
    @Expose
    private String video;
    @SerializedName("video_mime")
    @Expose
    private String videoMime;
    @SerializedName("video_type")
    @Expose
    private VideoType videoType;
    @SerializedName("video_thumbnail")
    @Expose
    private String videoThumbnail;

    @SerializedName("_id")
    @Expose
    private String id;
    /**
     * These primitive longs default to 0 when created_at or updated_at is missing, so 0 cannot be
     * told apart from an absent timestamp.
     */
    @SerializedName("created_at")
    @Expose
    private long createdAt;
    @SerializedName("updated_at")
    @Expose
    private long updatedAt;

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
    /**
     * Does media I/O on every call and caches nothing, so repeated calls read the source again.
     */
    public String getVideoDuration(){
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
        // The header-map overload accepts URLs as well as file paths. If the source cannot be
        // opened this throws, and the finally block still releases the retriever.
        retriever.setDataSource(getVideo(), new HashMap<String, String>());
        // The duration comes back as a string of milliseconds, for example "95000" for a 95-second
        // clip, and is parsed to a long before formatting.
        String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
       String timeval= Utility.convertMillieToHMmSs(Long.parseLong(time));
        return timeval;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // release failure leaves nothing further to clean up
            }
        }
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public VideoType getVideoType() {
        return videoType;
    }

    public void setVideoType(VideoType videoType) {
        this.videoType = videoType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<Object> getImages() {
        return images;
    }

    public void setImages(List<Object> images) {
        this.images = images;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Boolean getLocalVideo() {
        return localVideo;
    }

    public void setLocalVideo(Boolean localVideo) {
        this.localVideo = localVideo;
    }

    public Boolean getPaid() {
        return paid;
    }

    public void setPaid(Boolean paid) {
        this.paid = paid;
    }

    public String getTrainerId() {
        return trainerId;
    }

    public void setTrainerId(String trainerId) {
        this.trainerId = trainerId;
    }

    public Boolean getUncompressed() {
        return uncompressed;
    }

    public void setUncompressed(Boolean uncompressed) {
        this.uncompressed = uncompressed;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideoMime() {
        return videoMime;
    }

    public void setVideoMime(String videoMime) {
        this.videoMime = videoMime;
    }

    public String getVideoThumbnail() {
        return videoThumbnail;
    }

    public void setVideoThumbnail(String videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }

}
