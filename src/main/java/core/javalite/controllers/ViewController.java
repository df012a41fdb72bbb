/*
 * Empty abstract base that adds nothing to CommonController.
 */
package core.javalite.controllers;

public abstract class ViewController extends CommonController {

}
