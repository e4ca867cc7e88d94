package com.zennorel.cache;

import com.zennorel.common.util.object.Required;

import java.util.Map;
import java.util.function.Function;

/**
 * This class is a abstract implementation of all the method found in a {@link Cache}.
 * 
 * @param <Key> The type of the Key
 * @param <Value> The type of the Value hold by the {@link Cache}
 * @param <T> The specific {@link Cache} class from caffeine that this clean cache is encapsulating
 */
public abstract class AbstractCache<Key, Value, T extends com.github.benmanes.caffeine.cache.Cache<Key, Value>> implements Cache<Key, Value>, CacheMBean {

	/** the name of the cache */
	private String name;

	/** the cache encapsulate in the clean {@link Cache}.*/
	private T cache;

	/** indicate if statistique are enabled or not*/
	private Boolean statsEnabled;
	
	/** indicate if the cache allow Null value */
	private boolean nullAllowed = false;
	
	/** indicate if the cache is enabled */
	private boolean cacheEnabled = true;
	
	/**
	 * Every argument goes through Required.notNull, including the two primitive flags, which are
	 * boxed for the check. The name is what getName reports, and the stats flag decides whether
	 * the statistics getters query Caffeine or return -1.
	 */
	protected AbstractCache(String name, T cache, Boolean statsEnabled, boolean nullAllowed, boolean cacheEnabled) {
		this.name = Required.notNull(name, "name");
		this.cache = Required.notNull(cache, "cache");
		this.statsEnabled = Required.notNull(statsEnabled, "statsEnabled");
		this.nullAllowed = Required.notNull(nullAllowed, "nullAllowed");
		this.cacheEnabled = Required.notNull(cacheEnabled, "cacheEnabled");
	}

	/**
	 * This and the other data methods delegate to the wrapped Caffeine cache. They do not consult
	 * nullAllowed or cacheEnabled; those flags are only reported through their getters.
	 */
	@Override
	public Value get(final Key key, final Function<Key, Value> mappingFunction) {
		return this.cache.get(key, mappingFunction);
	}

	@Override
	public Value getIfPresent(final Key key) {
		return this.cache.getIfPresent(key);
	}

	@Override
	public Map<Key, Value> getAllPresent(Iterable<?> keys) {
		return this.cache.getAllPresent(keys);
	}

	@Override
	public void put(Key key, Value value) {
		this.cache.put(key, value);
	}

	@Override
	public void putAll(Map<? extends Key, ? extends Value> mappedValues) {
		this.cache.putAll(mappedValues);
	}

	@Override
	public void invalidate(Key key) {
		this.cache.invalidate(key);
	}

	@Override
	public void invalidateAll(Iterable<?> keys) {
		this.cache.invalidateAll(keys);
	}

	@Override
	public void invalidateAll() {
		this.cache.invalidateAll();
	}

	@Override
	public long estimatedSize() {
		return this.cache.estimatedSize();
	}

	/**
	 * When stats are off this returns -1 rather than calling stats(). A cache built without
	 * recordStats would report all zeros, so -1 lets a reader tell "not recorded" apart from "no
	 * requests yet".
	 */
	@Override
	public long getRequestCount() {
		return (this.statsEnabled == true) ? this.cache.stats().requestCount() : -1;
	}

	@Override
	public double getAverageLoadPenalty() {
		// Caffeine reports this in nanoseconds, as the average of load time over loads. It is -1
		// when stats are off.
		return (this.statsEnabled == true) ? this.cache.stats().averageLoadPenalty() : -1;
	}

	@Override
	public long getEvictionCount() {
		return (this.statsEnabled == true) ? this.cache.stats().evictionCount() : -1;
	}

	@Override
	public long getHitCount() {
		return (this.statsEnabled == true) ? this.cache.stats().hitCount() : -1;
	}

	@Override
	public double getHitRate() {
		return (this.statsEnabled == true) ? this.cache.stats().hitRate() : -1;
	}

	@Override
	public long getMissCount() {
		return (this.statsEnabled == true) ? this.cache.stats().missCount() : -1;
	}

	@Override
	public long getLoadCount() {
		return (this.statsEnabled == true) ? this.cache.stats().loadCount() : -1;
	}

	@Override
	public long getLoadSuccessCount() {
		return (this.statsEnabled == true) ? this.cache.stats().loadSuccessCount() : -1;
	}

	@Override
	public long getLoadFailureCount() {
		return (this.statsEnabled == true) ? this.cache.stats().loadFailureCount() : -1;
	}

	@Override
	public long getTotalLoadTime() {
		// Caffeine reports this in nanoseconds. It is -1 when stats are off.
		return (this.statsEnabled == true) ? this.cache.stats().totalLoadTime() : -1;
	}

	/**
	 * @return underlying cache
	 */
	public T getCache() {
		// This hands out the raw Caffeine cache, so callers can use operations this wrapper does
		// not offer.
		return this.cache;
	}

	@Override
	public boolean isNullAllowed() {
		return this.nullAllowed;
	}
	
	@Override
	public boolean isCacheEnabled() {
		return this.cacheEnabled;
	}
	
	@Override
	public String getName() {
		return this.name;
	}
}
