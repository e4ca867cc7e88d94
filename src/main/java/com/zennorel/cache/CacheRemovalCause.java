package com.zennorel.cache;

/**
 * The cause of the removal of an entry from a {@link Cache}, told to a {@link CacheRemovalListener}
 */
public enum CacheRemovalCause {

	/** the entry was evicted because the cache reached its maximum size */
	SIZE,

	/** the entry expired */
	EXPIRED,

	/** the key or the value was garbage collected */
	COLLECTED,

	/** the value was replaced by another */
	REPLACED,

	/** the entry was removed by the user */
	EXPLICIT
}
