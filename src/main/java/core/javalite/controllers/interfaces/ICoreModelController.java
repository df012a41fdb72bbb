/*
 * Exposes the ActiveJDBC model class a controller works on, if any.
 */
package core.javalite.controllers.interfaces;

import org.javalite.activejdbc.Model;

public interface ICoreModelController {
	
	public Class<? extends Model> getModelClass();
}
