/*
 * Builds a "users" loading cache whose size, expiry, initial capacity, null and enabled flags come
 * from system properties, and hands it to a cache manager. It then loads each command-line
 * argument through a loader that upper-cases the key. Last, it reads the cache's hit and miss
 * counts back from the platform MBean server and closes the manager. The manager must be
 * initialized before the JMX lookup, and it is closed only after that lookup.
 */
package com.zennorel.cache.example;

import com.zennorel.cache.LoadingCache;
import com.zennorel.cache.configuration.CacheConfiguration;
import com.zennorel.cache.configuration.CacheSettings;
import com.zennorel.cache.manager.CacheManagerImpl;
import com.zennorel.common.jmx.MBeanRegistry;
import com.zennorel.common.jmx.ObjectNameFactory;
import com.zennorel.configuration.core.DynamicConfiguration;

import java.lang.management.ManagementFactory;
import java.util.List;

import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * An example caller: a "users" cache set up from the system properties, held by a cache manager and read back through JMX.
 */
public final class UsersExample {

	/**
	 * The same name serves as the cache's name, as the qualifier of its per-cache property keys
	 * and as the name part of its MBean name.
	 */
	private static final String NAME = "users";

	private UsersExample() {
	}

	public static void main(String[] args) throws Exception {
		// With no arguments there would be nothing to look up, so the program prints how to pass
		// keys and stops.
		if (args.length == 0) {
			System.out.println("usage: mvn -q compile exec:java -Dexec.args=\"alice bob alice\"");
			return;
		}
		// Values are read from the system properties each time one is asked for, so a key such as
		// users.cache.maximum.size given with -D at launch wins over the global
		// cache.maximum.size, which wins over the built-in default.
		CacheConfiguration configuration = new CacheConfiguration(new DynamicConfiguration(System.getProperties()));
		// Statistics recording is switched on so that hit and miss counts are kept; without it the
		// cache's statistics getters return -1.
		LoadingCache<String, String> users = LoadingCache.<String, String>builder().withName(NAME)
				.withMaximumSize(configuration.getOrElseDefault(NAME, CacheSettings.CACHE_MAXIMUM_SIZE).get())
				.withExpireAfterWrite(configuration.getOrElseDefault(NAME, CacheSettings.CACHE_EXPIRE_AFTER_WRITE).get())
				.withInitialCapacity(configuration.getOrElseDefault(NAME, CacheSettings.CACHE_INITIAL_CAPACITY).get())
				.withNullAllowed(configuration.getOrElseDefault(NAME, CacheSettings.CACHE_ALLOW_NULL_VALUES).get())
				.withCacheEnabled(configuration.getOrElseDefault(NAME, CacheSettings.CACHE_ENABLED).get())
				.withRecordStats(true)
				.withSyncLoader(String::toUpperCase)
				.withRemovalListener((key, value, cause) -> System.out.println("removed " + key + " = " + value + " (" + cause + ")"))
				.build();
		CacheManagerImpl<String, String> manager = new CacheManagerImpl<>(List.of(users), configuration, new MBeanRegistry());
		manager.initialize();

		for (String key : args) {
			// With the arguments alice bob alice, the first two calls miss and load ALICE and BOB,
			// and the third is a hit, giving HitCount 1 and MissCount 2.
			System.out.println(key + " = " + users.get(key));
		}

		// The name is built from the same domain and type settings the manager reads, so with
		// nothing set it is com.zennorel.sugar.cache:type=cache,name=users.
		ObjectName name = ObjectNameFactory.createObjectName(configuration.getOrElseDefault(NAME, CacheSettings.CACHE_MBEAN_DOMAIN).get(),
				configuration.getOrElseDefault(NAME, CacheSettings.CACHE_MBEAN_TYPE).get(), NAME);
		MBeanServer server = ManagementFactory.getPlatformMBeanServer();
		System.out.println(name + ": HitCount = " + server.getAttribute(name, "HitCount") + ", MissCount = "
				+ server.getAttribute(name, "MissCount") + ", estimated size = " + users.estimatedSize());
		// Closing deregisters the cache's MBean.
		manager.close();
	}
}
