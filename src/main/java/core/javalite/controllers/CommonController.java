package core.javalite.controllers;

import com.google.common.base.Strings;

import core.io.helper.JsonHelper;
import core.io.helper.MapHelper;
import core.io.model.CoreDictionary;
import core.io.model.CoreMessage;
import core.io.model.CoreParams;
import core.io.model.CoreResponse;

import java.util.HashMap;
import java.util.Map;

import org.javalite.activeweb.AppController;
import org.javalite.common.Util;

/**
 * The Class CommonController.
 */
public abstract class CommonController extends AppController{

	/** The response content. */
	private CoreResponse responseContent;
	
	/** The request parameter. */
	private CoreParams requestParameter;
	
	/** The i18n messages. */
	private CoreMessage i18nMessages;
	
	/** The i18n dictionary. */
	private CoreDictionary i18nDictionary;

	/**
	 * Instantiates a new common controller.
	 */
	public CommonController() {
		this.i18nMessages = new CoreMessage("id", "ID", getChildClassName());
		this.i18nDictionary = new CoreDictionary("id", "ID", getChildClassName());
		this.responseContent = new CoreResponse(this.i18nMessages, this.i18nDictionary);		
	}

	/**
	 * Response content.
	 *
	 * @return the core response
	 */
	public final CoreResponse responseContent(){
		return this.responseContent;
	}
	
	/**
	 * Request parameter.
	 *
	 * @return the core parameter
	 */
	public final CoreParams requestParameter(){
		if(this.requestParameter == null){
			String filter = this.param("$filter");
			String orderBy = this.param("$orderby");
			String limit = this.param("$top");
			String offset = this.param("$skip");
			this.requestParameter = new CoreParams(filter, orderBy, limit, offset);			
		}
		return this.requestParameter;
	}
	
	/**
	 * I18n messages.
	 *
	 * @return the core message
	 */
	public final CoreMessage i18nMessages(){
		return this.i18nMessages;
	}
	
	/**
	 * I18n dictionary.
	 *
	 * @return the core dictionary
	 */
	public final CoreDictionary i18nDictionary(){
		return this.i18nDictionary;
	}
	
	/**
	 * Request parameter.
	 *
	 * @return the core parameter
	 */
	public final CoreParams requestParameter(boolean clearFilter){
		if(this.requestParameter == null){
			String filter = this.param("$filter");
			String orderBy = this.param("$orderby");
			String limit = this.param("$top");
			String offset = this.param("$skip");
			if(clearFilter)
				filter = orderBy = limit = offset = null;
			this.requestParameter = new CoreParams(filter, orderBy, limit, offset);			
		}
		return this.requestParameter;
	}
	
	/**
	 * Gets the request body.
	 *
	 * @return the request body
	 * @throws Exception the exception
	 */
	public final Map<String, Object> getRequestBody() throws Exception{
		Map<String, Object> mapRequest = new HashMap<String, Object>();
		String request = Util.read(getRequestInputStream());
		if (!Strings.isNullOrEmpty(request)) {
			mapRequest = MapHelper.castToMap(JsonHelper.toMap(request));
		}
		return mapRequest;
	}

	/**
	 * Send response.
	 */
	public final void sendResponse(){
		this.respond(this.responseContent().getResponseBody())
			.status(this.responseContent().getResponseStatusCode());
	}
	
	/**
	 * Sets the request parameter.
	 *
	 * @param requestParameter the new request parameter
	 */
	public void setRequestParameter(CoreParams requestParameter){
		this.requestParameter = requestParameter;
	}
	
	/**
	 * Index.
	 */
	public void index(){
		render().noLayout();
	}
	
	/* (non-Javadoc)
	 * @see org.javalite.activeweb.Controller#getContentType()
	 */
	@Override
	protected String getContentType() {
		return JsonHelper.JSON;
	}
	
	/* (non-Javadoc)
	 * @see org.javalite.activeweb.Controller#getLayout()
	 */
	@Override
	protected String getLayout() {
		return null;
	}
	
	/**
	 * Gets the child class name.
	 *
	 * @return the child class name
	 */
	protected String getChildClassName(){
		return this.getClass().getSimpleName().replace("Controller", "");
	}
}
