package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula.videocache), which is not
 * served: a local HTTP proxy on 127.0.0.1. getProxyUrl gives an address on the proxy (or the
 * cached file's uri once the file is whole); a request there fetches the origin into the cache
 * directory, tells the url's listeners, and serves the file.
 */
public class HttpProxyCacheServer {

    private final File mCacheDir;
    private final Map<String, List<CacheListener>> mListeners = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private HttpServer mServer;

    public HttpProxyCacheServer(Context context) {
        // The library caps the cache's total size and deletes the least recently used files; this
        // stub never deletes any.
        mCacheDir = new File(context.getCacheDir(), "video-cache");
        mCacheDir.mkdirs();
    }

    public String getProxyUrl(String url) {
        if (isCached(url)) {
            return Uri.fromFile(cacheFile(url)).toString();
        }
        try {
            return "http://127.0.0.1:" + server().getAddress().getPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            return url;
        }
    }

    public boolean isCached(String url) {
        return cacheFile(url).exists();
    }

    public void registerCacheListener(CacheListener listener, String url) {
        synchronized (mListeners) {
            List<CacheListener> list = mListeners.get(url);
            if (list == null) {
                list = new ArrayList<>();
                mListeners.put(url, list);
            }
            list.add(listener);
        }
    }

    public void unregisterCacheListener(CacheListener listener) {
        synchronized (mListeners) {
            for (List<CacheListener> list : mListeners.values()) {
                list.remove(listener);
            }
        }
    }

    private synchronized HttpServer server() throws IOException {
        if (mServer == null) {
            mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            mServer.createContext("/", this::serve);
            mServer.start();
        }
        return mServer;
    }

    /**
     * Unlike the library, which answers Range requests with partial content so a player can seek,
     * this stub ignores the request's headers and always sends the whole file with status 200.
     */
    private void serve(HttpExchange exchange) throws IOException {
        String url = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring(1), "UTF-8");
        File file = cacheFile(url);
        try {
            if (!file.exists()) fetch(url, file);
        } catch (IOException e) {
            exchange.sendResponseHeaders(502, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, file.length());
        try (InputStream in = new FileInputStream(file); OutputStream out = exchange.getResponseBody()) {
            copy(in, out);
        }
        // The library tells listeners the percentage cached as the file fills; this stub reports
        // only 100, once, after each whole response it serves.
        notifyListeners(url, file);
    }

    private void fetch(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        File part = new File(file.getPath() + ".download");
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
            copy(in, out);
        } finally {
            connection.disconnect();
        }
        if (!part.renameTo(file)) throw new IOException("Can't store " + file);
    }

    private void notifyListeners(final String url, final File file) {
        final List<CacheListener> list;
        synchronized (mListeners) {
            list = mListeners.containsKey(url) ? new ArrayList<>(mListeners.get(url)) : new ArrayList<CacheListener>();
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (CacheListener listener : list) listener.onCacheAvailable(file, url, 100);
            }
        });
    }

    private File cacheFile(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) name.append(String.format("%02x", b));
            String path = Uri.parse(url).getLastPathSegment();
            int dot = path == null ? -1 : path.lastIndexOf('.');
            if (dot >= 0 && path.length() - dot <= 5) name.append(path.substring(dot));
            return new File(mCacheDir, name.toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
    }
}
