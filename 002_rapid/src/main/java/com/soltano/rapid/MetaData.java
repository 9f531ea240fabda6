package com.soltano.rapid;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Meta Data</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getMetaData()
 */
public interface MetaData extends EObject {
	/**
	 * Returns the value of the '<em><b>Handle</b></em>' attribute.
	 * @see #setHandle(String)
	 * @see #isSetHandle()
	 * @see #unsetHandle()
	 */
	String getHandle();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.MetaData#getHandle <em>Handle</em>}' attribute.
	 * @see #getHandle()
	 */
	void setHandle(String value);

	/**
	 * Unsets the value of the '{@link com.soltano.rapid.MetaData#getHandle <em>Handle</em>}' attribute.
	 * @see #isSetHandle()
	 */
	void unsetHandle();

	/**
	 * Returns whether the value of the '{@link com.soltano.rapid.MetaData#getHandle <em>Handle</em>}' attribute is set.
	 * @see #unsetHandle()
	 */
	boolean isSetHandle();

	/**
	 * Returns the value of the '<em><b>Revision</b></em>' attribute.
	 * @see #setRevision(int)
	 */
	int getRevision();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.MetaData#getRevision <em>Revision</em>}' attribute.
	 * @see #getRevision()
	 */
	void setRevision(int value);

	/**
	 * Returns the value of the '<em><b>Description</b></em>' attribute.
	 * @see #setDescription(String)
	 */
	String getDescription();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.MetaData#getDescription <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	void setDescription(String value);

	/**
	 * Returns the value of the '<em><b>Tags</b></em>' attribute.
	 * @see #setTags(String)
	 */
	String getTags();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.MetaData#getTags <em>Tags</em>}' attribute.
	 * @see #getTags()
	 */
	void setTags(String value);

	/**
	 * Returns the value of the '<em><b>Author</b></em>' attribute.
	 * @see #setAuthor(String)
	 */
	String getAuthor();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.MetaData#getAuthor <em>Author</em>}' attribute.
	 * @see #getAuthor()
	 */
	void setAuthor(String value);
}
