// Stand-in for the web-service client's replica types: a replica holds class definitions, each with its attributes and instances.
package com.lanvebex.catjsystem.catjsyreplica;

public enum AttributeType
{
	String
}
