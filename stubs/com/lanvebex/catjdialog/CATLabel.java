// Stand-in for the host's dialog framework.
package com.lanvebex.catjdialog;

public class CATLabel extends CATDialog
{
}
