/*
 * Serves the Agama model's rows as a list of values.
 */
package app.controllers;

import app.models.Agama;

import core.javalite.controllers.LOVController;

public class AgamaController extends LOVController<Agama> {
}
