// Stand-in for Applied Energistics 2's Actionable.
package appeng.api.config;

public enum Actionable {
    MODULATE,
    SIMULATE
}
