/*
 * Runs the first step of a server connection test by checking that three specific web services are
 * registered with the service manager. onTestConnection fetches the service list, scans the ids
 * and sets the result text from "TestServerInstall" entries in the message catalog. Only when all
 * three ids are present does it hide the test button and reveal Next, and onNext then stacks
 * TestServerInstall2.
 */
package com.lanvebex.collabdesignjdialogctrl;

import com.lanvebex.catjdialog.CATButton;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATLabel;
import com.lanvebex.catjdialog.CATLongText;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATUserDialog;
import com.lanvebex.catjsystem.CATMessageCatalog;
import com.lanvebex.catjwsinfra.CATServiceManager;
import com.lanvebex.catjwsinfra.CategorizedService;

import java.util.Hashtable;
import java.util.Vector;

public class TestServerInstall extends CATUserDialog
{
	public TestServerInstall(CATDialog iDialog, String iName) {
		super(iDialog, iName, "TestWSConnection");
	}

	public TestServerInstall()
	{
	}

	public CATLabel _title;
	public CATButton _testWSButton;
	public CATLongText _result;
	public CATButton _next;

	public void onCreate( CATDialog iPanel, CATNotification iNotification, Object arg)
	{
	}

	public void onTestConnection(CATDialog iDialog, CATNotification iNotification, Object arg)
	{
		_result.setVisibility(true);
		CATMessageCatalog msgCatalog = iDialog.getSession().getMessageCatalog();
		iDialog.getSession().getEnv();
		CATServiceManager svcMgr = CATServiceManager.getInstance();  
		// An empty criteria table is passed to findServices, and the loop treats whatever comes
		// back as the full list of registered services.
		Hashtable<String, String> nothing = new Hashtable<String, String>();       
		Vector result =  svcMgr.findServices(nothing);
		boolean servicesImplExists = false;
		boolean servicesRelExists = false;
		boolean servicesMembersExists = false;
		if (result != null)
		{
			// Each entry is compared against all three expected ids. Null entries are skipped, and
			// a duplicate only sets the same flag again.
			for (int i = 0, size = result.size(); i < size; i++)
			{
				CategorizedService svcCat = (CategorizedService) result.elementAt(i);
				if (svcCat != null)
				{
					if("urn:com:lanvebex:ENOVCollaborationWS:CollabDesignGenericImpl:CollaborationGenericServicesImpl".equals(svcCat.getId()))
					{
						servicesImplExists = true;
					}
					if("urn:com:lanvebex:ENOVCollaborationWS:CollabRealTimeImpl:CollabRealTimeServicesImpl".equals(svcCat.getId()))
					{
						servicesRelExists = true;
					}
					if("urn:com:lanvebex:ENOVCollaborationWS:CollabDesignManagePOMembersImpl_ws:CollabDesignManagePOMembersWsImpl".equals(svcCat.getId()))
					{
						servicesMembersExists = true;
					}
				}
			}
		}
		else
		{
			// With a null list all three flags stay false, so the else branch below also runs and
			// overwrites this title; the final text ends up as Result_error3.
			_result.setTitle (msgCatalog.get("TestServerInstall", "Result_error1"));
		}
		if( servicesImplExists && servicesRelExists && servicesMembersExists)
		{
			_result.setTitle (msgCatalog.get("TestServerInstall", "Result_OK"));
			// On success the test button is swapped for Next, so the test cannot be rerun from
			// this step.
			_testWSButton.setVisibility(false);
			_next.setVisibility(true);
		}
		else
		{
			// The checks run in the order impl, members, real-time, and each one overwrites the
			// title. Only the last missing service is reported: if impl and real-time are both
			// missing, Result_error1 is set and then replaced by Result_error3.
			if(!servicesImplExists)
			{
				_result.setTitle (msgCatalog.get("TestServerInstall", "Result_error1"));
			}
			if(!servicesMembersExists)
			{
				_result.setTitle (msgCatalog.get("TestServerInstall", "Result_error2"));
			}
			if(!servicesRelExists)
			{
				_result.setTitle (msgCatalog.get("TestServerInstall", "Result_error3"));
			}
		}
	}

	public void onNext(CATDialog iDialog, CATNotification iNotification, Object arg) {

		// Pushes the login step, passing a null argument.
		CATDocumentManager.getDocumentManager(iDialog).stack("TestServerInstall2",
		null);
	}
}
