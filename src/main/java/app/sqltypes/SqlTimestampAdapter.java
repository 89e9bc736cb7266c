/*
 * Reads and writes java.sql.Timestamp by delegating to the u_2<Date> that FACTORY gets from gson.e
 * for java.util.Date, so timestamps take that adapter's JSON form in both directions.
 */
package app.sqltypes;

import com.google.gson.h_2;
import com.google.gson.u_2;
import com.google.gson.v_2;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

public final class SqlTimestampAdapter extends u_2<Timestamp> {
    public static final v_2 FACTORY = new v_2() {
        @Override
        public <T> u_2<T> a(h_2 gson, ke.a_2<T> type) {
            if (type.getRawType() != java.sql.Timestamp.class) {
                return null;
            }
            final u_2<Date> dateAdapter = gson.e(ke.a_2.get(Date.class));
            return (u_2<T>) new SqlTimestampAdapter(dateAdapter);
        }
    };

    public final u_2<Date> dateAdapter;

    public SqlTimestampAdapter(u_2<Date> dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public Timestamp a(le.a_2 reader) throws IOException {
        // A null from the delegate stays null; otherwise the Timestamp gets the same millisecond
        // value.
        Date date = dateAdapter.a(reader);

        return date != null ? new Timestamp(date.getTime()) : null;
    }

    @Override
    public void b(le.b_2 writer, Timestamp timestamp) throws IOException {
        // A Timestamp is a java.util.Date, so it is passed through as it is, null included.
        dateAdapter.b(writer, timestamp);
    }
}
