/*
 * Comparison operators as space-padded OData keywords, so that joining a field, an operator and a
 * value gives text like age gt 5.
 */
package core.io.enums;

public enum FilterODataOperators {

	LESS_THAN(" lt "),
	GREATER_THAN(" gt "),
	LESS_EQUAL(" le "),
	GREATER_EQUAL(" ge "),
	EQUAL(" eq "),
	NOT_EQUAL(" ne ");

	private final String text;

	FilterODataOperators(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
