package com.danikula.videocache;

import java.io.File;

/**
 * Stand-in for AndroidVideoCache's CacheListener (com.danikula.videocache): told how much of a
 * url's file is in the cache.
 */
public interface CacheListener {

    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
