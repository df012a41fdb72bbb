/*
 * Empty abstract base that adds nothing to ActiveWeb's AppController.
 */
package core.javalite.controllers;

import org.javalite.activeweb.AppController;

public abstract class ProcessController extends AppController {
	
}
