// Stand-in for the host's dialog framework: the event handed to a callback.
package com.lanvebex.catjdialog;

public class CATNotification
{
}
