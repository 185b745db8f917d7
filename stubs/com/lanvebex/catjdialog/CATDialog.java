// Stand-in for the host's dialog framework: the base of every widget and page.
package com.lanvebex.catjdialog;

public class CATDialog
{
	CATSession session;
	String document;
	String title = "";
	boolean visible = true;

	public void setVisibility(boolean iVisible) { visible = iVisible; }

	public void setTitle(String iTitle) { title = iTitle; }

	public CATSession getSession() { return session; }

	/** The page's message for the key, else the default. */
	public String getNLS(String iKey, String iDefault)
	{
		String message = session.getMessageCatalog().get(document, iKey);
		return message == null ? iDefault : message;
	}

	/** What the launcher shows of the widget. */
	public String toString() { return title; }
}
