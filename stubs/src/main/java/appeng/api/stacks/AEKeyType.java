// Stand-in for Applied Energistics 2's AEKeyType: a key type's amount per unit (fluids count 1000 mB a unit).
package appeng.api.stacks;

public final class AEKeyType {
    private static final AEKeyType FLUIDS = new AEKeyType(1000);

    private final long amountPerUnit;

    private AEKeyType(long amountPerUnit) {
        this.amountPerUnit = amountPerUnit;
    }

    public static AEKeyType fluids() {
        return FLUIDS;
    }

    public long getAmountPerUnit() {
        return amountPerUnit;
    }
}
