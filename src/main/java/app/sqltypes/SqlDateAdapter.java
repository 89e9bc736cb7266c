/*
 * Converts java.sql.Date values to and from JSON strings in the "MMM d, yyyy" pattern, where a
 * JSON null reads as null and a null date goes to writer.g0(). FACTORY gives out a new adapter,
 * with its own formatter, only when the requested raw type is exactly java.sql.Date.
 */
package app.sqltypes;

import com.google.gson.JsonSyntaxException;
import com.google.gson.h_2;
import com.google.gson.stream.JsonToken;
import com.google.gson.u_2;
import com.google.gson.v_2;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlDateAdapter extends u_2<Date> {
    public static final v_2 FACTORY = new v_2() {
        @Override
        public <T> u_2<T> a(h_2 gson, ke.a_2<T> type) {

            return type.getRawType() == java.sql.Date.class ? (u_2<T>) new SqlDateAdapter() : null;
        }
    };

    /**
     * SimpleDateFormat is not thread-safe, so each parse and format below locks on this adapter.
     * No Locale is given, so month names follow the default locale.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public Date a(le.a_2 reader) throws IOException {
        if (reader.X0() == JsonToken.NULL) {
            reader.J0();
            return null;
        }
        String s = reader.R0();
        try {
            synchronized (this) {
                return new java.sql.Date(format.parse(s).getTime());
            }
        } catch (ParseException e) {
            // Text that does not match the pattern becomes a JsonSyntaxException that carries the
            // input and reader.g0(), with the ParseException as its cause.
            throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Date; at path " + reader.g0(), e);
        }
    }

    @Override
    public void b(le.b_2 writer, Date date) throws IOException {
        if (date == null) {
            writer.g0();
            return;
        }
        String value;
        synchronized (this) {
            value = format.format(date);
        }
        writer.x0(value);
    }
}
