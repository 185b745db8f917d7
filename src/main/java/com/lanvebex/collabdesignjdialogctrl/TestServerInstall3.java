/*
 * Runs the third step of the connection test: it creates a test workspace object on the server
 * under the session token from the previous step. onCreate fills default name, descriptions and
 * creator, and reads "sessionToken" from the session properties. onCreateWS builds a replica
 * holding one Workspace instance, sends it to createObjects and keeps the returned identifier in
 * WorkspaceID. onNext publishes the token and that identifier as session properties before
 * stacking TestServerInstall4. onDestroy deletes a workspace whose identifier is derived from
 * WorkspaceID and then logs out.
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
import com.lanvebex.catjsystem.catjsyreplica.AttributeDef;
import com.lanvebex.catjsystem.catjsyreplica.AttributeDefList;
import com.lanvebex.catjsystem.catjsyreplica.AttributeType;
import com.lanvebex.catjsystem.catjsyreplica.ClassDef;
import com.lanvebex.catjsystem.catjsyreplica.Instance;
import com.lanvebex.catjsystem.catjsyreplica.Replica;
import com.lanvebex.catjwsinfra.CATServiceException;
import com.lanvebex.catjwsinfra.CATServiceManager;
import com.lanvebex.catjwsinfra.SessionToken;
import com.lanvebex.pprgenericws.IPPRGenericServices2;
import com.lanvebex.pprgenericws.Identifier;
import com.lanvebex.pprgenericws.IdentifierArrayHolder;
import com.lanvebex.pprgenericws.Status;

public class TestServerInstall3 extends CATUserDialog
{
	private Identifier WorkspaceID;
	private IPPRGenericServices2 iws;
	private SessionToken session;

	public TestServerInstall3(CATDialog iDialog, String iName) {
		super(iDialog, iName, "TestServerInstall3");
		// Starts null and is replaced by the one returned from createObjects.
		WorkspaceID = null;
		iws = null;
		session = null;
		// msgCatalog is assigned only in onCreate, so every handler that builds a result text
		// relies on onCreate having run first.
		msgCatalog = null;
	}

	public CATTextField _txtCreator;
	public CATLabel _title;
	public CATTextField _txtDesc;
	public CATTextField _txtShDesc;
	public CATTextField _txtWSName;
	public CATButton _next;
	public CATButton _ButtonCreateWS;
	public CATLabel _result;
	private CATMessageCatalog msgCatalog;

	public void onCreate( CATDialog iDialog, CATNotification iNotification, Object arg)
	{
		msgCatalog = iDialog.getSession().getMessageCatalog();

		_txtDesc.setText("Workspace Test Description");
		_txtShDesc.setText("Workspace Test Short Description");
		_txtWSName.setText("Workspace Test");
		_txtCreator.setText(""+iDialog.getSession().getUserID());
		// The token comes from the property that TestServerInstall2.onNext stores, and it is cast
		// back to SessionToken.
		session = (SessionToken) iDialog.getSession().getProperty("sessionToken");
	}

	public TestServerInstall3()
	{
		WorkspaceID = null;
		iws = null;
		session = null;
		msgCatalog = null;
	}

	public void onDestroy(CATDialog iDialog, CATNotification iNotification, Object arg) {
		System.out.println("ds onDestroy");
		try
		{
			CATServiceManager svcm = CATServiceManager.getInstance();
			String svcId = "urn:com:lanvebex:ENOVCollaborationWS:CollabDesignGenericImpl:CollaborationGenericServicesImpl";
			// A local variable hides the field here, so cleanup looks up the service afresh and
			// does not depend on onCreateWS having run.
			IPPRGenericServices2 iws = (IPPRGenericServices2)svcm.findService(svcId);
			if (WorkspaceID != null)
			{
				Identifier oidWS = new Identifier();
				// The delete id is derived from the stored one: its bytes become a String in the
				// default charset, gain a "WS_" prefix and are turned back into bytes. For
				// example, identifier bytes "123" become "WS_123".
				String strtoDelete = new String(WorkspaceID.getIdentifier());
				strtoDelete = "WS_"+strtoDelete;
				oidWS.setIdentifier(strtoDelete.getBytes());
				Identifier[] objectsToDel = new Identifier[1];
				// A one-element array holds the single object to delete. A delete failure is only
				// printed, and cleanup continues.
				objectsToDel[0]= oidWS;
				try
				{
					iws.deleteObjects(session, objectsToDel);
				}
				catch (CATServiceException e)
				{
					e.printStackTrace();
				}
			}
			// Logout comes after the delete so that the delete still runs under a live session,
			// and also when the delete fails.
			if(iws != null)
			{
				iws.sessionLogout(session);
			}
		}
		catch (CATServiceException e)
		{
			e.printStackTrace();
		}

	}
	public void onNext(CATDialog iDialog, CATNotification iNotification, Object arg) {
		iDialog.getSession().setProperty("sessionToken", session);
		// The token is always published, but workspaceId only when createObjects produced an
		// identifier.
		if(WorkspaceID != null)
		{
			iDialog.getSession().setProperty("workspaceId", WorkspaceID);
		}
CATDocumentManager.getDocumentManager(iDialog).stack("TestServerInstall4", "");
	}

	public void onCreateWS(CATDialog iDialog, CATNotification iNotification, Object arg) {
		CATServiceManager svcm;
		_result.setVisibility(true);
		boolean allowOperation = false;
		// This tests that the three widget references are bound, not that they hold text; empty
		// fields still go into the request.
		if(_txtDesc != null&& _txtShDesc != null&&_txtWSName != null ){
			allowOperation = true;
		}
		if(allowOperation)
		{
			Replica replica = new Replica("Workspace");
			// The replica defines one Workspace class with four string attributes. Instance values
			// must be set with the same AttributeDef objects that were added to the class's
			// attribute list.
			ClassDef workspaceClsDef = replica.createClassDef("Workspace");
			AttributeDef attrNameDef = new AttributeDef("V_Name", AttributeType.String);
			AttributeDef attrShDescDef = new AttributeDef("V_ShortDesc", AttributeType.String);	
			AttributeDef attrDescDef = new AttributeDef("V_Desc", AttributeType.String);
			AttributeDef attrcreatorDef = new AttributeDef("V_Creator", AttributeType.String);

			AttributeDefList attrDefList = workspaceClsDef.getAttributes();
			attrDefList.add(attrNameDef);
			attrDefList.add(attrShDescDef);
			attrDefList.add(attrDescDef);
			attrDefList.add(attrcreatorDef);

			// create workspace instance on replica            
			Instance workspaceInstance = workspaceClsDef.createInstance();  
			workspaceInstance.setValue(attrNameDef,_txtWSName.getText());
			workspaceInstance.setValue(attrShDescDef,_txtShDesc.getText());
			workspaceInstance.setValue(attrDescDef,_txtDesc.getText());
			// The creator value is taken from the session user id, not from _txtCreator, so
			// editing that field does not change the request.
			workspaceInstance.setValue(attrcreatorDef,""+iDialog.getSession().getUserID());

			IdentifierArrayHolder identifierArrayHolder = new IdentifierArrayHolder();
			try
			{
				svcm = CATServiceManager.getInstance();
				String svcId = "urn:com:lanvebex:ENOVCollaborationWS:CollabDesignGenericImpl:CollaborationGenericServicesImpl";
				iws = (IPPRGenericServices2)svcm.findService(svcId);
				Status status = iws.createObjects(session, replica, identifierArrayHolder);
				// The first returned identifier is kept before the status is checked. Even a
				// failed status can leave WorkspaceID non-null, and onDestroy will then try to
				// delete it. An empty array makes this index throw, which lands in the catch
				// below.
				WorkspaceID = identifierArrayHolder.getValue()[0];
				String strErr = (status == null) ? null : status.getStatus();
				// The call counts as failed only if the status text contains "failed" in any case;
				// a null status or null text counts as success. For example, "Create FAILED" is a
				// failure and "Done" is a success.
				if (strErr == null || strErr.toLowerCase().indexOf("failed") == -1)
				{
					_result.setTitle(msgCatalog.get("TestServerInstall3", "Result_OK"));
					_next.setVisibility(true);
					_ButtonCreateWS.setVisibility(false);
				}
				else 
				{
					System.out.println("createTemporaryCtxtWS error ="+strErr );
					_result.setTitle ( msgCatalog.get("TestServerInstall3", "Result_error1")+strErr);
					if(iws != null)
					{
						// On a failed status the session is logged out, but the token field is
						// left unchanged.
						iws.sessionLogout(session);
					}
				}
			}
			catch (Exception e)
			{
				_result.setTitle (msgCatalog.get("TestServerInstall3", "Result_error1")+ e.getMessage());
				System.out.println(e.getMessage());
				// The logout is wrapped separately so an error during it is only printed and does
				// not escape the handler.
				try {
					if(iws != null)
					{
						iws.sessionLogout(session);
					}
				} catch (Exception e1) {
					System.out.println(e1.getMessage());
				}
			}
		}
		else
		{
			// This branch is reached only when one of the three widget references is null.
			_result.setTitle(msgCatalog.get("TestServerInstall3", "Result_error2"));
		}
	}
}
