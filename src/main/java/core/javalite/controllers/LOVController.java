/*
 * Serves a list of values as key/value entries built from the rows of the model type named by the
 * subclass's generic type argument. On construction, reflection resolves that type, asks a fresh
 * instance for its LOVModel and derives a lowercase field prefix. index then loads rows through
 * customOnLoad, converts each row with convertToListOfValue and sends either a success or an error
 * response. Subclasses can override customOnLoad to change the source rows, while index and
 * getListOfValue are final.
 */
package core.javalite.controllers;

import core.io.enums.HttpResponses;
import core.io.helper.ReflectionHelper;
import core.io.model.CoreParams;
import core.io.model.LOVModel;
import core.io.model.interfaces.ILOVModel;
import core.javalite.controllers.interfaces.ICoreLOVController;
import core.javalite.controllers.interfaces.ICoreModelController;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.javalite.activejdbc.Model;
import org.javalite.activejdbc.ModelDelegate;
import org.javalite.activeweb.annotations.GET;

/**
 * The list of values is built in one of two ways:
 * I. Use LOVModel
 * The model's getLovModel returns a LOVModel with the key and value attribute names.
 * 
 * II. No LOVModel
 * When getLovModel returns null, each item needs at least 2 values (as key and value).
 */
public abstract class LOVController<T extends ILOVModel> extends CoreController implements
		ICoreModelController, ICoreLOVController {

	/**
	 * Set only by initialization, from the subclass's first generic type argument; stays null if
	 * that lookup fails or finds no type arguments.
	 */
	private Class<T> modelClass;
	/**
	 * Null means rows are mapped by position instead of by named attributes.
	 */
	private LOVModel lovParams;

	/**
	 * Prefixes each value name in an entry, so table customers gives keys such as customers_name.
	 */
	private String prefixLovField;

	/**
	 * Runs initialization here so the fields are ready before any request method is called.
	 */
	public LOVController() {
		initialization();
	}

	@Override
	public Class<? extends Model> getModelClass() {
		// Null when the model type is not an ActiveJDBC Model; relies on modelClass having been
		// set by initialization.
		Class<? extends Model> result = null;
		if (Model.class.isAssignableFrom(modelClass))
			result = (Class<? extends Model>) modelClass;

		return result;
	}

	@Override
	@GET
	public final void index() {
		try {
			List<Map<String, Object>> listOfValues = getListOfValue(false);
			responseContent().setResponseBody(HttpResponses.ON_SUCCESS,
					listOfValues);
		} catch (Exception e) {
			// Any failure while loading or converting, including a row with fewer than two values,
			// becomes the response body instead.
			responseContent().setResponseBody(e);
		}

		// Sent on both paths, so the client gets a body and status either way.
		sendResponse();
	}

	@Override
	public final List<Map<String, Object>> getListOfValue(boolean clearFilter) throws Exception {
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();

		CoreParams customParamsValue = requestParameter(clearFilter);
		List<Map<String, Object>> listData = customOnLoad(customParamsValue);

		// Null or empty rows yield an empty list, not an error.
		if (listData != null && listData.size() != 0) {
			// 01.Transform model data from params
			for (Map<String, Object> item : listData) {
				result.add(convertToListOfValue(item));
			}

		}

		return result;
	}

	@Override
	public List<Map<String, Object>> customOnLoad(CoreParams params) throws Exception {
		// Default source is every item from the superclass, as maps.
		return super.getItems().toMaps();
	}

	private Map<String, Object> convertToListOfValue(Map<String, Object> item)
			throws Exception {
		Map<String, Object> itemListOfValue = new HashMap<String, Object>();

		// 01.Config with LOVParams Model
		if (lovParams != null) {
			Map<String, Object> values = new HashMap<String, Object>();
			for (String valueAttributeName : lovParams.getLovValues()) {
				// Example: prefix customers, lovValues [name], lovKey id and row {id=7, name=A}
				// give {key=7, values={customers_name=A}}.
				values.put(prefixLovField + "_" + valueAttributeName,
						item.get(valueAttributeName));
			}

			itemListOfValue.put("key", item.get(lovParams.getLovKey()));
			itemListOfValue.put("values", values);
		} else {
			// 02.Without LOVParams Model, the first value is the key and the second the value
			if (item.size() > 1) {
				// Position follows the row map's iteration order; values after the second are
				// ignored.
				Object[] keyValues = item.values().toArray();
				itemListOfValue.put("key", keyValues[0]);
				itemListOfValue.put("values", keyValues[1]);
			} else {
				throw new Exception(
						"Wrong item data, need more than 1 data as key and value");
			}
		}
		return itemListOfValue;
	}

	private void initialization() {

		Type[] parameterizedTypes = ReflectionHelper.getParameterizedTypes(this);
		if (parameterizedTypes != null) {
			try {
				modelClass = (Class<T>) ReflectionHelper.getClass(parameterizedTypes[0]);

				// A fresh instance is created only to ask for its LOVModel, so the model type
				// needs an accessible no-arg constructor; the answer may be null.
				lovParams = modelClass.newInstance().getLovModel(
						new LOVModel());

				if (Model.class.isAssignableFrom(modelClass)) {
					// ActiveJDBC models use their lowercased table name; other types use the
					// simple class name without Controller, lowercased.
					prefixLovField = ModelDelegate.metaModelOf((Class<? extends Model>) modelClass).getTableName()
							.toLowerCase();
				} else {
					prefixLovField = modelClass.getSimpleName()
							.replace("Controller", "").toLowerCase();
				}

				
				System.out.println("LOV Field : " + prefixLovField);
			} catch (ClassNotFoundException | InstantiationException
					| IllegalAccessException e) {
				// Reflection failures are only printed, so the controller is still built, with
				// null fields.
				e.printStackTrace();
			}
		}

	}
	
}
