package core.io.model.interfaces;

import core.io.model.LOVModel;

/**
 * The Interface ILOVModel.
 */
public interface ILOVModel {

	/**
	 * Gets the lov model.
	 *
	 * @param lovModel the lov model
	 * @return the lov model
	 */
	LOVModel getLovModel(LOVModel lovModel);
}
