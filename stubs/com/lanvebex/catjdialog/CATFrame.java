// Stand-in for the host's dialog framework.
package com.lanvebex.catjdialog;

public class CATFrame extends CATDialog
{
}
