/*
 * Contract LOVController implements: index answers the request, getListOfValue builds the entries,
 * and customOnLoad supplies the rows to convert.
 */
package core.javalite.controllers.interfaces;

import core.io.model.CoreParams;

import java.util.List;
import java.util.Map;

public interface ICoreLOVController {
	
	public void index();
	
	public List<Map<String, Object>> getListOfValue(boolean clearFilter) throws Exception;

	public List<Map<String, Object>> customOnLoad(CoreParams customParamsValue) throws Exception;
}
