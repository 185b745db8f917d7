/*
 * Edits a small collaboration configuration: an on/off flag, a host and a port, stored in the
 * "CollaborationConfig" section of a settings object opened under the Administrator setting path.
 * onCreate builds that settings object, loads the three values into the widgets and shows or hides
 * the host and port controls according to the flag. onCheck repeats the toggle when the checkbox
 * changes, onSave writes the widget values back and persists the section, and onTestServer opens
 * the connection-test dialog. onCreate must run before onCheck or onSave, because both use the
 * _settings it assigns.
 */
package com.lanvebex.collabdesignjdialogctrl;

import com.lanvebex.catjdialog.CATButton;
import com.lanvebex.catjdialog.CATCheckBox;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDialogFrame;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjdialog.CATLabel;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATTextField;
import com.lanvebex.catjsystem.CATSetting;
import com.lanvebex.catjsystem.CATTrace;
import com.lanvebex.catjsystem.catjsyenv.CATEnvironment;

public class ENOVCollaborationConfig
{
	private static CATTrace _trace = CATTrace.getTrace("ENOVCollaborationConfig");

	// Properties
	private CATSetting _settings;

	//Widgets
	public CATTextField _HostTextField;
	public CATTextField _PortTextField;
	public CATCheckBox _Enoviachkbox;
	public CATButton _save;
	public CATButton _testServer;
	public CATLabel _Port;
	public CATLabel _Host;
	public CATDialogFrame _DialogFrame;
	public CATFrame _CollaborationConfig;

	// Callback for dialog creation

	public void onCreate(CATDialog iDialog, CATNotification iNotification, Object arg) {
		try {
			// The environment is built from the session environment's name and then given
			// CATUserSettingPath = Administrator, so the settings object created next reads and
			// writes under that path.
			CATEnvironment Administratorenv = new CATEnvironment (iDialog.getSession().getEnv().getName());
			Administratorenv.setValue("CATUserSettingPath", "Administrator");
			_settings = new CATSetting (Administratorenv, true);
			_DialogFrame.setTitle (_DialogFrame.getNLS("Title", "Enovia Config"));
			// Each getter falls back to the literal default when the key is absent: false for the
			// flag and fixed host and port strings. A first run therefore starts with the flag off
			// and the fields hidden.
			_Enoviachkbox.setState(_settings.getBoolean("CollaborationConfig", "isEnovia", false));
			_HostTextField.setText (_settings.getString("CollaborationConfig", "Host", "EnoviaServer"));
			_PortTextField.setText (_settings.getString("CollaborationConfig", "Port", "1570"));
			// The initial visibility follows the stored flag, so the form opens in the same state
			// that onCheck would produce for that checkbox value.
			if(_Enoviachkbox.getState())
			{
				_HostTextField.setVisibility(true);
				_PortTextField.setVisibility(true);
				_testServer.setVisibility(true);
				_Port.setVisibility(true);
			}
			else
			{
				_testServer.setVisibility(false);
				_Port.setVisibility(false);
				_Host.setVisibility(false);
				_HostTextField.setVisibility(false);
				_PortTextField.setVisibility(false);
			}
		} catch (Exception ex) {
			_trace.printStackTrace(ex);
		}
	}
	public void onCheck(CATDialog iDialog, CATNotification iNotification, Object arg) {
		if(_Enoviachkbox.getState())
		{
			_testServer.setVisibility(true);
			_HostTextField.setVisibility(true);
			_Host.setVisibility(true);
			_PortTextField.setVisibility(true);
			_Port.setVisibility(true);
			try {
				// Turning the flag back on reloads the last saved host and port. Text typed before
				// the box was unchecked is replaced by the stored values.
				_HostTextField.setText (_settings.getString("CollaborationConfig", "Host", "EnoviaServer"));
				_PortTextField.setText (_settings.getString("CollaborationConfig", "Port", "1570"));
			} 
			catch (Exception ex) {
				_trace.printStackTrace(ex);
			}
		}
		else
		{
			_testServer.setVisibility(false);
			_Port.setVisibility(false);
			_Host.setVisibility(false);
			_HostTextField.setVisibility(false);
			_PortTextField.setVisibility(false);
		}
	}

	public void onTestServer(CATDialog iDialog, CATNotification iNotification, Object arg) {

		// Pushes the first connection-test dialog onto this dialog's document manager, passing an
		// empty string as its argument.
		CATDocumentManager.getDocumentManager(iDialog).stack("TestServerInstall",
		"");
	}
	// Saves the settings

	public void onSave(CATDialog iDialog, CATNotification iNotification, Object arg) {
		try {
			// All three values are set first and saveRepo is called last, so one save covers flag,
			// host and port together. The port is stored as raw text with no numeric check.
			_settings.setBoolean("CollaborationConfig", "isEnovia", _Enoviachkbox.getState(),0);
			_settings.setString("CollaborationConfig", "Host",_HostTextField.getText(),0);
			_settings.setString("CollaborationConfig", "Port",_PortTextField.getText(),0);
			_settings.saveRepo("CollaborationConfig");
		}catch (Exception ex) {
			// A failure in any setter or in saveRepo is only traced, and the dialog shows no
			// message.
			_trace.printStackTrace(ex);
		}
	}
}
