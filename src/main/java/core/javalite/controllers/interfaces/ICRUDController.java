package core.javalite.controllers.interfaces;

import core.io.model.CoreParams;

import java.util.List;
import java.util.Map;

import org.javalite.activejdbc.Model;

public interface ICRUDController<T extends Model> {

	void create();	

	void read();

	void readAll();

	@Deprecated
	void readAllOData();

	void update();

	void delete();	

	/**
	 * This is deprecated so dont use this to respond result data.
	 * use readAll to respond from server.
	 */
	@Deprecated
	public Map<String, Object> customRespondData(T model);

	List<Map> customOnLoad(CoreParams customParamsValue);

	boolean customOnDelete(T model);

	boolean customAfterInsert(T model, Map mapRequest);

	boolean customAfterUpdate(T model, Map mapRequest);
}
