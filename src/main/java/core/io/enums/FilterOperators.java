/*
 * Comparison operators as regex-escaped symbols; for example, LESS_EQUAL's text \<= matches a
 * literal <= in a pattern.
 */
package core.io.enums;

public enum FilterOperators {

	LESS_THAN("\\<"),
	GREATER_THAN("\\>"),
	LESS_EQUAL("\\<="),
	GREATER_EQUAL("\\>="),
	EQUAL("\\="),
	NOT_EQUAL("\\!=");

	private final String text;

	FilterOperators(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
