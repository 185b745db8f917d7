/*
 * Runs the second step of the connection test: it logs into the generic collaboration service and
 * passes the session token to the next step. onCreate prefills the login field with the session
 * user id. onConnect looks up the service, fetches the user's information, calls sessionLogin and
 * keeps both the service reference and the token in fields, revealing Next only when a token came
 * back. onNext stores the token as the "sessionToken" session property and stacks
 * TestServerInstall3, which reads it back, while onDestroy logs out whenever a service reference
 * was obtained.
 */
package com.lanvebex.collabdesignjdialogctrl;

import com.lanvebex.catjdialog.CATButton;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATLabel;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATTextField;
import com.lanvebex.catjdialog.CATUserDialog;
import com.lanvebex.catjsystem.CATMessageCatalog;
import com.lanvebex.catjsystem.catjsyreplica.Replica;
import com.lanvebex.catjwsinfra.CATServiceException;
import com.lanvebex.catjwsinfra.CATServiceManager;
import com.lanvebex.catjwsinfra.SessionToken;
import com.lanvebex.catjwsinfra.SessionTokenHolder;
import com.lanvebex.catjwsinfra.catjwsitype.ReplicaHolder;
import com.lanvebex.pprgenericws.ClassIdentifierArrayHolder;
import com.lanvebex.pprgenericws.IPPRGenericServices2;
import com.lanvebex.pprgenericws.PackageDefinitionArrayHolder;
import com.lanvebex.pprgenericws.UserNamePassword;

public class TestServerInstall2 extends CATUserDialog
{
	/**
	 * Assigned by onConnect from findService. onDestroy treats a non-null value as the signal to
	 * call sessionLogout.
	 */
	private IPPRGenericServices2 iws;
	private SessionToken session;

	public TestServerInstall2(CATDialog iDialog, String iName) {
		super(iDialog, iName, "TestServerInstall2");
		iws = null;
		session = null;
	}

	public TestServerInstall2()
	{
		iws = null;
		session = null;
	}

	public CATLabel _title;
	public CATTextField _login;
	public CATTextField _pwd;
	public CATLabel _loginTxt;
	public CATLabel _txtpwd;
	public CATButton _next;
	public CATLabel _result;
	public CATButton Connect;

	public void onCreate( CATDialog iDialog, CATNotification iNotification, Object arg)
	{
		// Prefixing with an empty string turns the user id into text whatever its type.
		_login.setText(""+iDialog.getSession().getUserID());
	}

	public void onDestroy(CATDialog iDialog, CATNotification iNotification, Object arg) {
		System.out.println("ds onDestroy");
		try
		{
			if (iws != null){
				iws.sessionLogout(session);
			}
		}
		catch (CATServiceException e)
		{
			e.printStackTrace();
		}

	}
	public void onNext(CATDialog iDialog, CATNotification iNotification, Object arg) {
		// The token is shared with the next dialog through a session property rather than a
		// constructor argument. Next is only made visible after a non-null token was stored.
		iDialog.getSession().setProperty("sessionToken", session);
		CATDocumentManager.getDocumentManager(iDialog).stack("TestServerInstall3", "");
	}

	public void onConnect(CATDialog iDialog, CATNotification iNotification, Object arg) {
		String login = _login.getText();
		String pwd = _pwd.getText();
		UserNamePassword userNamePassword  = new UserNamePassword(login, pwd);
		CATMessageCatalog msgCatalog = iDialog.getSession().getMessageCatalog();
		_result.setVisibility(true);
		// The "Login" replica and the credentials are what sessionLogin receives. The holder
		// objects act as output parameters filled by the service calls.
		Replica replica = new Replica("Login");
		ReplicaHolder replicaHolder = new ReplicaHolder();
		PackageDefinitionArrayHolder packageDefinitionArrayHolder = new PackageDefinitionArrayHolder();
		ClassIdentifierArrayHolder classIdentifierArrayHolder = new ClassIdentifierArrayHolder();
		try
		{
			CATServiceManager svcm = CATServiceManager.getInstance();

			String svcId = "urn:com:lanvebex:ENOVCollaborationWS:CollabDesignGenericImpl:CollaborationGenericServicesImpl";

			iws = (IPPRGenericServices2)svcm.findService(svcId);
			//Get User info
			iws.getUserInformation(userNamePassword, replicaHolder);

			// This point is reached only if getUserInformation did not throw. A
			// CATServiceException there goes straight to the catch, and no login is attempted.
			SessionTokenHolder sessionTokenHolder = new SessionTokenHolder();
			iws.sessionLogin(userNamePassword, replica,sessionTokenHolder);
			// The token is read from the holder that sessionLogin filled; a null value is handled
			// as a failed login below.
			session = sessionTokenHolder.getValue();
			if(session != null)
			{
				_result.setTitle (msgCatalog.get("TestServerInstall2", "Result_OK"));
				_next.setVisibility(true);
			}
			else
			{
				_result.setTitle (msgCatalog.get("TestServerInstall2", "Result_error1"));
			}
		}
		catch (CATServiceException e)
		{
			// The message is Result_error1, a space, Result_error2, and then the exception's
			// toString appended with no separator.
			_result.setTitle (msgCatalog.get("TestServerInstall2", "Result_error1")+" "+msgCatalog.get("TestServerInstall2", "Result_error2")+e.toString());
			System.out.println(e.getMessage());
		}
	}
}
