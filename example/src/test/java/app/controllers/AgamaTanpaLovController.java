/*
 * Test-only list-of-values controller over AgamaTanpaLov, which supplies no LOV model.
 */
package app.controllers;

import app.models.AgamaTanpaLov;

import core.javalite.controllers.LOVController;

public class AgamaTanpaLovController extends LOVController<AgamaTanpaLov> {
}
