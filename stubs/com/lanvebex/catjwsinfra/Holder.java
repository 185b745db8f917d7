// Stand-in for the web-service client: an out parameter that a service call fills.
package com.lanvebex.catjwsinfra;

public class Holder<T>
{
	public T value;

	public T getValue() { return value; }
}
