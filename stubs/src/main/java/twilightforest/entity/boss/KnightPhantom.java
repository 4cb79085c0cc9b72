// Stand-in for Twilight Forest's KnightPhantom: whether it charges at the player.
package twilightforest.entity.boss;

public class KnightPhantom {
    private final boolean chargingAtPlayer;

    public KnightPhantom(boolean chargingAtPlayer) {
        this.chargingAtPlayer = chargingAtPlayer;
    }

    public boolean isChargingAtPlayer() {
        return chargingAtPlayer;
    }
}
