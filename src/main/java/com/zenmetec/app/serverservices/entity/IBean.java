/*
 * Lets an entity read and write its fields through integer keys instead of named accessors.
 */
package com.zenmetec.app.serverservices.entity;

/**
 * Entity接口.
 */
public interface IBean {

    int[] getKeyArrayForField();

    int getKeyForClass();

    Object get(final int field);

    void set(final int field, final Object value);

}
