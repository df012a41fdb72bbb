/*
 * Handles primary keys of an ActiveJDBC model, given as an ordered list of column names.
 * attachModelID encodes an item's key values into a Model_ID string of name=value pairs joined by
 * &, and isPrimaryKeyValuesChanged decodes that string from a request to detect edited keys.
 * findByMapModelID and isItemExist look up a row with findById for a single key or
 * findByCompositeKeys for several, passing values in the constructor's key order.
 */
package core.javalite.manager;

import core.io.helper.ObjectHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.javalite.activejdbc.Model;
import org.javalite.activejdbc.ModelDelegate;

public class ModelDataManager <T extends Model> {
	
	private String[] primaryKeys;
	private Class<T> modelClass;
	
	public ModelDataManager(Class<T> modelClass, String... primaryKeys) {
		this.modelClass =  modelClass;
		// The order given here is the order in which values are passed to composite key look-ups.
		this.primaryKeys = primaryKeys;
	}
	
	public void attachModelID(Map<String, Object> item)  throws Exception {
	
		StringBuilder itemPK = new StringBuilder();
		for(int i=0;i<primaryKeys.length;i++) {
			
			String primaryKeyName = primaryKeys[i];
			Object primaryKeyValue = item.get(primaryKeyName);
			if(primaryKeyValue == null){
				// A null value counts as missing, and nothing is written to the item on failure.
				throw new Exception("PK name '" + primaryKeyName +"' doesn't exist , please include '" + primaryKeyName + "' at your Item.");
			}
			// Example: keys id, kode and item {id=1, kode=A} give id=1&kode=A.
			itemPK.append((i==0?"":"&") + primaryKeyName + "=" + primaryKeyValue);
		}
		
		item.put("Model_ID", itemPK.toString());
	}
	
	public Map<String,Object> getPrimaryKeys(Map<String, Object> item) throws Exception {
		// LinkedHashMap keeps the configured key order; unlike attachModelID, missing keys are not
		// rejected.
		Map<String,Object> result = new LinkedHashMap<String,Object> ();
		
		for(int i=0;i<primaryKeys.length;i++) {
			String primaryKeyName = primaryKeys[i];
			result.put(primaryKeyName, item.get(primaryKeyName));
		}
		
		return result;
	}
	
	public T findByMapModelID(Map<String, String> params) throws Exception {
		T result = null;
		
		List<Object> listValue = new ArrayList<Object>();
		for(int i=0;i<primaryKeys.length;i++) {
			String primaryKeyName = primaryKeys[i];
			String value = params.get(primaryKeyName);
			if (value == null){
				throw new Exception("PK name '" + primaryKeyName +"' doesn't exist , please include '" + primaryKeyName + "' at your API Parameter.");
			}
			// Parameters arrive as strings, so each is converted to a typed value, such as a Long
			// or a date, before the look-up.
			listValue.add(ObjectHelper.transformObjectType(value));
		}
		
		Object[] values = listValue.toArray();
		// Needs at least one primary key name; a single key uses findById.
		if(values.length > 1){
			System.out.println("Inside Composite Key");
			result = ModelDelegate.findByCompositeKeys(modelClass, values);
		} else {
			System.out.println("Inside PK");
			result = ModelDelegate.findById(modelClass, values[0]);
		}
		
		return result;
	}
	
	public boolean isItemExist(T item) throws Exception {
		// Values are used as the model holds them, without type conversion.
		Map<String, Object> mapPrimaryKeysValuesNewItem = getPrimaryKeys(item.toMap());
		Object[] values = mapPrimaryKeysValuesNewItem.values().toArray();
		T existData = null;
		if(values.length > 1){
			existData = ModelDelegate.findByCompositeKeys(modelClass, values);
		} else {
			existData = ModelDelegate.findById(modelClass, values[0]);
		}
		return existData != null;
	}
	
	public boolean isPrimaryKeyValuesChanged(Map<String, Object> mapRequest) {
		String modelId = (String) mapRequest.get("Model_ID");
	
		if(modelId != null){
			String[] listPrimaryKeyNameWithValue = modelId.split("&");
			for(String primaryKeyNameWithValue : listPrimaryKeyNameWithValue) {
				// Limit 2 keeps any = inside a value as part of that value.
				String[] primaryKeyNameAndValue = primaryKeyNameWithValue.split("=", 2);
				String primaryKeyName = primaryKeyNameAndValue[0];
				String primaryKeyValue = primaryKeyNameAndValue[1];
				// String.valueOf lets an Integer 1 in the request match id=1; a key missing from
				// the request compares as the text null.
				if(!primaryKeyValue.equals(String.valueOf(mapRequest.get(primaryKeyName)))) {
					return true;
				}
			}
		} else {
			return false;
		}
	
		return false;
	}
	
}
