package com.zennorel.cache;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/**
 * Functional Interface used to implement aSynchronous loading of single data from the cache
 * 
 * @param <Key> The type of the Key
 * @param <Value> The type of the Value hold by the {@link Cache}
 */
@FunctionalInterface
public interface CacheAsyncSingleLoader<Key, Value> {

	/**
	 * @param key the key
	 * @param executor the executor
	 * @return a CompletableFuture
	 */
	CompletableFuture<Value> load(Key key, Executor executor);


	/**
	 * Implementation of {@link CacheAsyncSingleLoader} that is throwing an UnsupportedOperationException if called
	 * 
	 * @param <Key> The type of the Key
	 * @param <Value> The type of the Value hold by the {@link Cache}
	 */
	public class UnsupportedCacheAsyncSingleLoader<Key, Value> implements CacheAsyncSingleLoader<Key, Value> {

		/**
		 * This throws when called, not when the cache is built. A missing async single-key loader
		 * surfaces only when Caffeine loads a key asynchronously.
		 */
		@Override
		public CompletableFuture<Value> load(Key key, Executor executor) {
			throw new UnsupportedOperationException("No CacheAsyncSingleLoader provided");
		}	
	}
}
