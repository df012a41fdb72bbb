/*
 * Space-padded and/or joiners that toString returns, for concatenating filter clauses.
 */
package core.io.enums;

public enum FilterConjunctions {

	AND(" and "),
	OR(" or ");

	private final String text;

	FilterConjunctions(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
