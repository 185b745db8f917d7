// Stand-in for the host's dialog framework: a page whose controller is the dialog itself.
package com.lanvebex.catjdialog;

public class CATUserDialog extends CATDialog
{
	public CATUserDialog(CATDialog iParent, String iName, String iStyle)
	{
		session = iParent.session;
		document = iName;
	}

	public CATUserDialog()
	{
	}
}
