/*
 * Checks that a community picture held on the fake backend is downloaded, bytes unchanged, into
 * the app's folder under the public Pictures directory. The BackendRule supplies the server, which
 * serves the upload under the community path, while file_download is given only the file name.
 */
package com.zenromex.anita.apphelper;

import static org.junit.Assert.assertArrayEquals;

import android.content.Context;
import android.os.Environment;

import com.zenromex.anita.BackendRule;
import com.zenromex.anita.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExternalStorageHelperTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void aCommunityPictureIsSavedToPictures() throws Exception {
        byte[] picture = {1, 2, 3, 4, 5};
        backend.server.uploads.put("community/run.jpg", picture);
        Context context = RuntimeEnvironment.getApplication();

        ExternalStorageHelper.file_download("run.jpg", context);

        final File saved = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getString(R.string.app_name)), "run.jpg");
        // The download finishes in the background, so the test waits until the saved file reaches
        // the picture's length before reading it.
        BackendRule.settle(() -> saved.length() == picture.length);
        assertArrayEquals(picture, Files.readAllBytes(saved.toPath()));
    }
}
