// Stand-in for Applied Energistics 2's IInWorldGridNodeHost: only what this mod calls.
package appeng.api.networking;

public interface IInWorldGridNodeHost {
}
