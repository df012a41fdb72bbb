/*
 * Bare checked exception; its type alone signals the condition.
 */
package core.io.exception;

public class UnAuthorizedException extends Exception {

	private static final long serialVersionUID = 868447828295990034L;

}
