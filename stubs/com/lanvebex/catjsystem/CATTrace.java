// Stand-in for the host's trace: writes to standard error.
package com.lanvebex.catjsystem;

public class CATTrace
{
	private final String name;

	private CATTrace(String iName) { name = iName; }

	public static CATTrace getTrace(String iName) { return new CATTrace(iName); }

	public void printStackTrace(Throwable iError)
	{
		System.err.print(name + ": ");
		iError.printStackTrace();
	}
}
