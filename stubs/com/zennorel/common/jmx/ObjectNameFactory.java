// Stand-in for the maker's library com.zennorel.common, which is not to be had: only the members this library calls.
package com.zennorel.common.jmx;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

/**
 * Creates JMX object names.
 */
public final class ObjectNameFactory {

    private ObjectNameFactory() {
    }

    /**
     * @param domain the domain
     * @param type the type
     * @param name the name
     * @return the object name {@code <domain>:type=<type>,name=<name>}
     * @throws IllegalArgumentException when the name is malformed
     */
    public static ObjectName createObjectName(String domain, String type, String name) {
        try {
            return new ObjectName(domain + ":type=" + type + ",name=" + name);
        } catch (MalformedObjectNameException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
