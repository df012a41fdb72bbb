package app.config;

import app.models.Pegawai;

import org.javalite.activejdbc.Base;
import org.javalite.activejdbc.ModelDelegate;
import org.javalite.activeweb.AbstractDBConfig;
import org.javalite.activeweb.AppContext;

public class DbConfig extends AbstractDBConfig {

	private static final String URL = "jdbc:h2:mem:example;DB_CLOSE_DELAY=-1";

	@Override
	public void init(AppContext context) {
		environment("development").jdbc("org.h2.Driver", URL, "sa", "");
		environment("development").testing().jdbc("org.h2.Driver", URL, "sa", "");

		// ActiveWeb creates a controller before its filters open a connection, and the CRUD and LOV
		// controllers read the models' metadata in their constructors: make the schema and read it now.
		Base.open();
		try {
			Base.exec("RUNSCRIPT FROM 'classpath:/schema.sql'");
			ModelDelegate.metaModelOf(Pegawai.class);
		} finally {
			Base.close();
		}
	}
}
