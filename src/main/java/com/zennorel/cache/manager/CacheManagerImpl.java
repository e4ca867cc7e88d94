/*
 * Holds caches by name in a concurrent map and ties their JMX registration to the manager's
 * lifecycle. initialize registers every cache with the MBeanRegistry, and close deregisters them.
 * Each object name comes from the domain and type settings resolved per cache through
 * CacheConfiguration.
 */
package com.zennorel.cache.manager;

import com.zennorel.cache.Cache;
import com.zennorel.cache.configuration.CacheConfiguration;
import com.zennorel.cache.configuration.CacheSettings;
import com.zennorel.common.jmx.MBeanRegistry;
import com.zennorel.common.jmx.ObjectNameFactory;
import com.zennorel.common.util.Initializable;
import com.zennorel.common.util.object.Required;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.management.ObjectName;

public class CacheManagerImpl<T, V> implements CacheManager<T, V>, CacheManagerMBean, Initializable<CacheManagerImpl> {

    private static final int INITIAL_CAPACITY = 16;

    private final ConcurrentMap<String, Cache<T, V>> caches = new ConcurrentHashMap<>(INITIAL_CAPACITY);

    private MBeanRegistry mBeanRegistry;

    private CacheConfiguration configuration;

    public CacheManagerImpl(Collection<Cache<T, V>> caches, CacheConfiguration configuration,
            MBeanRegistry mBeanRegistry) {
        this.configuration = Required.notNull(configuration, "configuration");
        this.mBeanRegistry = Required.notNull(mBeanRegistry, "mBeanRegistry");
        // Caches are keyed by getName, so with duplicate names the last one in iteration order
        // replaces earlier ones. Nothing is registered until initialize runs.
        caches.forEach(c -> {
            this.caches.put(c.getName(), c);
        });
    }

    @Override
    public Cache<T, V> getCache(String name) {
        // Returns null for an unknown name, while a null name throws, as ConcurrentHashMap rejects
        // null keys.
        return caches.get(name);
    }

    @Override
    public Collection<String> getCacheNames() {
        // Returns the map's live key set, so changes to the map show through it.
        return caches.keySet();
    }

    @Override
    public int getNumberOfCaches() {
        return caches.size();
    }

    @Override
    public CacheManagerImpl initialize() {
        // Must run before close for deregistration to match a registration.
        caches.values().forEach(c -> mBeanRegistry.register(c, createObjectName(c.getName())));
        return this;
    }

    @Override
    public void close() {
        // Names are rebuilt from the current settings, so they match those registered only while
        // the domain and type values are unchanged.
        caches.keySet().forEach(name -> mBeanRegistry.deregister(createObjectName(name)));
    }

    private ObjectName createObjectName(String name) {
        return ObjectNameFactory.createObjectName(configuration.getOrElseDefault(name, CacheSettings.CACHE_MBEAN_DOMAIN).get(),
                configuration.getOrElseDefault(name, CacheSettings.CACHE_MBEAN_TYPE).get(), name);
    }

    public MBeanRegistry getMBeanRegistry() {
        return mBeanRegistry;
    }

    public CacheConfiguration getConfiguration() {
        return configuration;
    }
}
