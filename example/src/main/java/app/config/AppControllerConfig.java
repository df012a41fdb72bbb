/*
 * Registers ActiveWeb's DBConnectionFilter and then CatchAllFilter for every controller, so each
 * action runs with a database connection available.
 */
package app.config;

import core.javalite.filter.implementations.CatchAllFilter;

import org.javalite.activeweb.AbstractControllerConfig;
import org.javalite.activeweb.AppContext;
import org.javalite.activeweb.controller_filters.DBConnectionFilter;

public class AppControllerConfig extends AbstractControllerConfig {

	@Override
	public void init(AppContext context) {
		add(new DBConnectionFilter(), new CatchAllFilter());
	}
}
