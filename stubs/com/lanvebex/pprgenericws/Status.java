// Stand-in for the web-service client: the status text of a service call.
package com.lanvebex.pprgenericws;

public class Status
{
	private final String status;

	public Status(String iStatus) { status = iStatus; }

	public String getStatus() { return status; }
}
