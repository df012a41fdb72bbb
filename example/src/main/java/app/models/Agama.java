/*
 * ActiveJDBC model of the md_agama table that tells list-of-values controllers to use id as the
 * key and nama as the shown value.
 */
package app.models;

import core.io.model.LOVModel;
import core.io.model.interfaces.ILOVModel;

import org.javalite.activejdbc.Model;
import org.javalite.activejdbc.annotations.Table;

@Table("md_agama")
public class Agama extends Model implements ILOVModel {

	@Override
	public LOVModel getLovModel(LOVModel lovModel) {
		lovModel.setLovKey("id");
		lovModel.setLovValues("nama");
		return lovModel;
	}
}
