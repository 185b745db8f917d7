// Stand-in for the web-service client: a server session.
package com.lanvebex.catjwsinfra;

public class SessionToken
{
	private final String id;

	public SessionToken(String iId) { id = iId; }

	public String toString() { return id; }
}
