/*
 * Pairs an i18n message key with an HTTP status code.
 */
package core.io.model.interfaces;

public interface IHttpResponses {

	public String getI18nKey();
	
	public int getStatusCode();
}
