/*
 * Checks once, during class initialization, whether java.sql is present at runtime, and publishes
 * factories for its date types only when it is. Otherwise every factory field is null, so callers
 * must test sqlAvailable or the field before use.
 */
package app.sqltypes;

import com.google.gson.v_2;

import java.sql.Date;
import java.sql.Timestamp;

public final class SqlTypes {

    public static final boolean sqlAvailable;

    // Checks whether the java.sql package is present at runtime
    static {
        boolean foundSql;
        try {
            Class.forName("java.sql.Date");
            foundSql = true;
        } catch (ClassNotFoundException ignored) {
            foundSql = false;
        }

        sqlAvailable = foundSql;
    }

    /**
     * Final, so each branch of the block below must assign it exactly once.
     */
    public static final v_2 timestampFactory;

    public static ge.d_2.a_2 dateFactory;
    public static ge.d_2.a_2 timeFactory;

    public static v_2 sqlDateFactory;
    public static v_2 sqlTimeFactory;

    static {
        // Static blocks run in source order, so sqlAvailable is already set when this test reads
        // it.
        if (sqlAvailable) {
            dateFactory = new ge.d_2.a_2(java.sql.Date.class) {
                @Override
                public final java.util.Date a(java.util.Date date) {
                    return new java.sql.Date(date.getTime());
                }
            };
            // Registered for java.sql.Timestamp; its a returns a Timestamp that carries the same
            // millis as the given Date.
            timeFactory = new ge.d_2.a_2(java.sql.Timestamp.class) {
                @Override
                public final java.util.Date a(java.util.Date date) {
                    return new java.sql.Timestamp(date.getTime());
                }
            };

            sqlDateFactory = SqlDateAdapter.FACTORY;
            sqlTimeFactory = SqlTimeAdapter.FACTORY;

            timestampFactory = SqlTimestampAdapter.FACTORY;
        } else {
            dateFactory = null;
            timeFactory = null;

            sqlDateFactory = null;
            sqlTimeFactory = null;

            timestampFactory = null;
        }
    }
}
