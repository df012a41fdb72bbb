package app.models;

import core.io.model.LOVModel;
import core.io.model.interfaces.ILOVModel;

import org.javalite.activejdbc.Model;
import org.javalite.activejdbc.annotations.Table;

// md_agama under a second name: ActiveJDBC keeps one model for each table name
@Table("PUBLIC.md_agama")
public class AgamaTanpaLov extends Model implements ILOVModel {

	@Override
	public LOVModel getLovModel(LOVModel lovModel) {
		return null;
	}
}
