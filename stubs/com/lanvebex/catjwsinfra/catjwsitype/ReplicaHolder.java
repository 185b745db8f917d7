// Stand-in for the web-service client.
package com.lanvebex.catjwsinfra.catjwsitype;

import com.lanvebex.catjsystem.catjsyreplica.Replica;
import com.lanvebex.catjwsinfra.Holder;

public class ReplicaHolder extends Holder<Replica>
{
}
