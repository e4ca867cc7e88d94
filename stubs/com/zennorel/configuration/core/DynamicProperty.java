// Stand-in for the maker's library com.zennorel.configuration, which is not to be had: only the members this library calls.
package com.zennorel.configuration.core;

import java.util.Properties;
import java.util.function.Function;

/**
 * A property read from its source each time its value is asked for.
 *
 * @param <T> the type of the value
 */
public abstract class DynamicProperty<T> {

    private final Properties source;

    private final String name;

    private final T defaultValue;

    private final Function<String, T> parser;

    protected DynamicProperty(Properties source, String name, T defaultValue, Function<String, T> parser) {
        this.source = source;
        this.name = name;
        this.defaultValue = defaultValue;
        this.parser = parser;
    }

    /**
     * @return the current value of the property, or its default when it is not set
     */
    public T get() {
        String value = source.getProperty(name);
        return value == null ? defaultValue : parser.apply(value.trim());
    }
}
