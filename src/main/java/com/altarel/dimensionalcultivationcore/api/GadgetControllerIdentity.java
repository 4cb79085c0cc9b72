/*
 * Lets an object hold a machine string through dc$-prefixed getter and setter methods.
 */
package com.altarel.dimensionalcultivationcore.api;

public interface GadgetControllerIdentity {

    String dc$getMachine();

    void dc$setMachine(String machine);
}
