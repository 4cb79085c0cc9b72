// Stand-in for Applied Energistics 2's IActionSource: only what this mod passes along.
package appeng.api.networking.security;

public interface IActionSource {
}
