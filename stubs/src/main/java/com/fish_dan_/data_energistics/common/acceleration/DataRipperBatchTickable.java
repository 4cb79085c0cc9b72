// Stand-in for Data Energistics' DataRipperBatchTickable: a block entity its batch ticker can advance by many ticks.
package com.fish_dan_.data_energistics.common.acceleration;

public interface DataRipperBatchTickable {
    void advanceAdditionalTicks(int ticks);
}
