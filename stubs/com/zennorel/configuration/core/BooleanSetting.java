// Stand-in for the maker's library com.zennorel.configuration, which is not to be had: only the members this library calls.
package com.zennorel.configuration.core;

/**
 * A setting whose value is a Boolean.
 */
public final class BooleanSetting extends Setting<Boolean> {

    private BooleanSetting(String name, Boolean defaultValue) {
        super(name, defaultValue);
    }

    /**
     * @param name the name
     * @param defaultValue the default value
     * @param description what the setting decides, for the reader only
     * @return the setting
     */
    public static BooleanSetting create(String name, Boolean defaultValue, String description) {
        return new BooleanSetting(name, defaultValue);
    }
}
