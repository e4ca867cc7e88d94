/*
 * Tests LoadingCache through its builder: options reaching the underlying Caffeine cache, loading
 * through the given loaders, plain reads and writes, refreshes, removal notices and statistics.
 * Each test builds its own caches under their own names, so no state is shared between tests.
 * Effects that land asynchronously, such as refreshed values and removal notices, are polled with
 * await rather than checked once.
 */
package com.zennorel.cache;

import static java.util.concurrent.CompletableFuture.completedFuture;
import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.benmanes.caffeine.cache.Policy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

class LoadingCacheTest {

	@Test
	void builderOptionsReachTheCaffeineCache() {
		// Every option is set here and then read back through the Caffeine policy, which shows
		// that each one is passed on to the underlying cache.
		LoadingCache<String, Integer> cache = LoadingCache.<String, Integer>builder().withName("users")
				.withMaximumSize(10L).withExpireAfterWrite(60000L).withExpireAfterAccess(30000L).withRefreshAfterWrite(20000L)
				.withWeakKeys().withInitialCapacity(4).withRecordStats(true).withNullAllowed(true).withCacheEnabled(false)
				.withSyncLoader(String::length).build();
		Policy<String, Integer> policy = cache.getCache().policy();
		assertEquals(10L, policy.eviction().get().getMaximum());
		assertEquals(60000L, policy.expireAfterWrite().get().getExpiresAfter(TimeUnit.MILLISECONDS));
		assertEquals(30000L, policy.expireAfterAccess().get().getExpiresAfter(TimeUnit.MILLISECONDS));
		assertEquals(20000L, policy.refreshAfterWrite().get().getExpiresAfter(TimeUnit.MILLISECONDS));
		assertTrue(policy.isRecordingStats());
		// new String gives an object distinct from the literal "key", and weak keys are matched by
		// identity, so the lookup with the literal misses.
		cache.put(new String("key"), 1);
		assertNull(cache.getIfPresent("key"), "weak keys are compared by identity");
		assertEquals("users", cache.getName());
		assertTrue(cache.isNullAllowed());
		assertFalse(cache.isCacheEnabled());
		// Weak values with soft values switched off must build without an exception.
		assertDoesNotThrow(() -> LoadingCache.builder().withName("weak").withWeakValues().withSoftValues(false).build(), "soft values are off");
	}

	@Test
	void loadsThroughTheGivenLoaderOrSaysItIsMissing() {
		AtomicInteger loads = new AtomicInteger();
		LoadingCache<String, Integer> cache = LoadingCache.<String, Integer>builder().withName("lengths")
				.withSyncLoader(key -> {
					loads.incrementAndGet();
					return key.length();
				})
				.withSyncAllLoader(keys -> {
					Map<String, Integer> values = new HashMap<>();
					keys.forEach(key -> values.put(key, -key.length()));
					return values;
				}).build();
		// The first get misses and calls the loader; the second is served from the cache, so the
		// counter stays at 1.
		assertEquals(3, cache.get("abc"));
		assertEquals(3, cache.get("abc"));
		assertEquals(1, loads.get());
		// Only the absent key "de" reaches the all-loader, which yields its negated length -2;
		// "abc" keeps the 3 already cached rather than becoming -3.
		assertEquals(Map.of("abc", 3, "de", -2), cache.getCache().getAll(List.of("abc", "de")));
		// A present key ignores the mapping function (3, not 99), while the absent "xyz" takes its
		// value from it.
		assertEquals(3, cache.get("abc", key -> 99));
		assertEquals(7, cache.get("xyz", key -> 7));

		LoadingCache<String, Integer> noLoader = LoadingCache.<String, Integer>builder().withName("none").build();
		// Without loaders, a single get and a bulk getAll each throw
		// UnsupportedOperationException, and each names the loader that is missing.
		assertEquals("No CacheSyncLoader provided", assertThrows(UnsupportedOperationException.class, () -> noLoader.get("a")).getMessage());
		assertEquals("No CacheSyncAllLoader provided", assertThrows(UnsupportedOperationException.class, () -> noLoader.getCache().getAll(List.of("a"))).getMessage());
	}

