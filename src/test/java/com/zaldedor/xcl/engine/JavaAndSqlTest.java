/*
 * The SQL test creates and fills the people table in an H2 memory database before running scripts
 * against it. It then counts rows directly to see which writes were kept.
 */
package com.zaldedor.xcl.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Variables, Java, and SQL on an H2 memory database that the test creates.
 */
public class JavaAndSqlTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void setsAndGetsVariables() throws Exception
    {
        assertEquals("b,a,.", MainRun.text(dir.getRoot(), "variables", "a\nb\n"));
    }

    @Test
    public void runsScriptsClassesAndInstances() throws Exception
    {
        assertEquals("hi ada,v,BOB,report.txt", MainRun.text(dir.getRoot(), "java", "ada\nbob\n"));
    }

    @Test
    public void queriesAndCommitsOrRollsBack() throws Exception
    {
        // DB_CLOSE_DELAY=-1 keeps the named memory database alive for the life of the JVM, not
        // only this connection, so the scripts' connections reach the same table.
        try (Connection con = DriverManager.getConnection("jdbc:h2:mem:xcltest;DB_CLOSE_DELAY=-1", "sa", "");
             Statement st = con.createStatement())
        {
            st.execute("create table people(id int primary key, name varchar(20))");
            st.execute("insert into people values (1, 'Ann'), (2, 'Anna'), (3, 'Bob')");

            assertEquals("Ann:Anna\nBob\n3Bob,1", MainRun.text(dir.getRoot(), "sql", "A\nB\n"));
            // The sql run commits a row with id 10.
            assertEquals(1, count(st, 10));

            // The sqlerror run logs that its work was undone, after which the row with id 11 is
            // absent.
            assertTrue(MainRun.main("-xcl", "sqlerror", "-out", dir.getRoot() + "/sqlerror.out").contains("undone"));
            assertEquals(0, count(st, 11));
        }
    }

    private static int count(Statement st, int id) throws Exception
    {
        try (ResultSet rs = st.executeQuery("select count(*) from people where id = " + id))
        {
            rs.next();
            return rs.getInt(1);
        }
    }
}
