package com.zaldedor.gtp.interfaces.core;

/**
 * The context of the larger program that a JDBC provider belongs to. This program calls none of
 * its members.
 */
public interface Context {
}
