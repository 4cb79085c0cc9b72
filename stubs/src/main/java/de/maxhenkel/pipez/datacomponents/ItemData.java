// Stand-in for Pipez's ItemData: the item pipe's data component type.
package de.maxhenkel.pipez.datacomponents;

public class ItemData {
}
