/*
 * Caches one JDBC connection per configured name and opens a new one from XCLManager properties
 * when nothing usable is cached. Each new connection has auto-commit turned off, so its changes
 * stay pending until commit or rollback runs over every cached connection. close releases all of
 * them. getInstance creates one shared pool on first call, but the public constructor also allows
 * separate pools with their own maps.
 */
package com.zaldedor.xcl;

import com.zaldedor.gtp.interfaces.core.Context;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class SimpleJDBCPool implements JDBCProvider
{
  /**
   * Settings are read as database.<name>.<key>; for example, the name "default" reads
   * database.default.url, .driver, .user and .password.
   */
  private static final String DATABASE_PREFIX = "database.";
  static Logger logger = Logger.getLogger(SimpleJDBCPool.class);

  /**
   * The only instance of this pool.
   */
	private static SimpleJDBCPool instance = null;

  /**
   * The pool. The pool is indexed by connection name.
   */
	private HashMap pool = new HashMap();

  /**
   * Constructor.
   */
	public SimpleJDBCPool()
	{
  }

  /**
   * Return the only one instance of this factory.
   */
	public static synchronized SimpleJDBCPool getInstance()
	{
		// The method is synchronized, so concurrent first calls still create only one shared
		// instance.
		if(instance == null)
			instance = new SimpleJDBCPool();
		return instance;
	}

  /**
   * Return the default database.
   */
  public Connection getConnection() throws XCLException
  {
    return getConnection("default");
  }

  /**
   * Return a predefined database connection.
   */
  public Connection getConnection(String connectionName) throws XCLException
  {
    // A null name is rejected before it can be built into property keys such as
    // "database.null.url".
    if(connectionName == null)
      throw new XCLException("The database is undefined.");

    // If the connection is cached.
    if(pool.containsKey(connectionName))
    {
      // If the cached connection reports closed, or its isClosed check throws, control falls
      // through and a fresh connection replaces the map entry.
      Connection con = (Connection) pool.get(connectionName);
      try
      {
        // Is this connection closed?
        if(!con.isClosed())
        {
          if(logger.isDebugEnabled()) logger.debug("return a cached connection.");
          return con;
        }
      }
      catch(SQLException e)
      {
        if(logger.isDebugEnabled()) logger.debug("the cached connection is closed.", e);
      }
    }

    try
    {
      // Loading the driver class lets DriverManager find a driver for the configured url.
      Class.forName(XCLManager.getInstance().getProperty(DATABASE_PREFIX + connectionName + ".driver"));

      // A missing user or password is passed as an empty string rather than null.
      String user = XCLManager.getInstance().getProperty(DATABASE_PREFIX + connectionName + ".user");
      String password = XCLManager.getInstance().getProperty(DATABASE_PREFIX + connectionName + ".password");
      Connection con = DriverManager.getConnection(
        XCLManager.getInstance().getProperty(DATABASE_PREFIX + connectionName + ".url"),
        user == null ? "" : user,
        password == null ? "" : password);
      // With auto-commit off, changes wait for this pool's commit() or rollback().
      con.setAutoCommit(false);
      // Add this connection to the pool.
      pool.put(connectionName, con);
      if(logger.isDebugEnabled()) logger.debug("return a new cached connection.");
      return con;
    }
    catch(ClassNotFoundException e)
    {
      String baseString = "The JDBC driver: " +
        XCLManager.getInstance().getProperty(DATABASE_PREFIX + connectionName + ".driver")
        + " cannot be found.";
      logger.error(baseString, e);
      // Both failure kinds surface as XCLConfigurationException carrying only the message; the
      // cause goes to the log.
      throw new XCLConfigurationException(baseString);
    }
    catch(SQLException e)
    {
      String baseString = "Cannot open a connection to the database: "
        + connectionName;
      logger.error(baseString, e);
      throw new XCLConfigurationException(baseString);
    }
  }

  /**
   * Close all opened database connections.
   */
  public void close()
  {
    // Entries stay in the map after closing, so a later getConnection finds them closed and
    // reopens.
    if(pool != null)
    {
      Iterator ite = pool.values().iterator();
      while(ite.hasNext())
      {
        try
        {
          // A failure to close one connection is logged and the loop moves on to the rest.
          Connection con = (Connection) ite.next();
          con.close();
        }
        catch(Exception e)
        {
          logger.error("An error occured.", e);
        }
      }
    }
  }

  /**
   * Commit all connections.
   */
  public void commit() throws XCLException
  {
    // Every connection is attempted even after a failure; only the exception from the last failing
    // one is thrown, after the loop ends.
    XCLException ex = null;
    String name = null;
    Iterator ite = pool.keySet().iterator();
    while(ite.hasNext())
    {
      name = ite.next().toString();
      try
      {
        ((Connection) pool.get(name)).commit();
      }
      catch(Exception e)
      {
        String baseString = "Cannot commit the connection to the database: "
          + name;
        logger.error(baseString, e);
        ex = new XCLConfigurationException(baseString);
      }
    }

    // An error occured?
    if(ex != null) throw ex;

    if(logger.isDebugEnabled()) logger.debug("All connections have been successfully commited.");
  }

  /**
   * Rollback all connections.
   */
  public void rollback() throws XCLException
  {
    // Same pattern as commit: every connection is rolled back and only the last error is rethrown.
    XCLException ex = null;
    String name = null;
    Iterator ite = pool.keySet().iterator();
    while(ite.hasNext())
    {
      name = ite.next().toString();
      try
      {
        ((Connection) pool.get(name)).rollback();
      }
      catch(Exception e)
      {
        String baseString = "Cannot rollback the connection to the database: "
          + name;
        logger.error(baseString, e);
        ex = new XCLConfigurationException(baseString);
      }
    }

    // An error occured?
    if(ex != null) throw ex;

    if(logger.isDebugEnabled()) logger.debug("All connections have been successfully rollbacked.");
  }

  /**
   * This pool belongs to no larger program, so it has no context.
   */
  public Context getContext()
  {
    return null;
  }
}
