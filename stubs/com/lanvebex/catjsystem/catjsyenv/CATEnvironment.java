// Stand-in for the host's environment: a name and its variables.
package com.lanvebex.catjsystem.catjsyenv;

import java.util.HashMap;
import java.util.Map;

public class CATEnvironment
{
	private final String name;
	private final Map<String, String> values = new HashMap<>();

	public CATEnvironment(String iName) { name = iName; }

	public String getName() { return name; }

	public void setValue(String iKey, String iValue) { values.put(iKey, iValue); }

	public String getValue(String iKey) { return values.get(iKey); }
}
