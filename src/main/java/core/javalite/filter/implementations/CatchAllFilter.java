/*
 * Turns any exception reaching the filter into an error response: logs it, puts it in the body and
 * sends it.
 */
package core.javalite.filter.implementations;

import core.javalite.filter.CoreHttpSupportFilter;

import org.codehaus.jackson.JsonParseException;

public class CatchAllFilter extends CoreHttpSupportFilter {

    @Override
    public void onException(Exception e) {
        // Only a JSON parse error found as the cause adds details.
        if(e.getCause() instanceof JsonParseException){
            String details = "Failed to parse some JSON..";
            responseContent().setDetails(details);
        }

        logError(e);
        responseContent().setResponseBody(e);
        sendResponse();
    }
}
