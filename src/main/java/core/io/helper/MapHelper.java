package core.io.helper;

import java.util.Map;

public class MapHelper {

	/**
	 * Casts a map read from JSON, whose keys are strings, to a map of names to values.
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> castToMap(Map map) {
		return (Map<String, Object>) map;
	}
}
