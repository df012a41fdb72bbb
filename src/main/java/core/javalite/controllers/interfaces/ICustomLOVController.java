/*
 * Single hook that loads list-of-values rows as maps from request parameters.
 */
package core.javalite.controllers.interfaces;

import core.io.model.CoreParams;

import java.util.List;
import java.util.Map;

public interface ICustomLOVController {
	
	public List<Map<String, Object>> customOnLoad(CoreParams customParamsValue) throws Exception;
}
