// Stand-in for the maker's library com.zennorel.configuration, which is not to be had: only the members this library calls.
package com.zennorel.configuration.core;

import java.util.Properties;

/**
 * A dynamic property whose value is a Long.
 */
public final class DynamicLongProperty extends DynamicProperty<Long> {

    DynamicLongProperty(Properties source, String name, Long defaultValue) {
        super(source, name, defaultValue, Long::valueOf);
    }
}
