// Stand-in for Advanced Loot Info's CorePluginManager: the server and client registries, null until made.
package com.yanny.aci.manager;

public class CorePluginManager {
    public static final CorePluginManager INSTANCE = new CorePluginManager();
    public CoreServerRegistry<?, ?, ?> serverRegistry;
    public CoreClientRegistry<?, ?, ?, ?, ?> clientRegistry;
}
