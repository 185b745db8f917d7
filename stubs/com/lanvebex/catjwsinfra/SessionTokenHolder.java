// Stand-in for the web-service client.
package com.lanvebex.catjwsinfra;

public class SessionTokenHolder extends Holder<SessionToken>
{
}
