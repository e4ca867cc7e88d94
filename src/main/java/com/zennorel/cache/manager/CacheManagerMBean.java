/*
 * Exposes, as a management attribute, how many caches a manager holds.
 */
package com.zennorel.cache.manager;

public interface CacheManagerMBean {

    int getNumberOfCaches();

}
