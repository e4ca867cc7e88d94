/*
 * Looks up caches by name and lists the names it holds.
 */
package com.zennorel.cache.manager;

import com.zennorel.cache.Cache;

import java.util.Collection;

public interface CacheManager<T, V> extends AutoCloseable {

    String DEFAULT_BEAN_NAME = "cacheManager";

    Cache<T, V> getCache(String name);

    Collection<String> getCacheNames();
}
