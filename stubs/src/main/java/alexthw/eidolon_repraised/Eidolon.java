// Stand-in for Eidolon's mod class: only its sided proxy, the client one in this game.
package alexthw.eidolon_repraised;

import alexthw.eidolon_repraised.proxy.ClientProxy;
import alexthw.eidolon_repraised.proxy.ISidedProxy;

public final class Eidolon {
    public static ISidedProxy proxy = new ClientProxy();

    private Eidolon() {
    }
}
