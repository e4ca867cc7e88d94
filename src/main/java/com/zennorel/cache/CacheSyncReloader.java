package com.zennorel.cache;

/**
 * Functional Interface used to implement synchronous reloading of data from a cache
 * 
 * @param <Key> The type of the Key
 * @param <Value> The type of the Value hold by the {@link Cache}
 */
@FunctionalInterface
public interface CacheSyncReloader<Key, Value> {

	/**
	 * @param key key
	 * @param oldValue oldValue
	 * @return the reloaded value
	 * @throws Exception Exception
	 */
	Value reload(Key key, Value oldValue) throws Exception; // NOSONAR


	/**
	 * Implementation of {@link CacheSyncReloader} that is throwing an UnsupportedOperationException if called
	 * 
	 * @param <Key> The type of the Key
	 * @param <Value> The type of the Value hold by the {@link Cache}
	 */
	public class UnsupportedCacheSyncReloader<Key, Value> implements CacheSyncReloader<Key, Value> {

		/**
		 * DelegatingCacheLoader recognises this class by instanceof and uses Caffeine's default
		 * reload instead. A subclass of it would be bypassed the same way.
		 */
		@Override
		public Value reload(Key key, Value oldValue) throws Exception { // NOSONAR
			throw new UnsupportedOperationException("No CacheSyncReloader provided");
		}	
	}
}
