// Stand-in for Mahou Tsukai's mod class: only its proxy, the client one in this game.
package stepsword.mahoutsukai;

import stepsword.mahoutsukai.proxy.ClientProxy;
import stepsword.mahoutsukai.proxy.CommonProxy;

public final class MahouTsukaiMod {
    public static CommonProxy proxy = new ClientProxy();

    private MahouTsukaiMod() {
    }
}
