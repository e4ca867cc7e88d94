// Stand-in for the maker's library com.zennorel.configuration, which is not to be had: only the members this library calls.
package com.zennorel.configuration.core;

import java.util.Properties;

/**
 * A dynamic property whose value is a String.
 */
public final class DynamicStringProperty extends DynamicProperty<String> {

    DynamicStringProperty(Properties source, String name, String defaultValue) {
        super(source, name, defaultValue, String::valueOf);
    }
}
