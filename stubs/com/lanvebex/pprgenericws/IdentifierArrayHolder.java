// Stand-in for the web-service client.
package com.lanvebex.pprgenericws;

import com.lanvebex.catjwsinfra.Holder;

public class IdentifierArrayHolder extends Holder<Identifier[]>
{
}
