// Stand-in for the web-service client: a login and its password.
package com.lanvebex.pprgenericws;

public class UserNamePassword
{
	public final String login;
	public final String password;

	public UserNamePassword(String iLogin, String iPassword)
	{
		login = iLogin;
		password = iPassword;
	}
}
