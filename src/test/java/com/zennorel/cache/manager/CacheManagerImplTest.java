/*
 * Checks that CacheManagerImpl holds its caches by name, and that it registers one statistics
 * MBean per cache on initialize and removes those MBeans on close. The caches, the properties and
 * the manager are made fresh for each test. The properties start empty and may be set before
 * initialize.
 */
package com.zennorel.cache.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.zennorel.cache.LoadingCache;
import com.zennorel.cache.configuration.CacheConfiguration;
import com.zennorel.common.jmx.MBeanRegistry;
import com.zennorel.configuration.core.DynamicConfiguration;

import java.lang.management.ManagementFactory;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.junit.jupiter.api.Test;

class CacheManagerImplTest {

    private final Properties properties = new Properties();

    private final LoadingCache<String, Integer> users = cache("users");

    private final LoadingCache<String, Integer> orders = cache("orders");

    /**
     * The properties are still empty here; the registration test fills them in after construction
     * and expects names that reflect them, so it relies on the names being read when initialize
     * runs.
     */
    private final CacheManagerImpl<String, Integer> manager = new CacheManagerImpl<>(List.of(users, orders),
            new CacheConfiguration(new DynamicConfiguration(properties)), new MBeanRegistry());

    @Test
    void holdsTheCachesByName() {
        assertSame(users, manager.getCache("users"));
        // An unknown name gives null rather than an exception.
        assertNull(manager.getCache("missing"));
        // The names are compared as a set, so their order is not checked.
        assertEquals(Set.of("users", "orders"), Set.copyOf(manager.getCacheNames()));
        assertEquals(2, manager.getNumberOfCaches());
    }

    @Test
    void registersEachCacheStatisticsUntilClosed() throws Exception {
        properties.setProperty("cache.mbean.domain", "test.caches");
        properties.setProperty("users.cache.mbean.type", "users");
        manager.initialize();
        // "a" misses, "a" hits and "bb" misses, which gives the 1 hit and 2 misses checked below.
        users.get("a");
        users.get("a");
        users.get("bb");
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        ObjectName usersName = new ObjectName("test.caches:type=users,name=users");
        // The global domain key applies to both caches, but only "users" has a type set, so
        // "orders" gets the type "cache".
        ObjectName ordersName = new ObjectName("test.caches:type=cache,name=orders");
        assertEquals(1L, server.getAttribute(usersName, "HitCount"));
        assertEquals(2L, server.getAttribute(usersName, "MissCount"));
        // "orders" was never used, so its request count is 0.
        assertEquals(0L, server.getAttribute(ordersName, "RequestCount"));
        // After close, neither MBean may still be registered in the platform server.
        manager.close();
        assertFalse(server.isRegistered(usersName));
        assertFalse(server.isRegistered(ordersName));
    }

    private static LoadingCache<String, Integer> cache(String name) {
        // Recording is switched on so that the hit, miss and request counts read through JMX are
        // kept.
        return LoadingCache.<String, Integer>builder().withName(name).withRecordStats(true)
                .withSyncLoader(String::length).build();
    }
}
