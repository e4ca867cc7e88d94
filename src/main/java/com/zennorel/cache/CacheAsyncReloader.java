package com.zennorel.cache;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/**
 * Functional Interface used to implement aSynchronous reloading of data from a cache
 *
 * @param <Key> The type of the Key
 * @param <Value> The type of the Value hold by the {@link Cache}
 */
@FunctionalInterface
public interface CacheAsyncReloader<Key, Value> {

	/**
	 * @param key key
	 * @param oldValue oldValue
	 * @param executor executor
	 * @return a CompletableFuture
	 */
	CompletableFuture<Value> asyncReload(Key key, Value oldValue, Executor executor);


	/**
	 * Implementation of {@link CacheAsyncReloader} that is throwing an UnsupportedOperationException if called
	 * 
	 * @param <Key> The type of the Key
	 * @param <Value> The type of the Value hold by the {@link Cache}
	 */
	public class UnsupportedCacheAsyncReloader<Key, Value> implements CacheAsyncReloader<Key, Value> {

		/**
		 * DelegatingCacheLoader checks for this class by instanceof and never calls it, falling
		 * back to Caffeine's default. This throw is reached only if it is used elsewhere.
		 */
		@Override
		public CompletableFuture<Value> asyncReload(Key key, Value oldValue, Executor executor) {
			throw new UnsupportedOperationException("No CacheAsyncReloader provided");
		}	
	}
}
