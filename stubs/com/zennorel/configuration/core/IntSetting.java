// Stand-in for the maker's library com.zennorel.configuration, which is not to be had: only the members this library calls.
package com.zennorel.configuration.core;

/**
 * A setting whose value is an Integer.
 */
public final class IntSetting extends Setting<Integer> {

    private IntSetting(String name, Integer defaultValue) {
        super(name, defaultValue);
    }

    /**
     * @param name the name
     * @param defaultValue the default value
     * @param description what the setting decides, for the reader only
     * @return the setting
     */
    public static IntSetting create(String name, Integer defaultValue, String description) {
        return new IntSetting(name, defaultValue);
    }
}
