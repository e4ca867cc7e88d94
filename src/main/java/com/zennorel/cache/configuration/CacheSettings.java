/*
 * Declares the cache settings as shared constants, each pairing a key, a default value and a
 * description. CacheConfiguration reads these plain keys whenever the cache-specific variant of a
 * setting is still at its default.
 */
package com.zennorel.cache.configuration;

import com.zennorel.configuration.core.BooleanSetting;
import com.zennorel.configuration.core.IntSetting;
import com.zennorel.configuration.core.LongSetting;
import com.zennorel.configuration.core.SettingDescriptors;
import com.zennorel.configuration.core.StringSetting;

@SettingDescriptors
public class CacheSettings {

    /**
     * The private constructor stops instantiation, since the class only carries constants.
     */
    private CacheSettings() {
    }

    /**
     * Caching is on by default and must be switched off explicitly.
     */
    public static final BooleanSetting CACHE_ENABLED = BooleanSetting.create("cache.enabled", true,
            "Decides if the cache should be enabled.");

    /**
     * With defaults, a cache starts at an initial capacity of 10000 and may grow to 50000 entries.
     */
    public static final LongSetting CACHE_MAXIMUM_SIZE = LongSetting.create("cache.maximum.size", 50000L,
            "Decides the maximum number of entries to allow in the cache");

    /**
     * Both expiry defaults are 10000 milliseconds, which is 10 seconds after the last write or
     * access.
     */
    public static final LongSetting CACHE_EXPIRE_AFTER_WRITE = LongSetting.create("cache.expire.after.write", 10000L,
            "Decides the time after it was written in milliseconds before an entry will expire from the cache");

    public static final LongSetting CACHE_EXPIRE_AFTER_ACCESS = LongSetting.create("cache.expire.after.access", 10000L,
            "Decides the time after it was last accessed in milliseconds before an entry will expire from the cache");

    public static final IntSetting CACHE_INITIAL_CAPACITY = IntSetting.create("cache.initial.capacity", 10000,
            "Decides the initial capacity the cache will have");

    /**
     * The domain and type values feed the ObjectName under which CacheManagerImpl registers each
     * cache. They are resolved per cache, so one cache can move to another domain without
     * affecting the rest.
     */
    public static final StringSetting CACHE_MBEAN_DOMAIN = StringSetting.create("cache.mbean.domain", "com.zennorel.sugar.cache",
            "Decides the mbean domain name");

    public static final StringSetting CACHE_MBEAN_TYPE = StringSetting.create("cache.mbean.type", "cache",
            "Decides the mbean type name");

    /**
     * Storing null values is refused unless this is set to true.
     */
    public static final BooleanSetting CACHE_ALLOW_NULL_VALUES = BooleanSetting.create("cache.allow.null.values", false,
            "Decides if the cache allow saving null values.");

    /**
     * The key reads "task.thread.interval", so configuration must use that key string rather than
     * the constant's wording.
     */
    public static final LongSetting CACHE_REGISTRY_EXPORTER_WORKER_THREAD_INTERVAL = LongSetting.create(
            "cache.registry.exporter.task.thread.interval", 3000L,
            "Decides the interval at which the cache exports to the cache registry");

    public static final LongSetting CACHE_REGISTRY_LEASE = LongSetting.create("cache.registry.lease", 5000L,
            "Decides the lease to use for this registration in the cache registry");

    /**
     * The exporter is on by default.
     */
    public static final BooleanSetting CACHE_REGISTRY_EXPORTER_WORKER_ENABLED = BooleanSetting.create(
            "cache.registry.exporter.task.thread.enabled", true,
            "Decides if the cahce registry exporter is enabled");

    /**
     * The default name carries one %s placeholder, so it takes a single argument when formatted.
     */
    public static final StringSetting CACHE_REGISTRY_EXPORTER_TASK_THREAD_NAME = StringSetting.create(
            "cache.registry.exporter.task.thread.name", "cache-registry-exporter-task-thread-name-%s",
            "Decides the hread name of the cahce registry exporter");

}
