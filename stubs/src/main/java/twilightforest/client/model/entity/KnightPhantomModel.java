// Stand-in for Twilight Forest's KnightPhantomModel: draws the charge pose when its phantom charges, and says so.
package twilightforest.client.model.entity;

import twilightforest.entity.boss.KnightPhantom;

public class KnightPhantomModel {
    private KnightPhantom phantom;

    public void setupAnim(KnightPhantom phantom) {
        this.phantom = phantom;
    }

    public boolean renderToBuffer() {
        return phantom.isChargingAtPlayer();
    }
}
