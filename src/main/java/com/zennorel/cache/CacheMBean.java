/*
 * Declares the getters for a cache's request, hit, miss, load and eviction statistics, which
 * AbstractCache implements.
 */
package com.zennorel.cache;

public interface CacheMBean {

	public long getRequestCount();
	public double getAverageLoadPenalty();
	public long getEvictionCount();
	public long getHitCount();
	public double getHitRate();
	public long getMissCount();
	public long getLoadCount();
	public long getLoadSuccessCount();
	public long getLoadFailureCount();
	public long getTotalLoadTime();
}
