/*
 * Wraps a Caffeine loading cache whose entries are computed on a miss by loader callbacks. Builder
 * collects optional settings and six callbacks. build() turns the non-null settings into a
 * Caffeine builder, wraps the callbacks in a Cache.DelegatingCacheLoader and hands the result to
 * AbstractCache, which forwards reads, writes and statistics to it. A loader that is never
 * supplied stays an Unsupported implementation, so the first Caffeine call that needs it fails
 * with UnsupportedOperationException.
 */
package com.zennorel.cache;

import com.github.benmanes.caffeine.cache.Caffeine;

import java.util.concurrent.TimeUnit;

/**
 * implementation of the {@link com.github.benmanes.caffeine.cache.LoadingCache}
 * 
 * @param <Key> The type of the Key
 * @param <Value> The type of the Value hold by the {@link Cache}
 */
public class LoadingCache<Key, Value> extends AbstractCache<Key, Value, com.github.benmanes.caffeine.cache.LoadingCache<Key, Value>> {

	/**
	 * statsEnabled should match whether the Caffeine cache records statistics, because
	 * AbstractCache returns -1 from every statistics getter when it is false.
	 */
	public LoadingCache(String name, com.github.benmanes.caffeine.cache.LoadingCache<Key, Value> cache, boolean statsEnabled, boolean nullAllowed, boolean cacheEnabled) {
		super(name, cache, statsEnabled, nullAllowed, cacheEnabled);
	}

	/**
	 * Unlike get(key, mappingFunction), a miss here goes to DelegatingCacheLoader.load and so to
	 * the sync loader; without withSyncLoader it fails with UnsupportedOperationException.
	 */
	public Value get(Key key) {
		return this.getCache().get(key);
	}
	
	public static <Key, Value> Builder<Key, Value> builder() {
        return new Builder<>();
    }

	
	/**
	 * Mutable settings holder: each with-method overwrites the previous value and returns the same
	 * builder for chaining.
	 */
	public static class Builder<Key, Value> {

		/** Loaders */
		private CacheSyncLoader<Key, Value> syncLoader = new CacheSyncLoader.UnsupportedCacheSyncLoader<>();
		/**
		 * The two reloader defaults make DelegatingCacheLoader fall back to Caffeine's own reload
		 * behaviour instead of throwing.
		 */
		private CacheSyncAllLoader<Key, Value> syncAllLoader = new CacheSyncAllLoader.UnsupportedCacheSyncAllLoader<>();
		private CacheAsyncSingleLoader<Key, Value> asyncLoader = new CacheAsyncSingleLoader.UnsupportedCacheAsyncSingleLoader<>();
		private CacheAsyncAllLoader<Key, Value> asyncAllLoader = new CacheAsyncAllLoader.UnsupportedCacheAsyncAllLoader<>();
		private CacheSyncReloader<Key, Value> syncReloader = new CacheSyncReloader.UnsupportedCacheSyncReloader<>();
		private CacheAsyncReloader<Key, Value> asyncReloader = new CacheAsyncReloader.UnsupportedCacheAsyncReloader<>();

		/** Builder Parameter */
		private String name;
		/**
		 * Null means unset: build() leaves the matching Caffeine option at Caffeine's default.
		 */
		private Long maximumSize;
		private Long expireAfterWrite;
		private Long expireAfterAccess;
		private Long refreshAfterWrite;
		private Boolean weakKeys;
		private Boolean weakValues;
		private Boolean softValues;
		private Boolean recordStats;
		private Boolean nullAllowed;
		private Boolean cacheEnabled;
		private Integer initialCapacity;
		private CacheRemovalListener<Key, Value> removalListener;

		public Builder<Key, Value> withSyncLoader(CacheSyncLoader<Key, Value> syncLoader) {
			this.syncLoader = syncLoader;
			return this;
		}

		public Builder<Key, Value> withSyncAllLoader(CacheSyncAllLoader<Key, Value> syncAllLoader) {
			this.syncAllLoader = syncAllLoader;
			return this;
		}

		public Builder<Key, Value> withAsyncLoader(CacheAsyncSingleLoader<Key, Value> asyncLoader) {
			this.asyncLoader = asyncLoader;
			return this;
		}

		public Builder<Key, Value> withAsyncAllLoader(CacheAsyncAllLoader<Key, Value> asyncAllLoader) {
			this.asyncAllLoader = asyncAllLoader;
			return this;
		}
		
		public Builder<Key, Value> withSyncReloader(CacheSyncReloader<Key, Value> syncReloader) {
			this.syncReloader = syncReloader;
			return this;
		}

		public Builder<Key, Value> withAsyncReloader(CacheAsyncReloader<Key, Value> asyncReloader) {
			this.asyncReloader = asyncReloader;
			return this;
		}
		
		public Builder<Key, Value> withName(String name){
			this.name = name;
			return this;
		}

		public Builder<Key, Value> withMaximumSize(Long maximumSize){
			this.maximumSize = maximumSize;
			return this;
		}

		public Builder<Key, Value> withExpireAfterWrite(Long expireAfterWrite){
			this.expireAfterWrite = expireAfterWrite;
			return this;
		}

