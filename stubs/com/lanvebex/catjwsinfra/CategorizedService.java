// Stand-in for the web-service client: a deployed service as listed by CATServiceManager.
package com.lanvebex.catjwsinfra;

public class CategorizedService
{
	private final String id;

	public CategorizedService(String iId) { id = iId; }

	public String getId() { return id; }
}
