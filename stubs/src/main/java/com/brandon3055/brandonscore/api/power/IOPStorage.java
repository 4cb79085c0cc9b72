// Stand-in for Brandon's Core's IOPStorage: a block's operational-potential energy storage.
package com.brandon3055.brandonscore.api.power;

public interface IOPStorage {
}
