package core.io.model;

/**
 * The Class LOVModel.
 */
public class LOVModel {
	
	/** The lov key. */
	private String lovKey;
	
	/** The lov values. */
	private String[] lovValues;
	
	/**
	 * Gets the lov key.
	 *
	 * @return the lov key
	 */
	public String getLovKey() {
		return lovKey;
	}
	
	/**
	 * Sets the lov key.
	 *
	 * @param lovKey the new lov key
	 */
	public void setLovKey(String lovKey) {
		this.lovKey = lovKey;
	}
	
	/**
	 * Gets the lov values.
	 *
	 * @return the lov values
	 */
	public String[] getLovValues() {
		return lovValues;
	}
	
	/**
	 * Sets the lov values.
	 *
	 * @param lovValues the new lov values
	 */
	public void setLovValues(String... lovValues) {
		this.lovValues = lovValues;
	}
}
