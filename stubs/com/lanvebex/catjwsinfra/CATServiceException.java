// Stand-in for the web-service client: a service call that failed.
package com.lanvebex.catjwsinfra;

public class CATServiceException extends Exception
{
	public CATServiceException(String iMessage) { super(iMessage); }
}
