// Stand-in for LDLib2's IngredientIO: what a UI slot is to JEI.
package com.lowdragmc.lowdraglib2.integration.xei;

public enum IngredientIO {
    NONE
}
