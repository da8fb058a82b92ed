/*
 * Stand-in for the jTDS JDBC driver, which speaks only to a Sybase server, and none runs here.
 * Each jdbc:jtds:sybase://host:port connection is handed to the H2 server at that address: one
 * in-memory H2 database per Sybase database, named after it and selected by setCatalog
 * ("master" until then), so that the loaders' queries run on tables made there.
 */
package net.sourceforge.jtds.jdbc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class Driver implements java.sql.Driver {

    static final String PREFIX = "jdbc:jtds:sybase://";

    static {
        try {
            DriverManager.registerDriver(new Driver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    public Connection connect(String url, final Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        String server = url.substring(PREFIX.length()).split("[/;]")[0];
        final String base = "jdbc:h2:tcp://" + server + "/mem:";
        InvocationHandler handler = new InvocationHandler() {
            String catalog = "master";
            Connection current = open();

            Connection open() throws SQLException {
                Properties p = new Properties();
                p.setProperty("user", info.getProperty("user", ""));
                p.setProperty("password", info.getProperty("password", ""));
                return DriverManager.getConnection(base + catalog + ";DB_CLOSE_DELAY=-1", p);
            }

            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // Here a catalog change closes the connection and opens another, so the old one's
                // statements end; jTDS switches database on the same connection.
                if (method.getName().equals("setCatalog")) {
                    current.close();
                    catalog = (String) args[0];
                    current = open();
                    return null;
                }
                if (method.getName().equals("getCatalog")) {
                    return catalog;
                }
                try {
                    return method.invoke(current, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        };
        return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(),
                                                   new Class<?>[] {Connection.class}, handler);
    }

    /**
     * This stub describes no properties, unlike jTDS, which lists the connection properties it
     * understands.
     */
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
