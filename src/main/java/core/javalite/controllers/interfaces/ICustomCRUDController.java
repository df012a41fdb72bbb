package core.javalite.controllers.interfaces;

import core.io.model.CorePage;
import core.io.model.CoreParams;
import core.io.model.interfaces.ILOVModel;
import core.javalite.controllers.LOVController;

import java.util.List;
import java.util.Map;

import org.javalite.activejdbc.Model;

public interface ICustomCRUDController<T extends Model>{
	
	/**
	 * 
	 * @param customParamsValue
	 * @return CorePage.class
	 * @throws Exception 
	 */
	public CorePage customOnReadAll(CoreParams customParamsValue) throws Exception;
	
	/**
	 * Loads the items as a list of maps
	 * @param customParamsValue
	 * @return list of item maps
	 * @throws Exception 
	 */
	public abstract List<Map<String, Object>> customOnLoad(CoreParams customParamsValue) throws Exception;
	
	/**
	 * Custom insert validation
	 * @param T.class
	 * @return T.class
	 * @throws Exception 
	 */
	public T customInsertValidation(T model) throws Exception;
	
	/**
	 * Custom insert process
	 * @param T.class
	 * @return T.class
	 * @throws Exception 
	 */
	public T customOnInsert(T model, Map<String, Object> requestValue) throws Exception;
	
	/**
	 * Custom update process
	 * @param T.class
	 * @return T.class
	 * @throws Exception 
	 */
	public T customOnUpdate(T model, Map<String, Object> requestValue) throws Exception;
	
	/**
	 * Custom delete process
	 * @param T.class
	 * @return T.class
	 * @throws Exception 
	 */
	public T customOnDelete(T model, Map<String, Object> requestValue) throws Exception;
	
	/**
	 * Custom process after insert
	 * @param T.class
	 * @return Map of response data
	 * @throws Exception 
	 */
	public Map<String, Object> customAfterInsert(T model, Map<String, Object> requestValue) throws Exception;
	
	/**
	 * Custom process after update
	 * @param T.class
	 * @return Map of response data
	 * @throws Exception 
	 */
	public Map<String, Object> customAfterUpdate(T model, Map<String, Object> requestValue) throws Exception;
	
	public void initListOfValuesMappers(Map<String, LOVController<? extends ILOVModel>> mappers) throws Exception;
	
}
