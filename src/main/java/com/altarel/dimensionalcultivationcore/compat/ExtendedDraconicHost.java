/*
 * Member-less marker interface; ExtendedDraconicProvider.ProviderEntity implements it.
 */
package com.altarel.dimensionalcultivationcore.compat;

public interface ExtendedDraconicHost {
}
