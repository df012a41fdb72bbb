/*
 * Declares the CRUD actions plus hooks that take one item map or a list of item maps for
 * data-table output.
 */
package core.javalite.controllers.interfaces;

import java.util.List;
import java.util.Map;

public interface ICoreCRUDController <T> {
	
	public void create();
	
	public void read();
	
	public void readAll();
	
	public void update();
	
	public void delete();
	
	public void transformAsDataTableItem(Map<String, Object> item) throws Exception;
	
	public void transformAsDataTableItems(List<Map<String, Object>> listOfItems) throws Exception;
	
}
