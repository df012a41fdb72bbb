/*
 * Abstract controller that serves create, read, read-all, update and delete for the ActiveJDBC
 * model type bound to T. The constructor resolves the model class and its key columns by
 * reflection and builds the ModelDataManager that every action uses for lookups. Write actions
 * open a transaction, run the overridable custom hooks, decorate the resulting map with
 * list-of-values data and a model ID through transformAsDataTableItem, then commit. Any exception
 * is recorded on the shared CoreResponse and, for writes, rolled back. Every action ends with
 * sendResponse, so exactly one JSON body and status go out per call.
 */
package core.javalite.controllers;

import core.io.enums.ActionTypes;
import core.io.enums.HttpResponses;
import core.io.helper.ReflectionHelper;
import core.io.manager.LOVDataManager;
import core.io.model.CorePage;
import core.io.model.CoreParams;
import core.io.model.interfaces.ILOVModel;
import core.javalite.controllers.interfaces.ICoreCRUDController;
import core.javalite.controllers.interfaces.ICoreLOVController;
import core.javalite.controllers.interfaces.ICoreModelController;
import core.javalite.controllers.interfaces.ICustomCRUDController;
import core.javalite.manager.ModelDataManager;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.javalite.activejdbc.Base;
import org.javalite.activejdbc.Model;
import org.javalite.activejdbc.ModelDelegate;
import org.javalite.activeweb.annotations.DELETE;
import org.javalite.activeweb.annotations.GET;
import org.javalite.activeweb.annotations.POST;
import org.javalite.activeweb.annotations.PUT;

/**
 * The Class CRUDController.
 *
 * @param <T> the generic type
 */
