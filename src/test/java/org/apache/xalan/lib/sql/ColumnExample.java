package org.apache.xalan.lib.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import org.w3c.dom.Node;

/**
 * Example: fills an in-memory database, runs one query through an
 * XStatement and prints each column's header name and value, row by row.
 * 
 */
public class ColumnExample
{
    /** The rows put in: name, width and place, one place an SQL NULL */
    static final Object[][] ROWS = {
        { "dusk.jpg", 1024, "Koli" },
        { "lake.jpg", 640, "Järvi" },
        { "red.gif", 300, null } };

    /**
     * Each caller passes its own database name: the in-memory database lives while a connection to
     * it is open, so reusing a name would fail on CREATE TABLE.
     */
    static Connection fill(String database) throws Exception
    {
        Connection con = DriverManager.getConnection("jdbc:h2:mem:" + database);
        con.createStatement().execute(
            "CREATE TABLE picture (name VARCHAR(40), width INT, place VARCHAR(40))");
        PreparedStatement insert =
            con.prepareStatement("INSERT INTO picture VALUES (?, ?, ?)");
        for (Object[] row : ROWS)
        {
            for (int i = 0; i < row.length; i++)
            {
                // JDBC parameters count from 1, so value i of a row binds to parameter i + 1.
                insert.setObject(i + 1, row[i]);
            }
            insert.executeUpdate();
        }
        return con;
    }

    public static void main(String[] args) throws Exception
    {
        XStatement statement = new XStatement(fill("example"),
            "SELECT name, width, place FROM picture ORDER BY name");

        Node rowSet = statement.getFirstChild();
        for (Node row = rowSet.getFirstChild(); row != null; row = row.getNextSibling())
        {
            for (Node col = row.getFirstChild(); col != null; col = col.getNextSibling())
            {
                // A NULL column's text holds null, which prints as "null".
                System.out.print(col.getAttributes().getNamedItem("name").getNodeValue()
                    + "=" + col.getFirstChild().getNodeValue() + " ");
            }
            System.out.println();
        }
    }
}
