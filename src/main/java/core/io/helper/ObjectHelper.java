/*
 * Compares and converts loosely typed values, mainly strings from JSON. tryParseToDateTime tries
 * four fixed patterns in order, all read in UTC: timestamp with offset, timestamp without offset,
 * date, then time. It returns a Timestamp, Date or Time, or throws the last ParseException if none
 * fits. transformObjectType builds on it, falling back to a Long and then to the string itself.
 * isSameValue compares Long, Integer and numeric String values across types.
 */
package core.io.helper;

import com.google.common.primitives.Longs;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.TimeZone;

import org.apache.commons.lang3.time.FastDateFormat;

public class ObjectHelper {

  /**
   * FastDateFormat instances are immutable, so these static formats serve all callers; the UTC
   * zone means that a string without an offset is read as a UTC instant.
   */
  private static final FastDateFormat dateTimeWithTimeZoneFormat = FastDateFormat
      .getInstance("yyyy-MM-dd'T'HH:mm:ss.SSSZ", TimeZone.getTimeZone("UTC"));

  private static final FastDateFormat dateTimeWithoutTimeZoneFormat = FastDateFormat
      .getInstance("yyyy-MM-dd'T'HH:mm:ss.SSS", TimeZone.getTimeZone("UTC"));

  private static final FastDateFormat dateFormat = FastDateFormat
      .getInstance("yyyy-MM-dd", TimeZone.getTimeZone("UTC"));

  private static final FastDateFormat timeFormat = FastDateFormat
      .getInstance("HH:mm:ss.SSS", TimeZone.getTimeZone("UTC"));

  /**
   * Both arguments must be non-null, because getClass is called on each. Values of the same class
   * are compared with equals. Otherwise only Long, Integer and String pairs are compared,
   * numerically, with strings parsed by Longs.tryParse. For example, (5L, 5) and (5, "5") give
   * true, while (5, "abc") and (5, 5.0) give false.
   */
  public static boolean isSameValue(Object object1, Object object2) {

    if (object1.getClass().equals(object2.getClass())) {

      return object1.equals(object2);

    } else {

      if (object1 instanceof Long) {

        if (object2 instanceof Integer) {

          return ((Long) object1).longValue() == (int) object2;

        } else if (object2 instanceof String) {

          Long object2Long = Longs.tryParse((String) object2);
          if (object2Long != null) {
            return ((Long) object1).longValue() == object2Long.longValue();
          }
        }

      } else if (object1 instanceof Integer) {

        if (object2 instanceof Long) {

          return ((Integer) object1).intValue() == ((Long) object2).longValue();

        } else if (object2 instanceof String) {

          Long object2Long = Longs.tryParse((String) object2);
          if (object2Long != null) {
            return ((Integer) object1).intValue() == object2Long.longValue();
          }
        }

      } else if (object1 instanceof String) {

        if (object2 instanceof Long) {

          Long object1Long = Longs.tryParse((String) object1);
          if (object1Long != null) {
            return object1Long.longValue() == ((Long) object2).longValue();
          }

        } else if (object2 instanceof Integer) {

          Long object1Long = Longs.tryParse((String) object1);
          if (object1Long != null) {
            return object1Long.longValue() == (int) object2;
          }
        }

      }
    }

    return false;
  }

  /**
   * For example, "1990-05-17" becomes a java.sql.Date, "42" becomes a Long, and "abc" stays a
   * String.
   */
  public static Object transformObjectType(String value) {

    Object result;

    try {

      result = tryParseToDateTime(value);

    } catch (ParseException e) {

      // Longs.tryParse returns null instead of throwing for non-numeric text or values outside the
      // long range.
      Long longValue = Longs.tryParse(value);
      if (longValue != null) {
        result = longValue;
      } else {
        result = value;
      }
    }

    return result;
  }

  public static Object tryParseToDateTime(String value) throws ParseException {

    try {
      return tryParseToDateTimeWithTimeZone(value);
    } catch (ParseException failedParseDateTimeWithTimeZone) {
      try {
        return tryParseToDateTimeWithoutTimeZone(value);
      } catch (ParseException failedParseDateTimeWithoutTimeZone) {
        try {
          return tryParseToDate(value);
        } catch (ParseException failedParseDate) {
          // Its ParseException is the one callers see when no pattern fits.
          return tryParseToTime(value);
        }
      }
    }
  }

  private static Object tryParseToDateTimeWithTimeZone(String value) throws ParseException {
    return new Timestamp(dateTimeWithTimeZoneFormat.parse(value).getTime());
  }

  private static Object tryParseToDateTimeWithoutTimeZone(String value) throws ParseException {
    return new Timestamp(dateTimeWithoutTimeZoneFormat.parse(value).getTime());
  }

  private static Object tryParseToDate(String value) throws ParseException {
    return new Date(dateFormat.parse(value).getTime());
  }

  private static Object tryParseToTime(String value) throws ParseException {
    return new Time(timeFormat.parse(value).getTime());
  }
}