		public Builder<Key, Value> withExpireAfterAccess(Long expireAfterAccess){
			this.expireAfterAccess = expireAfterAccess;
			return this;
		}

		public Builder<Key, Value> withRefreshAfterWrite(Long refreshAfterWrite){
			this.refreshAfterWrite = refreshAfterWrite;
			return this;
		}

		/**
		 * weakKeys and weakValues have no off switch; build() applies them whenever the field is
		 * non-null.
		 */
		public Builder<Key, Value> withWeakKeys(){
			this.weakKeys = true;
			return this;
		}

		public Builder<Key, Value> withWeakValues(){
			this.weakValues = true;
			return this;
		}

		/**
		 * Unlike the weak options, softValues takes a flag, and only Boolean.TRUE enables it; null
		 * or false leaves it off.
		 */
		public Builder<Key, Value> withSoftValues(Boolean softValues){
			this.softValues = softValues;

			return this;
		}

		public Builder<Key, Value> withInitialCapacity(Integer initialCapacity){
			this.initialCapacity = initialCapacity;
			return this;
		}
		
		public Builder<Key, Value> withRecordStats(Boolean recordStats){
			this.recordStats = recordStats;
			return this;
		}
		
		public Builder<Key, Value> withRemovalListener(CacheRemovalListener<Key, Value> removalListener){
			this.removalListener = removalListener;
			return this;
		}
		
		public Builder<Key, Value> withNullAllowed(Boolean nullAllowed){
			this.nullAllowed = nullAllowed;
			return this;
		}

		public Builder<Key, Value> withCacheEnabled(Boolean cacheEnabled){
			this.cacheEnabled = cacheEnabled;
			return this;
		}
		
		public LoadingCache<Key, Value> build(){
			Caffeine<Object, Object> cacheBuilder = Caffeine.newBuilder();

			// All three durations are in milliseconds: withExpireAfterWrite(60000L) makes an entry
			// expire 60 seconds after it was written.
			if(this.expireAfterAccess != null) {
				cacheBuilder.expireAfterAccess(this.expireAfterAccess, TimeUnit.MILLISECONDS);
			}

			if(this.expireAfterWrite != null) {
				cacheBuilder.expireAfterWrite(this.expireAfterWrite, TimeUnit.MILLISECONDS);
			}

			// A refresh goes to DelegatingCacheLoader.reload, which uses the sync reloader or, if
			// none was set, Caffeine's default reload that calls load and so the sync loader.
			if(this.refreshAfterWrite != null) {
				cacheBuilder.refreshAfterWrite(this.refreshAfterWrite, TimeUnit.MILLISECONDS);
			}

			// Long.MAX_VALUE is treated like null, so no size bound is set and no SIZE evictions
			// occur.
			if((this.maximumSize != null) && (this.maximumSize != Long.MAX_VALUE)) {
				cacheBuilder.maximumSize(this.maximumSize);
			}

			if(this.weakKeys != null) {
				cacheBuilder.weakKeys();
			}

			if(this.weakValues != null) {
				cacheBuilder.weakValues();
			}
			
			if(Boolean.TRUE.equals(this.softValues)) {
				cacheBuilder.softValues();
			}

			if(this.initialCapacity != null) {
				cacheBuilder.initialCapacity(this.initialCapacity);
			}
			
			// The same field, defaulting to false, becomes statsEnabled below, so the statistics
			// getters return -1 unless Caffeine records.
			if(Boolean.TRUE.equals(this.recordStats)) {
				cacheBuilder.recordStats();
			}
			
			// Each Caffeine RemovalCause is mapped to the CacheRemovalCause of the same name; a
			// cause without a case is dropped. The lambda reads this builder's field at each
			// removal, so a later withRemovalListener call on this builder changes the listener
			// the built cache calls.
			if(this.removalListener != null) {
				cacheBuilder.<Key, Value>removalListener((key, value, cause) -> {
					switch(cause) {
					case SIZE:
						this.removalListener.onRemoval(key, value, CacheRemovalCause.SIZE);
						break;
					case EXPIRED:
						this.removalListener.onRemoval(key, value, CacheRemovalCause.EXPIRED);
						break;
					case COLLECTED:
						this.removalListener.onRemoval(key, value, CacheRemovalCause.COLLECTED);
						break;	
					case REPLACED:
						this.removalListener.onRemoval(key, value, CacheRemovalCause.REPLACED);
						break;
					case EXPLICIT:
						this.removalListener.onRemoval(key, value, CacheRemovalCause.EXPLICIT);
						break;	
					default:
						break;
					}
				});
			}

			// Unset flags default to statistics off, nulls not allowed and cache enabled.
			return new LoadingCache<>(name, cacheBuilder.build(new DelegatingCacheLoader<>(this.syncLoader, this.syncAllLoader, this.asyncLoader, asyncAllLoader, syncReloader, asyncReloader)),
					(this.recordStats != null) ? this.recordStats : false,
					(this.nullAllowed != null) ? this.nullAllowed : false,
					(this.cacheEnabled != null) ? this.cacheEnabled : true);
		}
	}

}
