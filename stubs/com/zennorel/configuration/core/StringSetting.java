// Stand-in for the maker's library com.zennorel.configuration, which is not to be had: only the members this library calls.
package com.zennorel.configuration.core;

/**
 * A setting whose value is a String.
 */
public final class StringSetting extends Setting<String> {

    private StringSetting(String name, String defaultValue) {
        super(name, defaultValue);
    }

    /**
     * @param name the name
     * @param defaultValue the default value
     * @param description what the setting decides, for the reader only
     * @return the setting
     */
    public static StringSetting create(String name, String defaultValue, String description) {
        return new StringSetting(name, defaultValue);
    }
}