public abstract class CRUDController<T extends Model> extends CoreController 
		implements ICoreModelController, ICoreCRUDController<T>, ICustomCRUDController<T>{

	/** The primary keys. */
	private String[] primaryKeys;
	
	/** The model class. */
	private Class<T> modelClass;
	
	/** The model data manager. */
	private ModelDataManager<T> modelDataManager;
	
	/** The lov data manager. */
	private LOVDataManager lovDataManager;
	
	/**
	 * Instantiates a new CRUD controller.
	 */
	public CRUDController() {
		// Model class, key columns and the model data manager are resolved here, before any action
		// can run.
		initialization();
	}
	
	/* (non-Javadoc)
	 * @see core.javalite.controllers.interfaces.ICoreModelController#getModelClass()
	 */
	@Override
	public final Class<T> getModelClass() {
		// Null when initialization could not resolve the type argument; CoreController.getItems
		// and getTotalItems then throw.
		return this.modelClass;
	}
	
	/**
	 * Model data manager.
	 *
	 * @return the model data manager
	 */
	public final ModelDataManager <T> modelDataManager(){
		return this.modelDataManager;
	}
	
	public final LOVDataManager lovDataManager(){
		return  this.lovDataManager;
	}
	
	@Override
	public final void transformAsDataTableItem (Map<String, Object> item) throws Exception{
		// The LOV data manager is rebuilt on every call, so each mapped LOV controller is queried
		// again for a single item.
		initializeLOVDataManager();
		// List-of-values data is attached before the model ID; both calls change the given map in
		// place.
		lovDataManager.attachLOVValue(item);
		modelDataManager.attachModelID(item);
	}	
	
	@Override
	public final void transformAsDataTableItems (List<Map<String, Object>> items) throws Exception{
		// Built once and then reused for the whole batch, so the LOV lists are fetched once per
		// list rather than once per row.
		initializeLOVDataManager();
		for (Map<String, Object> item : items){
			lovDataManager.attachLOVValue(item);
			modelDataManager.attachModelID(item);
		}
	}

	/* (non-Javadoc)
	 * @see core.javalite.controllers.interfaces.ICoreCRUDController#create()
	 */
	@Override
	@POST
	public final void create() {
		T model = null;
		try {
			// The transaction is opened before the body is read, so a failure in any later step
			// rolls back the insert.
			Base.openTransaction();	
			// The action type is set first, so an error raised by a later step is still reported
			// as CREATE.
			this.responseContent().setActionType(ActionTypes.CREATE);
			
			// An empty request body yields an empty map rather than null, so fromMap and the hooks
			// always receive a map.
			Map<String, Object> mapRequest = getRequestBody();
			model = modelClass.newInstance().fromMap(mapRequest);

			// OnInsert process
			model = customOnInsert(model, mapRequest);
			
			// After Insert post-process
			Map<String, Object> item = customAfterInsert(model, mapRequest);
			// The response item is decorated before the commit, so a failure here also undoes the
			// insert.
			transformAsDataTableItem(item);
			
			this.responseContent().setResponseBody(HttpResponses.ON_SUCCESS_CREATE, item);
			Base.commitTransaction();			
		} catch (Exception e) {
			// The exception message becomes the body; a 2xx status is replaced by 400, while a
			// status already outside 200 to 299 is kept.
			this.responseContent().setResponseBody(e);
			Base.rollbackTransaction();
		}		
		// Runs on both the success and the error path.
		sendResponse();
	}

	/* (non-Javadoc)
	 * @see core.javalite.controllers.interfaces.ICoreCRUDController#read()
	 */
	@Override
	@GET
	public final void read() {
		// Read-only, so no transaction is opened here.
		try {
			this.responseContent().setActionType(ActionTypes.READ_BY_ID);
			// A null model means no match and yields NO_DATA_FOUND rather than an error.
			T model = modelDataManager.findByMapModelID(params1st());			
			if(model != null){
				Map<String, Object> item = model.toMap();
				transformAsDataTableItem(item);
				this.responseContent().setResponseBody(HttpResponses.ON_SUCCESS_READ_BY_ID, item);
			}
			else{
				this.responseContent().setResponseBody(HttpResponses.NO_DATA_FOUND);
			}
			
		} catch (Exception e) {
			this.responseContent().setResponseBody(e);
		}
		sendResponse();
	}

	/* (non-Javadoc)
	 * @see core.javalite.controllers.interfaces.ICoreCRUDController#readAll()
	 */
	@Override
	@GET
	public final void readAll() {
		try {
			this.responseContent().setActionType(ActionTypes.READ_ALL);			
			// The default hook returns null, which selects the fallback below; an override that
			// returns a page skips both the item query and the count query.
			CorePage result = customOnReadAll(requestParameter());
			if(result == null){
				// Items come from customOnLoad, which by default runs getItems with the request's
				// filter, order and paging, and the total comes from getTotalItems with the same
				// filter.
				result = new CorePage(customOnLoad(requestParameter()), getTotalItems());				
			}
			List <Map<String,Object>> items = result.getItems();
			// A null list becomes an exception carrying the ON_READALL_NO_DATA_FOUND text, so the
			// catch reports it with status 400 when the status is still 2xx.
			if(items == null)
			{
				String message = i18nMessages().getMessage(HttpResponses.ON_READALL_NO_DATA_FOUND);
				throw new Exception(message);
			}
			else{
				// An empty list skips the LOV lookups and still returns a successful page.
				if(items.size() > 0){
					transformAsDataTableItems (items);
					result.setItems(items);
				}
			}
			this.responseContent().setResponseBody(HttpResponses.ON_SUCCESS_READ_ALL, result.toMap());
		} catch (Exception e) {
			this.responseContent().setResponseBody(e);
		}
		sendResponse();
	}

	/* (non-Javadoc)
	 * @see core.javalite.controllers.interfaces.ICoreCRUDController#update()
	 */
	@Override
	@PUT
	public final void update() {
		T model = null;
		try {
			Base.openTransaction();	
			this.responseContent().setActionType(ActionTypes.UPDATE);
			// A missing record yields NO_DATA_FOUND; the transaction is still committed, with
			// nothing written.
			model = modelDataManager.findByMapModelID(params1st());
			if (model != null) {
				Map<String, Object> mapRequest = getRequestBody();
				Map<String, Object> item = new HashMap<>();
				// Decides between saving the row in place and replacing it through a delete
				// followed by an insert.
				boolean isPrimaryKeyValuesChanged = modelDataManager.isPrimaryKeyValuesChanged(mapRequest);
				
				if (isPrimaryKeyValuesChanged) {
					// The action type is overwritten so the client can tell a replaced row from a
					// plain update.
					this.responseContent().setActionType(ActionTypes.DELETE_CREATE);
					// The replacement is built from the request before the old row is deleted.
					T newModel = modelClass.newInstance().fromMap(mapRequest);
					
					// OnDelete process
					model = customOnDelete(model, mapRequest);
					
					// OnInsert process
					newModel = customOnInsert(newModel, mapRequest);
					// The inserted values are copied back onto the defrosted old model, so
					// customAfterInsert and the response see the new row.
					model.fromMap(newModel.toMap());
					
					// Process After Inserted
					item = customAfterInsert(model, mapRequest);

					// Keep the requested Model_ID as Old_Model_ID
					item.put("Old_Model_ID", mapRequest.get("Model_ID"));
				} else {
					// OnUpdate process
					model = customOnUpdate(model, mapRequest);
					
					// Process After Updated
					item = customAfterUpdate(model, mapRequest);
				}
				// Both branches return a map that is decorated the same way before the commit.
				transformAsDataTableItem(item);
				this.responseContent().setResponseBody(HttpResponses.ON_SUCCESS_UPDATE, item);
			}
			else{
				this.responseContent().setResponseBody(HttpResponses.NO_DATA_FOUND);
			}
			// Only reached when every hook succeeded; any exception skips it and rolls back
			// instead.
			Base.commitTransaction();
		} catch (Exception e) {
			this.responseContent().setResponseBody(e);
			Base.rollbackTransaction();
		}
		sendResponse();
	}

	/* (non-Javadoc)
	 * @see core.javalite.controllers.interfaces.ICoreCRUDController#delete()
	 */
	@Override
	@DELETE
	public final void delete() {
		try {
			Base.openTransaction();	
			this.responseContent().setActionType(ActionTypes.DELETE);
			T model = modelDataManager.findByMapModelID(params1st());
			if (model != null) {
				// Snapshot taken before deletion, so the response carries the removed row's
				// values.
				Map<String, Object> result = model.toMap();
				// The body is passed to the hook for overrides; the default delete hook does not
				// read it.
				Map<String, Object> mapRequest = getRequestBody();
				
				// On Delete
				model = customOnDelete(model, mapRequest);
				// The snapshot is decorated after the delete but before the commit, so a failure
				// here restores the row.
				transformAsDataTableItem(result);		
				
				this.responseContent().setResponseBody(HttpResponses.ON_SUCCESS_DELETE, result);
			}
			else{
				this.responseContent().setResponseBody(HttpResponses.NO_DATA_FOUND);
			}
			Base.commitTransaction();	
		} catch (Exception e) {
			this.responseContent().setResponseBody(e);
			Base.rollbackTransaction();
		}
		sendResponse();
	}
	
	@Override
	public CorePage customOnReadAll(CoreParams params) throws Exception{
		 // Returning null tells readAll to build the page from customOnLoad and getTotalItems.
		 return null;		 
	}
	
	@Override
	public List <Map<String,Object>> customOnLoad(CoreParams params) throws Exception{
		// Uses the filtered and paged query from CoreController and converts each row to a map.
		return super.getItems().toMaps();	 
	}
	
	/* (non-Javadoc)
	 * @see core.javalite.controllers.interfaces.ICustomCRUDController#customInsertValidation(org.javalite.activejdbc.Model)
	 */
	@Override
	public T customInsertValidation(T item) throws Exception{
		// All validation messages are joined with no separator, e.g. messages "a" and "b" give the
		// exception text "ab".
		item.validate();
		if(item.hasErrors()){
			StringBuilder errorMessageSb = new StringBuilder();
			for (String errorMessage : item.errors().values()){
				errorMessageSb.append(errorMessage);				
			}
			throw new Exception(errorMessageSb.toString());
		}		
		// A duplicate is rejected with the ON_CREATE_REDUNDANT_DATA message, filled from the
		// item's values.
		if(modelDataManager.isItemExist(item)){
			String message = i18nMessages().getMessage(HttpResponses.ON_CREATE_REDUNDANT_DATA, item.toMap());
			throw new Exception(message);
		}
		return item;
	}
	
	/* (non-Javadoc)
	 * @see core.javalite.controllers.interfaces.ICustomCRUDController#customOnInsert(org.javalite.activejdbc.Model, java.util.Map)
	 */
	@Override
	public T customOnInsert(T item, Map<String, Object> mapRequest) throws Exception{
		// Overrides of customInsertValidation run here; its return value is not used, so only a
		// thrown exception stops the insert.
		customInsertValidation(item);
		// A false result from insert becomes an exception, which makes the calling action roll
		// back.
		if(!item.insert()){
			String message = i18nMessages().getMessage(HttpResponses.ON_FAILED_CREATE, item.toMap());
			throw new Exception(message);
		}
		return item;
	}
	
	/* (non-Javadoc)
	 * @see core.javalite.controllers.interfaces.ICustomCRUDController#customOnUpdate(org.javalite.activejdbc.Model, java.util.Map)
	 */
	@Override
	public T customOnUpdate(T model, Map<String, Object> mapRequest) throws Exception{
		// Request values overwrite the loaded model's attributes before saving; keys missing from
		// the request keep their stored values.
		model.fromMap(mapRequest);
		if(!model.save()){
			String message = i18nMessages().getMessage(HttpResponses.ON_FAILED_UPDATE, model.toMap());
			throw new Exception(message);
		}	
		return model;
	}

	/* (non-Javadoc)
	 * @see core.javalite.controllers.interfaces.ICustomCRUDController#customOnDelete(org.javalite.activejdbc.Model, java.util.Map)
	 */
	@Override
	public T customOnDelete(T item, Map<String, Object> mapRequest) throws Exception{
		// After a successful delete, defrost lets the model be changed and saved again, which the
		// key-change path of update depends on.
		if(item.delete()){
			item.defrost();
		}
		else{
			String message = i18nMessages().getMessage(HttpResponses.ON_FAILED_DELETE, item.toMap());
			throw new Exception(message);
		}
		return item;
	}
	
	/* (non-Javadoc)
	 * @see core.javalite.controllers.interfaces.ICustomCRUDController#customAfterInsert(org.javalite.activejdbc.Model, java.util.Map)
	 */
	@Override
	public Map<String, Object> customAfterInsert(T item, Map<String, Object> mapRequest) throws Exception{
		// The default post-processing returns the inserted row as a map.
		return item.toMap();		
	}
	
	/* (non-Javadoc)
	 * @see core.javalite.controllers.interfaces.ICustomCRUDController#customAfterUpdate(org.javalite.activejdbc.Model, java.util.Map)
	 */
	@Override
	public Map<String, Object> customAfterUpdate(T model, Map<String, Object> mapRequest) throws Exception{
		// The default post-processing returns the saved row as a map.
		return model.toMap();		
	}
	
	/* (non-Javadoc)
	 * @see core.javalite.controllers.interfaces.ICustomCRUDController#initListOfValuesMappers(java.util.Map)
	 */
	@Override
	public void initListOfValuesMappers(Map<String, LOVController<? extends ILOVModel>> mappers) {}

	/**
	 * Initialization.
	 */
	private void initialization(){
		// With no parameterized types, every field set below stays null.
		Type[] parameterizedTypes = ReflectionHelper.getParameterizedTypes(this);
		if (parameterizedTypes != null) {
			try {
				// The first type argument is taken as the model class.
				modelClass = (Class<T>) ReflectionHelper.getClass(parameterizedTypes[0]);
				// A model with composite keys uses all of them; otherwise the single ID column
				// name becomes a one-element key array.
				primaryKeys = ModelDelegate.metaModelOf(modelClass).getCompositeKeys();
				if(primaryKeys == null || primaryKeys.length == 0){
					primaryKeys = new String[]{ModelDelegate.metaModelOf(modelClass).getIdName()};
				}
				modelDataManager = new ModelDataManager<T>(modelClass, primaryKeys);
			} catch (Exception e) {
				// Failures are only printed, so the controller is still created with null model
				// fields.
				e.printStackTrace();
			}
		}
	}
		
	/**
	 * Initialize the LOV data manager.
	 *
	 * @throws Exception the exception
	 */
	private void initializeLOVDataManager() throws Exception{
		// LOV name mapped to the rows returned by its controller.
		Map<String, List<Map<String, Object>>> mapLovItems = new HashMap<String, List<Map<String, Object>>>();
		Map<String, LOVController<? extends ILOVModel>> mapLovControllers = new HashMap<String, LOVController<? extends ILOVModel>>();		
		// Subclasses register their LOV controllers by name; the default leaves the map empty,
		// which yields a manager with no lists.
		initListOfValuesMappers(mapLovControllers);
		
		if (mapLovControllers != null && !mapLovControllers.isEmpty()){
			for (Map.Entry<String, LOVController<? extends ILOVModel>> lovControllerMapper : mapLovControllers.entrySet() ){
				ICoreLOVController lovController = lovControllerMapper.getValue();
				List<Map<String, Object>> lovData = lovController.getListOfValue(true);
				mapLovItems.put(lovControllerMapper.getKey(), lovData);
			}
		}
		// Replaces any manager built by an earlier call.
		lovDataManager = new LOVDataManager(mapLovItems);
	}
}
