/*
 * Checked exception that SSOServiceFactory throws when an SSO service cannot be created, carrying
 * the class-loading or I/O failure as its cause.
 */
package com.soltano.rapid.sso;

public class SSOInitializationFailedException extends Exception {

	private static final long serialVersionUID = -5825360183542203807L;

	public SSOInitializationFailedException() {
		
	}

	public SSOInitializationFailedException(String msg, Throwable ex){
		super(msg, ex);
	}
	
	public SSOInitializationFailedException(String message) {
		super(message);
	}

	public SSOInitializationFailedException(Throwable cause) {
		super(cause);
	}

}