	@Test
	void readsWritesAndDropsEntries() {
		LoadingCache<String, Integer> cache = LoadingCache.<String, Integer>builder().withName("entries").build();
		cache.put("a", 1);
		cache.putAll(Map.of("b", 2, "c", 3, "d", 4));
		assertEquals(1, cache.getIfPresent("a"));
		assertNull(cache.getIfPresent("z"));
		assertEquals(Map.of("a", 1, "b", 2), cache.getAllPresent(List.of("a", "b", "z")));
		assertEquals(4, cache.estimatedSize());
		cache.invalidate("a");
		cache.invalidateAll(List.of("b", "c"));
		assertEquals(Map.of("d", 4), cache.getAllPresent(List.of("a", "b", "c", "d")));
		cache.invalidateAll();
		assertEquals(0, cache.estimatedSize());
	}

	@Test
	void refreshReloadsPresentKeysAndLoadsAbsentOnes() throws InterruptedException {
		LoadingCache<String, String> cache = LoadingCache.<String, String>builder().withName("refreshed")
				.withAsyncLoader((key, executor) -> completedFuture("loaded " + key))
				.withAsyncReloader((key, oldValue, executor) -> completedFuture(oldValue + "+")).build();
		cache.put("a", "v");
		// Refreshing a present key goes to the async reloader with the old value, so "v" becomes
		// "v+"; refreshing the absent "b" goes to the async loader instead.
		cache.getCache().refresh("a");
		cache.getCache().refresh("b");
		await(() -> "v+".equals(cache.getIfPresent("a")) && "loaded b".equals(cache.getIfPresent("b")));

		// With refresh after write at 1 ms, a get after that time starts a reload but may still
		// return "old" while the reload runs, so the test polls until "new" appears.
		LoadingCache<String, String> refreshing = LoadingCache.<String, String>builder().withName("refreshing")
				.withRefreshAfterWrite(1L).withAsyncReloader((key, oldValue, executor) -> completedFuture("new")).build();
		refreshing.put("a", "old");
		await(() -> "new".equals(refreshing.get("a")));

		// With only a sync loader given, the refresh reloads through that loader and gives "loaded
		// a".
		LoadingCache<String, String> reloading = LoadingCache.<String, String>builder().withName("reloading")
				.withRefreshAfterWrite(1L).withSyncLoader(key -> "loaded " + key).build();
		reloading.put("a", "old");
		await(() -> "loaded a".equals(reloading.get("a")));
	}

	@Test
	void delegatingLoaderHandsEachCallOn() throws Exception {
		// This executor runs each task on the calling thread, so the futures below are already
		// complete when get is called.
		Executor executor = Runnable::run;
		// Each of the six functions returns its own marker, so each result shows which function
		// the matching call was handed to.
		Cache.DelegatingCacheLoader<String, String> loader = new Cache.DelegatingCacheLoader<>(key -> "load",
				keys -> Map.of("k", "loadAll"), (key, e) -> completedFuture("asyncLoad"),
				(keys, e) -> completedFuture(Map.of("k", "asyncLoadAll")), (key, old) -> "reload",
				(key, old, e) -> completedFuture("asyncReload"));
		assertEquals("load", loader.load("k"));
		assertEquals(Map.of("k", "loadAll"), loader.loadAll(List.of("k")));
		assertEquals("asyncLoad", loader.asyncLoad("k", executor).get());
		assertEquals(Map.of("k", "asyncLoadAll"), loader.asyncLoadAll(List.of("k"), executor).get());
		assertEquals("reload", loader.reload("k", "v"));
		assertEquals("asyncReload", loader.asyncReload("k", "v", executor).get());
	}

