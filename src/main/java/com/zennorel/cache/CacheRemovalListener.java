package com.zennorel.cache;

/**
 * Functional Interface used to implement a {@link CacheRemovalListener}
 * 
 * @param <Key> The type of the Key
 * @param <Value> The type of the Value hold by the {@link Cache}
 */
@FunctionalInterface
public interface CacheRemovalListener<Key, Value> {

	/**
	 * @param key the key
	 * @param value the value
	 * @param removalCause the cause
	 */
	void onRemoval(Key key, Value value, CacheRemovalCause removalCause);
}
