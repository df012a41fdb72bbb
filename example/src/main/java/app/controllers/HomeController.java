/*
 * Home controller; ViewController renders its index view without a layout.
 */
package app.controllers;

import core.javalite.controllers.ViewController;

public class HomeController extends ViewController {
}
