/*
 * Checks that a GET to home/index answers 200, contains the Pegawai heading and uses no layout.
 */
package app.controllers;

import org.javalite.activeweb.AppIntegrationSpec;
import org.junit.Test;

public class HomeControllerTest extends AppIntegrationSpec {

	@Test
	public void shouldRenderTheIndexViewWithoutALayout() {
		controller("home").get("index");
		a(statusCode()).shouldBeEqual(200);
		the(responseContent()).shouldContain("<h1>Pegawai</h1>");
		the(layout()).shouldBeNull();
	}
}
