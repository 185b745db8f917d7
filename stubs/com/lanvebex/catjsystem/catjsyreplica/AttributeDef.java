// Stand-in for the web-service client's replica types: a replica holds class definitions, each with its attributes and instances.
package com.lanvebex.catjsystem.catjsyreplica;

public class AttributeDef
{
	public final String name;
	public final AttributeType type;

	public AttributeDef(String iName, AttributeType iType)
	{
		name = iName;
		type = iType;
	}
}
