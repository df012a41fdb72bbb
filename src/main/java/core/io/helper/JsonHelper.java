/*
 * Converts between JSON text and maps using one shared Jackson mapper that the static block
 * configures once. Reading turns string values that fit a date or time pattern into java.sql types
 * through CustomObjectDeserializer. Writing first sends a map, or each element of a list whose
 * first element is a map, through toLowercaseMap, so keys come out lowercase unless an excluded
 * key is present. IOExceptions from parsing or writing are rethrown as RuntimeException.
 */
package core.io.helper;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.datatype.joda.JodaModule;

import core.io.enums.JsonKeyExclusion;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.apache.commons.collections4.map.CaseInsensitiveMap;

public class JsonHelper {

	public static String JSON = "application/json";

	private static final ObjectMapper mapper = new ObjectMapper();
	private static final SimpleModule module = new SimpleModule("DateConverter");
	static {
		mapper.setPropertyNamingStrategy(PropertyNamingStrategy.LOWER_CAMEL_CASE);
		mapper.registerModule(new JodaModule());
		mapper.disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
		// Registered for Object.class, so it handles untyped values such as the values of the raw
		// Maps read below.
		module.addDeserializer(Object.class, new CustomObjectDeserializer());
		mapper.registerModule(module);
	}

	public static Map toMap(final String json) {
		try {
			return mapper.readValue(json, Map.class);
		} catch (final IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static Map[] toMaps(final String json) {
		try {
			return mapper.readValue(json, Map[].class);
		} catch (final IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static Map<String, Object> toLowercaseMap(Map<String, Object> mapData) {

		// The lookup is exact-case, and a listed key mapped to null does not count, so a map
		// holding only Model_ID=null is still lowercased.
		boolean isMapContainKeyExclusion = Stream.of(JsonKeyExclusion.values())
				.anyMatch(key -> mapData.get(key.toString()) != null);

		if (isMapContainKeyExclusion) {
			return mapData;
		}

		// CaseInsensitiveMap stores keys lowercased, so Nama is written as nama, and two keys that
		// differ only in case end up as one entry.
		return new CaseInsensitiveMap(mapData);

	}

	public static String toJson(Object data) {


		data = tryCastToMapSO(data);

		try {
			return mapper.writerWithDefaultPrettyPrinter().writeValueAsString(data);
		} catch (final IOException e) {
			throw new RuntimeException(e);
		}

	}

  private static Object tryCastToMapSO(Object data) {

    if (data != null) {

      if (data instanceof List) {

        List<?> listData = (List<?>) data;

        // Only the first element is checked; an empty list, or a list whose first element is not a
        // map, is written unchanged.
        if (!listData.isEmpty() && listData.get(0) instanceof Map) {

          List<Map<String, Object>> newData = new ArrayList<>();
          for (Object mapData : listData) {

            Map<String, Object> castedMapData = (Map<String, Object>) mapData;
            newData.add(toLowercaseMap(castedMapData));
          }

          return newData;
        }
      } else if (data instanceof Map) {

        Map<String, Object> castedMapData = (Map<String, Object>) data;
        return toLowercaseMap(castedMapData);
      }
    }

    return data;
  }
}
