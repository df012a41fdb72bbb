/*
 * Key names that make JsonHelper.toLowercaseMap keep a map's original key case when any of them
 * holds a non-null value.
 */
package core.io.enums;

public enum JsonKeyExclusion {

	MODEL_ID("Model_ID"),
	OLD_MODEL_ID("Old_Model_ID"),
	TOTAL_ITEMS("totalItems"),
	ACTION_TYPE("actionType"),
	DATA("data"),
	MESSAGE("message"),
	DETAILS("details");

	private final String text;

	JsonKeyExclusion(final String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}

}
