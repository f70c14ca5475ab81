package com.zenromex.anita.interfaces;

import java.io.File;

/**
 * Told the file of a picture the user took with the camera or picked from the gallery.
 */
public interface ImageResponse {

    void cameraImage(File imageFile);

    void galleryImage(File imageFile);
}
