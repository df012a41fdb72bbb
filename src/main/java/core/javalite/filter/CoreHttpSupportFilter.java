/*
 * Base for ActiveWeb HTTP filters that build their reply in a CoreResponse, with locale id/ID
 * helpers named after the concrete class.
 */
package core.javalite.filter;

import core.io.model.CoreDictionary;
import core.io.model.CoreMessage;
import core.io.model.CoreResponse;

import org.javalite.activeweb.controller_filters.HttpSupportFilter;

public abstract class CoreHttpSupportFilter extends HttpSupportFilter{

	private CoreResponse responseContent;
	
	private CoreMessage i18nMessages = new CoreMessage("id", "ID", getChildClassName());

	private CoreDictionary i18nDictionary = new CoreDictionary("id", "ID", getChildClassName());

	public CoreHttpSupportFilter() {
		// Field initializers run before this body, so both i18n helpers exist when the response is
		// built.
		responseContent = new CoreResponse(i18nMessages, i18nDictionary);
	}

	public final CoreResponse responseContent() {
		return responseContent;
	}

	public final void sendResponse() {
		// Body and status are read from responseContent at send time.
		respond(responseContent().getResponseBody()).status(
				responseContent().getResponseStatusCode());
	}

	protected String getChildClassName() {
		return this.getClass().getName();
	}

}
