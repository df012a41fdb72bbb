/*
 * Checked exception with no message or fields; only its type matters.
 */
package core.io.exception;

public class ForbiddenException extends Exception {

	private static final long serialVersionUID = -5800272429342133120L;

}
