package com.zennorel.cache;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/**
 * Functional Interface used to implement aSynchronous loading of multiple data from the cache
 * 
 * @param <Key> The type of the Key
 * @param <Value> The type of the Value hold by the {@link Cache}
 */
@FunctionalInterface
public interface CacheAsyncAllLoader<Key, Value> {

	/**
	 * @param keys keys
	 * @param executor the executor
	 * @return a CompletableFuture
	 */
	CompletableFuture<Map<Key, Value>> load(Iterable<? extends Key> keys, Executor executor);


	/**
	 * Implementation of {@link CacheAsyncAllLoader} that is throwing an UnsupportedOperationException if called
	 * 
	 * @param <Key> The type of the Key
	 * @param <Value> The type of the Value hold by the {@link Cache}
	 */
	public class UnsupportedCacheAsyncAllLoader<Key, Value> implements CacheAsyncAllLoader<Key, Value> {

		/**
		 * This throws when called, not when the cache is built. A missing bulk async loader only
		 * shows up the first time Caffeine takes this path.
		 */
		@Override
		public CompletableFuture<Map<Key, Value>> load(Iterable<? extends Key> keys, Executor executor) {
			throw new UnsupportedOperationException("No CacheAsyncAllLoader provided");
		}	
	}
}
