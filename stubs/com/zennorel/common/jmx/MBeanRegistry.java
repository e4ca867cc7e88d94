// Stand-in for the maker's library com.zennorel.common, which is not to be had: only the members this library calls.
package com.zennorel.common.jmx;

import java.lang.management.ManagementFactory;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;

/**
 * Registers and deregisters MBeans in the platform MBean server.
 */
public class MBeanRegistry {

    private final MBeanServer server = ManagementFactory.getPlatformMBeanServer();

    /**
     * Registers the bean as a standard MBean of the interface it implements whose name ends in MBean.
     *
     * @param bean the bean
     * @param name its object name
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void register(Object bean, ObjectName name) {
        try {
            server.registerMBean(new StandardMBean(bean, (Class) mBeanInterface(bean.getClass())), name);
        } catch (JMException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @param name the object name of the MBean to deregister
     */
    public void deregister(ObjectName name) {
        try {
            server.unregisterMBean(name);
        } catch (JMException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Class<?> mBeanInterface(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                if (i.getSimpleName().endsWith("MBean")) {
                    return i;
                }
            }
        }
        throw new IllegalArgumentException(type.getName() + " implements no MBean interface");
    }
}