	@Test
	void removalListenerIsToldKeyValueAndCause() throws InterruptedException {
		Queue<String> events = new ConcurrentLinkedQueue<>();
		CacheRemovalListener<String, String> listener = (key, value, cause) -> events.add(key + "=" + value + " " + cause);

		LoadingCache<String, String> cache = LoadingCache.<String, String>builder().withName("removals")
				.withRemovalListener(listener).build();
		// Putting "a" twice reports the first value as REPLACED, and invalidating it then reports
		// the second value as EXPLICIT.
		cache.put("a", "1");
		cache.put("a", "2");
		cache.invalidate("a");
		await(() -> events.containsAll(List.of("a=1 REPLACED", "a=2 EXPLICIT")));

		LoadingCache<String, String> sized = LoadingCache.<String, String>builder().withName("sized")
				.withMaximumSize(1L).withRemovalListener(listener).build();
		sized.put("s1", "x");
		sized.put("s2", "y");
		sized.getCache().cleanUp();
		await(() -> events.stream().anyMatch(event -> event.endsWith(" SIZE")));

		LoadingCache<String, String> expiring = LoadingCache.<String, String>builder().withName("expiring")
				.withExpireAfterWrite(1L).withRemovalListener(listener).build();
		expiring.put("e", "v");
		// cleanUp is called inside the polled condition so that the expired entry is removed, and
		// reported, while the test waits.
		await(() -> {
			expiring.getCache().cleanUp();
			return events.contains("e=v EXPIRED");
		});

		LoadingCache<String, String> weak = LoadingCache.<String, String>builder().withName("weak")
				.withWeakValues().withRemovalListener(listener).build();
		// The new String is held only by the cache, so a garbage collection can clear it; the
		// notice then carries a null value, as in "w=null COLLECTED".
		weak.put("w", new String("gone"));
		await(() -> {
			System.gc();
			weak.getCache().cleanUp();
			return events.contains("w=null COLLECTED");
		});
	}

	@Test
	void statisticsFollowTheCacheOrAreMinusOneWhenDisabled() {
		// A trace of the calls: "a" misses and loads, "a" hits, "" misses and its load fails, and
		// "bb" misses and loads, pushing one entry out at size 1. That gives 4 requests, 1 hit, 3
		// misses, a hit rate of 1/4 = 0.25, 3 loads (2 succeeded, 1 failed) and 1 eviction.
		LoadingCache<String, Integer> cache = LoadingCache.<String, Integer>builder().withName("stats")
				.withMaximumSize(1L).withRecordStats(true).withSyncLoader(key -> {
					if (key.isEmpty()) {
						throw new IllegalArgumentException("empty key");
					}
					return key.length();
				}).build();
		cache.get("a");
		cache.get("a");
		assertThrows(IllegalArgumentException.class, () -> cache.get(""));
		cache.get("bb");
		// cleanUp makes the pending eviction happen before the eviction count is read.
		cache.getCache().cleanUp();
		assertEquals(4, cache.getRequestCount());
		assertEquals(1, cache.getHitCount());
		assertEquals(3, cache.getMissCount());
		assertEquals(0.25, cache.getHitRate());
		assertEquals(3, cache.getLoadCount());
		assertEquals(2, cache.getLoadSuccessCount());
		assertEquals(1, cache.getLoadFailureCount());
		assertEquals(1, cache.getEvictionCount());
		assertTrue(cache.getTotalLoadTime() > 0);
		assertTrue(cache.getAverageLoadPenalty() > 0);

		// Both a cache with recording switched off and a cache where it was never set must report
		// -1 for every figure, so recording is off unless it is asked for.
		for (LoadingCache<String, Integer> disabled : List.of(LoadingCache.<String, Integer>builder().withName("nostats")
				.withRecordStats(false).withSyncLoader(String::length).build(),
				LoadingCache.<String, Integer>builder().withName("unset").withSyncLoader(String::length).build())) {
			disabled.get("a");
			for (double figure : new double[] { disabled.getRequestCount(), disabled.getHitCount(), disabled.getMissCount(),
					disabled.getHitRate(), disabled.getLoadCount(), disabled.getLoadSuccessCount(), disabled.getLoadFailureCount(),
					disabled.getEvictionCount(), disabled.getTotalLoadTime(), disabled.getAverageLoadPenalty() }) {
				assertEquals(-1, figure);
			}
		}
	}

	/**
	 * await checks the condition before each 10 ms sleep, so a condition that already holds
	 * returns at once, and the test fails once 10 seconds have passed.
	 */
	private static void await(BooleanSupplier condition) throws InterruptedException {
		long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
		while (!condition.getAsBoolean()) {
			assertTrue(System.nanoTime() < deadline, "condition not met within 10 seconds");
			Thread.sleep(10);
		}
	}
}
