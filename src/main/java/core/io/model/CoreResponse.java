package core.io.model;

import core.io.enums.ActionTypes;
import core.io.enums.JsonKeyExclusion;
import core.io.helper.JsonHelper;
import core.io.model.interfaces.IHttpResponses;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Class CoreResponse.
 */
public class CoreResponse {
	
	/** The Constant DEFAULT_SUCCESS_CODE. */
	private static final Integer DEFAULT_SUCCESS_CODE = HttpURLConnection.HTTP_OK;
	
	/** The Constant DEFAULT_ERROR_CODE. */
	private static final Integer DEFAULT_ERROR_CODE = HttpURLConnection.HTTP_BAD_REQUEST;
	
	/** The action types. */
	private ActionTypes[] actionTypes;
	
	/** The i18n messages. */
	private CoreMessage i18nMessages;
	
	/** The i18n dictionary. */
	private CoreDictionary i18nDictionary;
	
	/** The logger. */
	private Logger logger;
	
	/** The data. */
	private Object data;
	
	/** The i18n dictionary keys. */
	private String[] i18nDictionaryKeys;
	
	/** The i18n variable values. */
	private Object[] i18nVariableValues;
	
	/** The i18n message key. */
	private String i18nMessageKey;
	
	/** The message. */
	private String message;
	
	/** The details. */
	private String details;
	
	/** The status code. */
	private int statusCode;
	
	/**
	 * Instantiates a new core response.
	 *
	 * @param i18nMessages the i18n messages
	 * @param i18nDictionary the i18n dictionary
	 */
	public CoreResponse(CoreMessage i18nMessages, CoreDictionary i18nDictionary) {
		initialization(i18nMessages, i18nDictionary);
	}

	/**
	 * Instantiates a new core response.
	 *
	 * @param i18nMessages the i18n messages
	 * @param i18nDictionary the i18n dictionary
	 * @param clazz the clazz
	 */
	public CoreResponse(CoreMessage i18nMessages, CoreDictionary i18nDictionary, Class<?> clazz) {
		initialization(i18nMessages, i18nDictionary);
		logger = LoggerFactory.getLogger(clazz);
	}

	/**
	 * Sets the data.
	 *
	 * @param data the data
	 */
	public void setData(Map<String, Object> data) {
		this.data = data;
	}

	public void setData(List<Map<String, Object>> data) {
		this.data = data;
	}

	/**
	 * Sets the details.
	 *
	 * @param details the details
	 */
	public void setDetails(String details) {
		this.details = details;
	}

	/**
	 * Sets the action type.
	 *
	 * @param actionTypes the new action type
	 */
	public void setActionType(ActionTypes... actionTypes) {
		this.actionTypes = actionTypes;
	}

	/**
	 * Sets the status code.
	 *
	 * @param statusCode the new status code
	 */
	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	/**
	 * Sets the dictionary keys.
	 *
	 * @param i18nDictionaryKeys the new dictionary keys
	 */
	public void setDictionaryKeys(String... i18nDictionaryKeys) {
		this.i18nDictionaryKeys = i18nDictionaryKeys;
	}

	/**
	 * Sets the variable values.
	 *
	 * @param i18nVariableValues the new variable values
	 */
	public void setVariableValues(Object... i18nVariableValues) {
		this.i18nVariableValues = i18nVariableValues;
	}
	
	public void setResponseBody(String i18nKey){
		this.i18nMessageKey = i18nKey;
		if(!isOK())
			this.statusCode = DEFAULT_SUCCESS_CODE;
	}
	
	public void setResponseBody(String i18nKey, int statusCode){
		this.i18nMessageKey = i18nKey;
		this.statusCode = statusCode;		
	}
	
	public void setResponseBody(String i18nKey, Map<String, Object> data){
		this.i18nMessageKey = i18nKey;
		this.data = data;
		if(!isOK())
			this.statusCode = DEFAULT_SUCCESS_CODE;
	}
	
	public void setResponseBody(String i18nKey, int statusCode, Map<String, Object> data){
		this.i18nMessageKey = i18nKey;
		this.statusCode = statusCode;
		this.data = data;
	}
	
	public void setResponseBody(String i18nKey, List<Map<String, Object>> data){
		this.i18nMessageKey = i18nKey;
		this.data = data;
		if(!isOK())
			this.statusCode = DEFAULT_SUCCESS_CODE;
	}
	
