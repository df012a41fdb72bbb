/*
 * List-of-values contract like ICoreLOVController, but customOnLoad returns raw Map lists and
 * declares no checked exception.
 */
package core.javalite.controllers.interfaces;

import core.io.model.CoreParams;

import java.util.List;
import java.util.Map;

public interface ILOVController {
	
	public void index();
	
	public List<Map<String, Object>> getListOfValue(boolean clearFilter) throws Exception;

	public List<Map> customOnLoad(CoreParams customParamsValue);
}
