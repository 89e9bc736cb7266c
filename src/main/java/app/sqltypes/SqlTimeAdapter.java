/*
 * Converts java.sql.Time values to and from JSON strings in the 12-hour "hh:mm:ss a" pattern, so a
 * value reads like 11:05:00 PM. JSON null maps to null in both directions, and FACTORY builds a
 * fresh adapter only when the raw type is exactly java.sql.Time.
 */
package app.sqltypes;

import com.google.gson.JsonSyntaxException;
import com.google.gson.h_2;
import com.google.gson.stream.JsonToken;
import com.google.gson.u_2;
import com.google.gson.v_2;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SqlTimeAdapter extends u_2<Time> {

    public static final v_2 FACTORY = new v_2() {
        @Override
        public <T> u_2<T> a(h_2 gson, ke.a_2<T> type) {

            return type.getRawType() == java.sql.Time.class ? (u_2<T>) new SqlTimeAdapter() : null;
        }
    };

    /**
     * Each adapter has its own instance, and it is not thread-safe, hence the locks on this around
     * parse and format; the AM/PM marker follows the default locale.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

    @Override
    public Time a(le.a_2 reader) throws IOException {
        if (reader.X0() == JsonToken.NULL) {
            reader.J0();
            return null;
        }
        String s = reader.R0();
        try {
            synchronized (this) {
                Date date = format.parse(s);
                // Only time-of-day fields come from the text, and the millis of the parsed Date
                // carry over to the Time unchanged.
                return new Time(date.getTime());
            }
        } catch (ParseException e) {
            throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Time; at path " + reader.g0(), e);
        }
    }

    @Override
    public void b(le.b_2 writer, Time time) throws IOException {
        if (time == null) {
            writer.g0();
            return;
        }

        String timeString;
        synchronized (this) {
            timeString = format.format(time);
        }

        writer.x0(timeString);
    }
}
