// Stand-in for the application's ConnectionPoolRegistry: the default pool alone, from this class's
// own configuration.
package com.cyrarix.basic.sql;

import com.cyrarix.basic.Configuration;

import java.sql.SQLException;

import javax.sql.DataSource;

/**
 * The application's connection pools.
 */
public class ConnectionPoolRegistry {

	/** The default connection pool. */
	public static ConnectionPoolRegistry getDefaultConnectionPool() {
		return new ConnectionPoolRegistry();
	}

	/** The data source of the pool, from the configuration of this class. */
	public DataSource getDataSource() throws SQLException {
		DataSource theSource = SQLH.createDataSource(Configuration.getConfiguration(ConnectionPoolRegistry.class).getProperties());
		if (theSource == null) {
			throw new SQLException("No default connection pool configured");
		}
		return theSource;
	}
}
