// Stand-in for the web-service client: made by the login page and handed to no call.
package com.lanvebex.pprgenericws;

public class ClassIdentifierArrayHolder
{
}
