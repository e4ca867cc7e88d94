// Stand-in for the maker's library com.zennorel.configuration, which is not to be had: only the members this library calls.
package com.zennorel.configuration.core;

/**
 * A setting whose value is a Long.
 */
public final class LongSetting extends Setting<Long> {

    private LongSetting(String name, Long defaultValue) {
        super(name, defaultValue);
    }

    /**
     * @param name the name
     * @param defaultValue the default value
     * @param description what the setting decides, for the reader only
     * @return the setting
     */
    public static LongSetting create(String name, Long defaultValue, String description) {
        return new LongSetting(name, defaultValue);
    }
}
