/*
 * Wraps a stream and applies ROT13 to ASCII letters per byte; being its own inverse, it both
 * encodes and decodes SSO data.
 */
package com.soltano.rapid.sso.defaultimpl;

import java.io.IOException;
import java.io.InputStream;

public class Rot13InputStream extends InputStream {

	private InputStream wrappedStream;

	public Rot13InputStream(InputStream wrappedStream){
		super();				
		this.wrappedStream = wrappedStream;
	}

	@Override
	public int read() throws IOException {
		int i = wrappedStream.read();
		if (i != -1){
			i = rot13(i);
		}		
		return i;
	}

	@Override
	public void close() throws IOException {
		wrappedStream.close();
	}
	
	private static int rot13(int i) {
		byte b = (byte)i;
		
		int letterFlag = 0x20;
		int isUpperCase = b & letterFlag;
		
		//clear the lower case bit so letters are compared as upper case
		b &= ~letterFlag;
		byte a = 65;
		byte z = 90;
		byte newB;
		
		if (b >= a && b <= z){
			// Example: 'a' (0x61) is cleared to 'A' (65), maps to (0+13)%26+65 = 78 'N', and the
			// saved 0x20 bit gives 'n'.
			newB = (byte)((b - a + 13) % 26 + a );
		} else {
			newB = b;
		}
		
		return newB | isUpperCase;
	}

}
