// Stand-in for the maker's library com.zennorel.configuration, which is not to be had: only the members this library calls.
package com.zennorel.configuration.core;

import java.util.Properties;

/**
 * A dynamic property whose value is an Integer.
 */
public final class DynamicIntProperty extends DynamicProperty<Integer> {

    DynamicIntProperty(Properties source, String name, Integer defaultValue) {
        super(source, name, defaultValue, Integer::valueOf);
    }
}
