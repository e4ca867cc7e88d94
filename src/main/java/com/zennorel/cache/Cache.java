package com.zennorel.cache;

import com.github.benmanes.caffeine.cache.CacheLoader;
import com.zennorel.common.util.Nameable;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Function;

/**
 * This clean Cache is defining the method that we are allowing to deal with on the cache encapsulated
 * 
 * @param <Key> The type of the Key
 * @param <Value> The type of the Value hold by the {@link Cache}
 */
public interface Cache<Key, Value> extends Nameable {

	/**
	 * @param key
	 * @param mappingFunction
	 * @return the current (existing or computed) value associated with the specified key, or null if the computed value is null
	 */
	Value get(final Key key, final Function<Key, Value> mappingFunction);
	
	/**
	 * @param key
	 * @return the value associated with the key in this cache, or null if there is no entry for that key.
	 */
	Value getIfPresent(final Key key);
	
	/**
	 * @param keys
	 * @return an immutable map of the keys that were already present
	 */
	Map<Key, Value> getAllPresent(Iterable<?> keys);
	
	/**
	 * put/replace value in the cache
	 * 
	 * @param key
	 * @param value
	 */
	void put(Key key, Value value);
	
	/**
	 * put/replace all the values in the cache
	 * 
	 * @param mappedValues
	 */
	void putAll(Map<? extends Key, ? extends Value> mappedValues);
	
	/**
	 * @param key
	 * Invalidate the value associated to that key
	 */
	void invalidate(Key key);
	
	/**
	 * @param keys
	 * Invalidate all the value associated for that keys
	 */
	void invalidateAll(Iterable<?> keys);
	
	/**
	 * Invalidate all values
	 */
	void invalidateAll();
	
	/**
	 * @return the estimated size
	 */
	long estimatedSize();
	
	/**
	 * @return indicate if this cache allow null values
	 */
	boolean isNullAllowed();
	
	/**
	 * @return indicate if the cache is enabled or not
	 */
	boolean isCacheEnabled();
	
	/**
	 * The delegating implementation of the {@link CacheLoader}
	 * 
	 * @param <Key> The type of the Key
	 * @param <Value> The type of the Value hold by the {@link Cache}
	 */
	public class DelegatingCacheLoader<Key, Value> implements CacheLoader<Key, Value> {
		
		/**
		 * Any of these may be an Unsupported* placeholder. LoadingCache.Builder fills in every
		 * slot the caller did not set.
		 */
		private CacheSyncLoader<Key, Value> syncLoader;
		private CacheSyncAllLoader<Key, Value> syncAllLoader;
		private CacheAsyncSingleLoader<Key, Value> asyncLoader;
		private CacheAsyncAllLoader<Key, Value> asyncAllLoader;
		private CacheSyncReloader<Key, Value> syncReloader;
		private CacheAsyncReloader<Key, Value> asyncReloader;

		
		/**
		 * No argument is checked here; a null slot only fails when Caffeine calls that path.
		 */
		public DelegatingCacheLoader(CacheSyncLoader<Key, Value> syncLoader, CacheSyncAllLoader<Key, Value> syncAllLoader, CacheAsyncSingleLoader<Key, Value> asyncLoader, CacheAsyncAllLoader<Key, Value> asyncAllLoader, CacheSyncReloader<Key, Value> syncReloader, CacheAsyncReloader<Key, Value> asyncReloader) {
			this.syncLoader = syncLoader;
			this.syncAllLoader = syncAllLoader;
			this.asyncLoader = asyncLoader;
			this.asyncAllLoader = asyncAllLoader;
			this.syncReloader = syncReloader;
			this.asyncReloader = asyncReloader;
		}
		
		/**
		 * The load methods have no fallback. If the slot holds the Unsupported* placeholder, the
		 * call throws UnsupportedOperationException back through Caffeine.
		 */
		@Override
		@SuppressWarnings("null")
		public Value load(Key key) throws Exception {
			return this.syncLoader.load(key);
		}

		@Override
		@SuppressWarnings("null")
		public Map<Key, Value> loadAll(Iterable<? extends Key> keys) throws Exception {
			return this.syncAllLoader.load(keys);
		}

		@Override
		@SuppressWarnings("null")
		public CompletableFuture<Value> asyncLoad(Key key, Executor executor) {
			return this.asyncLoader.load(key, executor);
		}

		@Override
		@SuppressWarnings("null")
		public CompletableFuture<Map<Key, Value>> asyncLoadAll(Iterable<? extends Key> keys, Executor executor) {
			return this.asyncAllLoader.load(keys, executor);
		}
		
		/**
		 * The exact placeholder class is detected with instanceof, and the reloader is then
		 * skipped. Caffeine's default reload runs load(key) instead, so a cache with only a sync
		 * loader still refreshes.
		 */
		@Override
		public Value reload(Key key, Value oldValue) throws Exception { // NOSONAR
			return (this.syncReloader instanceof CacheSyncReloader.UnsupportedCacheSyncReloader) ? CacheLoader.super.reload(key, oldValue) : this.syncReloader.reload(key, oldValue);
		}

		/**
		 * When no async reloader is given, Caffeine's default asyncReload runs reload on the
		 * executor. That goes through the sync reloader, or through load.
		 */
		@Override
		public CompletableFuture<Value> asyncReload(Key key, Value oldValue, Executor executor) {
			return (this.asyncReloader instanceof CacheAsyncReloader.UnsupportedCacheAsyncReloader) ? CacheLoader.super.asyncReload(key, oldValue, executor) : this.asyncReloader.asyncReload(key, oldValue, executor);
		}
	}
}
