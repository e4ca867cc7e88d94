package com.zennorel.cache;

import java.util.Map;

/**
 * Functional Interface used to implement synchronous loading of multiple Data from the cache
 * 
 * @param <Key> The type of the Key
 * @param <Value> The type of the Value hold by the {@link Cache}
 */
@FunctionalInterface
public interface CacheSyncAllLoader<Key, Value> {

	/**
	 * 
	 * @param keys the keys of the loaded value
	 * @return a map of the loaded values
	 */
	Map<Key, Value> load(Iterable<? extends Key> keys);


	/**
	 * Implementation of {@link CacheSyncAllLoader} that is throwing an UnsupportedOperationException if called
	 * 
	 * @param <Key> The type of the Key
	 * @param <Value> The type of the Value hold by the {@link Cache}
	 */
	public class UnsupportedCacheSyncAllLoader<Key, Value> implements CacheSyncAllLoader<Key, Value> {

		/**
		 * This throws when called, not when the cache is built. A bulk load with no bulk loader
		 * fails only at that call.
		 */
		@Override
		public Map<Key, Value> load(Iterable<? extends Key> keys) {
			throw new UnsupportedOperationException("No CacheSyncAllLoader provided");
		}
	}
}
