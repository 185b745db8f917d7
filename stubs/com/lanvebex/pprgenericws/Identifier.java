// Stand-in for the web-service client: an object's id on the server; a new one is empty.
package com.lanvebex.pprgenericws;

public class Identifier
{
	private byte[] identifier = new byte[0];

	public byte[] getIdentifier() { return identifier; }

	public void setIdentifier(byte[] iIdentifier) { identifier = iIdentifier; }
}
