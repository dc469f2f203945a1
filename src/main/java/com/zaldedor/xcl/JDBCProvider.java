package com.zaldedor.xcl;

import java.sql.Connection;

/**
 * Commit, rollback and close act on every connection the provider has handed out, not just one.
 */
public interface JDBCProvider {

    /**
     * @return the JDBC connection based on the name
     */
    public Connection getConnection(String name) throws XCLException;

    /**
     * @return the default JDBC connection
     */
    public Connection getConnection() throws XCLException;

    /**
     * Close all connections and do cleanup
     */
    public void close();

    /**
     * Commit all database transactions for all JDBC connection
     */
    public void commit() throws XCLException;

    /**
     * Roll back all database transactions for all JDBC connection
     */
    public void rollback() throws XCLException;
}
