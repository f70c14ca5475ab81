package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for Fresco's image view: setImageURI() fetches a web image on Fresco's threads and
 * shows it when it arrives (the last address set wins); other addresses load as ImageView does.
 */
public class SimpleDraweeView extends ImageView {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private Uri mUri;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageURI(final Uri uri) {
        mUri = uri;
        if (uri == null || !String.valueOf(uri.getScheme()).startsWith("http")) {
            super.setImageURI(uri);
            return;
        }
        // Fresco keeps fetched images in memory and disk caches; this stub has neither and
        // downloads the image again on every call.
        Fresco.fetcher().execute(() -> {
            Bitmap bitmap = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                Log.w("SimpleDraweeView", "image " + uri + ": " + e);
            }
            final Bitmap image = bitmap;
            MAIN.post(() -> {
                if (image != null && uri.equals(mUri)) setImageBitmap(image);
            });
        });
    }
}
