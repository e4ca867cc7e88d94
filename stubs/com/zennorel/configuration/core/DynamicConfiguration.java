// Stand-in for the maker's library com.zennorel.configuration, which is not to be had: only the members this library calls.
package com.zennorel.configuration.core;

import java.util.Properties;

/**
 * A configuration over live properties: each value is read when it is asked for.
 */
public class DynamicConfiguration {

    private final Properties source;

    /**
     * @param source the properties read, {@code System.getProperties()} for instance
     */
    public DynamicConfiguration(Properties source) {
        this.source = source;
    }

    /**
     * @param name the property's name
     * @param defaultValue its default value
     * @return true when the property is not set or its value is the default
     */
    public boolean isDefault(String name, Object defaultValue) {
        String value = source.getProperty(name);
        return value == null || value.trim().equals(String.valueOf(defaultValue));
    }

    public DynamicStringProperty getStringProperty(String name, String defaultValue) {
        return new DynamicStringProperty(source, name, defaultValue);
    }

    public DynamicLongProperty getLongProperty(String name, Long defaultValue) {
        return new DynamicLongProperty(source, name, defaultValue);
    }

    public DynamicIntProperty getIntProperty(String name, Integer defaultValue) {
        return new DynamicIntProperty(source, name, defaultValue);
    }

    public DynamicBooleanProperty getBooleanProperty(String name, Boolean defaultValue) {
        return new DynamicBooleanProperty(source, name, defaultValue);
    }
}
