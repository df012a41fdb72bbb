/*
 * Serves the Jabatan model's rows as a list of values.
 */
package app.controllers;

import app.models.Jabatan;

import core.javalite.controllers.LOVController;

public class JabatanController extends LOVController<Jabatan> {
}