	public void setResponseBody(String i18nKey, int statusCode, List<Map<String, Object>> data){
		this.i18nMessageKey = i18nKey;
		this.statusCode = statusCode;
		this.data = data;
	}
	
	public void setResponseBody(IHttpResponses response){
		this.i18nMessageKey = response.getI18nKey();
		this.statusCode = response.getStatusCode();	
	}
	
	public void setResponseBody(IHttpResponses response, Map<String, Object> data){
		this.i18nMessageKey = response.getI18nKey();
		this.statusCode = response.getStatusCode();
		this.data = data;
	}
	
	public void setResponseBody(IHttpResponses response, List<Map<String, Object>> data){
		this.i18nMessageKey = response.getI18nKey();
		this.statusCode = response.getStatusCode();
		this.data = data;
	}	
	
	public void setResponseBody(Exception exception){
		this.message = exception.getMessage();
		if(isOK())
			this.statusCode = DEFAULT_ERROR_CODE;
	}
	
	public void setResponseBody(Exception exception, int statusCode){		
		this.message = exception.getMessage();
		this.statusCode = statusCode;
		if(isOK())
			this.statusCode = DEFAULT_ERROR_CODE;	
	}
		
	/**
	 * Gets the response body.
	 *
	 * @return the response body
	 */
	public String getResponseBody() {
		Map<String, Object> responseBody = new HashMap<>();
		responseBody.put(JsonKeyExclusion.DATA.toString(), data);
		responseBody.put(JsonKeyExclusion.MESSAGE.toString(), getMessage());
		responseBody.put(JsonKeyExclusion.DETAILS.toString(), details);
		responseBody.put(JsonKeyExclusion.ACTION_TYPE.toString(), getActionType());
		String result = JsonHelper.toJson(responseBody);
		if(logger != null){
			if(isOK())
				logger.info(result);
			else
				logger.error(result);
		}
		return result;
	}

	/**
	 * Gets the response status code.
	 *
	 * @return the response status code
	 */
	public int getResponseStatusCode() {
		return this.statusCode;
	}

	public String getActionType() {
		StringBuilder stringBuilder = new StringBuilder();
		if(actionTypes != null){
			for (ActionTypes actionType : actionTypes)
				stringBuilder.append(actionType.toString() + "|");
			stringBuilder.deleteCharAt(stringBuilder.length() - 1);
		}
		else
			stringBuilder.append(ActionTypes.UNKNOWN.toString());
		return stringBuilder.toString();
	}

	public String getMessage(){
		String result = "";
		if(i18nMessageKey != null){
			if(data != null){
				if(data instanceof List<?>){
					@SuppressWarnings("unchecked")
					List<Map<String, Object>> listData = (List<Map<String, Object>>)data;
					result = i18nMessages.getMessage(i18nMessageKey, listData);				
				}
				else if(data instanceof Map<?, ?>){
					@SuppressWarnings("unchecked")
					Map<String, Object> mapData = (Map<String,Object>)data;
					result = i18nMessages.getMessage(i18nMessageKey, mapData);	
				}
			}
			else{
				result = i18nMessages.getMessage(i18nMessageKey);			
			}
		}
		else{
			result = this.message;
		}
		
		if(i18nDictionaryKeys != null)
			result = i18nDictionary.convertKeyToValue(result, i18nDictionaryKeys);
		else
			result = i18nDictionary.convertKeyToValue(result);
		
		if(i18nVariableValues != null)
			result = i18nMessages.convertDefaultKeyToValue(result, i18nVariableValues);
		
		return result;		
	}

	public boolean isOK() {
		return statusCode >= HttpURLConnection.HTTP_OK && statusCode < HttpURLConnection.HTTP_MULT_CHOICE;
	}


	/**
	 * Initialization.
	 *
	 * @param i18nMessages the i18n messages
	 * @param i18nDictionary the i18n dictionary
	 */
	private void initialization(CoreMessage i18nMessages, CoreDictionary i18nDictionary) {
		this.i18nMessages = i18nMessages;
		this.i18nDictionary = i18nDictionary;
		
		this.message = "Biasakeun tambahan message na jang, meh ka tingali masalah na, Okeh?";
		this.details = "Detil na mah bebas, nu penting mah rinci...";
		this.statusCode = DEFAULT_SUCCESS_CODE;
	}
}
