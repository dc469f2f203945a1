package com.zaldedor.xcl;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.log4j.Logger;

/**
 * This implementation is used when the source is an SQL query returning a list of rows.
 */
public class Sql implements XCLRule {
  static Logger logger = Logger.getLogger(Sql.class);

  private String database;
  private RuleList rules;

  /**
   * The constructor for this class creates an instance of the RuleList class and none of the class
   * attributes are set.
   */
  public Sql() {
    rules = new RuleList();
  }

  /**
   * Add a rule to the list of rules to be executed when processing the rule.
   * 
   * @param newRule The rule to add.
   */
  public void add(XCLRule newRule) {
    rules.add(newRule);
  }

  /**
   * Runs the SQL query contained in the sql rule and, for each row, adds to the returned ArrayValue
   * an ArrayValue holding one StringValue per column, or the single StringValue when only one
   * column is fetched.
   * 
   * The following rule would return [ { 1, John, Doe}, {2, Jane, Doan}] as ArrayValue, with each
   * row being an ArrayObject and each column in each row being a StringValue.
   * 
   * <code>
   *   &#060;sql database="finance"&#062;
   *     &#060;value&#062;select id, firstname, lastname from user order by id desc &#060;/value&#062;
   *   &#060;/sql&#062;
   * </code>
   * 
   * @param xclProcess The XCLProcess instance being run.
   * @param value The current source being processed.
   * @param index The index of this source.
   * @param lastIndex The index of the last source.
   * @return The array of data fetched from the database.
   * @throws XCLException
   */
  public RuleValue process(XCLProcess xclProcess, RuleValue value, int index,
      int lastIndex) throws XCLException {
    if (logger.isDebugEnabled()) {
      logger.debug("source: " + value.toDebugString());
    }

    // The rules produce the query to run.
    String query = rules.process(xclProcess, value, index, lastIndex).toString();
    Statement s = null;
    try {
      ArrayValue result = new ArrayValue();
      Connection conn = xclProcess.getJDBCProvider().getConnection(database);
      s = conn.createStatement();
      ResultSet rs = s.executeQuery(query);
      ResultSetMetaData rsm = rs.getMetaData();
      int numCols = rsm.getColumnCount();
      if (logger.isDebugEnabled()) {
        logger.debug("database: " + database);
        logger.debug("SQL statement: " + query);
        logger.debug("number of fetched cols: " + numCols);
      }
      while (rs.next()) {
        ArrayValue row = new ArrayValue();
        for (int i = 1; i <= numCols; i++) {
          row.add(new StringValue(((rs.getObject(i) != null) ? rs.getObject(i).toString() : "")));
        }
        result.add((row.size() == 1) ? (RuleValue) row.get(0) : row);
      }
      s.close();
      if (logger.isDebugEnabled()) {
        logger.debug("result: " + result.toDebugString());
      }
      return (result);
    } catch (SQLException se) {
      String reason = "Cannot run the SQL statement: " + query + " on the database: " + database;
      logger.error(reason, se);
      // Closing the statement closes its result set too.
      try {
        if (s != null) {
          s.close();
        }
      } catch (SQLException ce) {
        logger.error("Cannot close the SQL statement.", ce);
      }
      throw new XCLException(reason);
    }
  }

  /**
   * The database attribute indicates which database to get the connection for.
   * 
   * @param value The name of the database to use.
   */
  public void setDatabase(String value) {
    this.database = value;
  }
}
