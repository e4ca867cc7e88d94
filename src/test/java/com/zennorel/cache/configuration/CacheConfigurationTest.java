/*
 * Checks how CacheConfiguration resolves a setting for a cache name: the key prefixed with the
 * cache name first, then the unprefixed key, then the setting's default. The Properties object is
 * changed after the configuration is built, and since values are read from it on each get, those
 * changes show up in later reads.
 */
package com.zennorel.cache.configuration;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zennorel.configuration.core.DynamicConfiguration;
import com.zennorel.configuration.core.DynamicLongProperty;

import java.util.Properties;

import org.junit.jupiter.api.Test;

class CacheConfigurationTest {

    /**
     * JUnit makes a new test instance for each test, so each test starts from empty properties.
     */
    private final Properties properties = new Properties();

    private final CacheConfiguration configuration = new CacheConfiguration(new DynamicConfiguration(properties));

    @Test
    void cacheValueElseGlobalValueElseDefault() {
        // Nothing is set yet, so the default of 50000 is returned.
        assertEquals(50000L, configuration.getOrElseDefault("users", CacheSettings.CACHE_MAXIMUM_SIZE).get());
        properties.setProperty("cache.maximum.size", "100");
        assertEquals(100L, configuration.getOrElseDefault("users", CacheSettings.CACHE_MAXIMUM_SIZE).get());
        properties.setProperty("users.cache.maximum.size", "7");
        // The property is fetched once here, and the change to 8 made later is still seen by it,
        // because each get reads the properties again.
        DynamicLongProperty users = configuration.getOrElseDefault("users", CacheSettings.CACHE_MAXIMUM_SIZE);
        assertEquals(7L, users.get());
        // "orders" has no key of its own, so it falls back to the global value 100 and not to the
        // 7 set for users.
        assertEquals(100L, configuration.getOrElseDefault("orders", CacheSettings.CACHE_MAXIMUM_SIZE).get());
        properties.setProperty("users.cache.maximum.size", "8");
        assertEquals(8L, users.get());
    }

    @Test
    void readsStringIntAndBooleanSettings() {
        properties.setProperty("users.cache.mbean.type", "users");
        properties.setProperty("cache.initial.capacity", "12");
        properties.setProperty("users.cache.enabled", "false");
        assertEquals("users", configuration.getOrElseDefault("users", CacheSettings.CACHE_MBEAN_TYPE).get());
        // No domain key is set at any level, so the built-in default domain comes back.
        assertEquals("com.zennorel.sugar.cache", configuration.getOrElseDefault("users", CacheSettings.CACHE_MBEAN_DOMAIN).get());
        assertEquals(12, configuration.getOrElseDefault("users", CacheSettings.CACHE_INITIAL_CAPACITY).get());
        assertEquals(false, configuration.getOrElseDefault("users", CacheSettings.CACHE_ENABLED).get());
        // Only "users" was disabled; "orders" gets the default value, true.
        assertEquals(true, configuration.getOrElseDefault("orders", CacheSettings.CACHE_ENABLED).get());
    }
}
