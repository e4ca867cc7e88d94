// Stand-in for the maker's library com.zennorel.configuration, which is not to be had: only the members this library calls.
package com.zennorel.configuration.core;

import java.util.function.Supplier;

/**
 * A named setting with a default value.
 *
 * @param <T> the type of the value
 */
public abstract class Setting<T> {

    private final String name;

    private final T defaultValue;

    protected Setting(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /**
     * @return the name
     */
    public String name() {
        return name;
    }

    /**
     * @param qualifier gives the qualifier, a cache name for instance
     * @return the qualified name {@code <qualifier>.<name>}
     */
    public String name(Supplier<String> qualifier) {
        return qualifier.get() + "." + name;
    }

    /**
     * @return the default value
     */
    public T defaultValue() {
        return defaultValue;
    }
}
