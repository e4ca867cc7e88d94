package com.zennorel.cache;

/**
 * Functional Interface used to implement synchronous loading of single Data from the cache
 * 
 * @param <Key> The type of the Key
 * @param <Value> The type of the Value hold by the {@link Cache}
 */
@FunctionalInterface
public interface CacheSyncLoader<Key, Value> {

	/**
	 * 
	 * @param key the key of the loaded value
	 * @return the loaded value
	 */
	Value load(Key key);


	/**
	 * Implementation of {@link CacheSyncLoader} that is throwing an UnsupportedOperationException if called
	 * 
	 * @param <Key> The type of the Key
	 * @param <Value> The type of the Value hold by the {@link Cache}
	 */
	public class UnsupportedCacheSyncLoader<Key, Value> implements CacheSyncLoader<Key, Value> {

		/**
		 * This is the default sync loader. LoadingCache.get on a missing key throws this unless
		 * withSyncLoader was called.
		 */
		@Override
		public Value load(Key key) {
			throw new UnsupportedOperationException("No CacheSyncLoader provided");
		}	
	}
}
