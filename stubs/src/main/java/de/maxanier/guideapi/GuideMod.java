// Stand-in for Guide-API's mod class: only its proxy.
package de.maxanier.guideapi;

import de.maxanier.guideapi.proxy.CommonProxy;

public final class GuideMod {
    public static final CommonProxy PROXY = new CommonProxy();

    private GuideMod() {
    }
}
