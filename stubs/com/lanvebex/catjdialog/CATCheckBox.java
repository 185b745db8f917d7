// Stand-in for the host's dialog framework.
package com.lanvebex.catjdialog;

public class CATCheckBox extends CATDialog
{
	private boolean state;

	public boolean getState() { return state; }

	public void setState(boolean iState) { state = iState; }

	public String toString() { return (state ? "[x] " : "[ ] ") + title; }
}
