// Stand-in for Draconic Evolution's ICrystalLink: an energy crystal that links to others.
package com.brandon3055.draconicevolution.api.energy;

public interface ICrystalLink {
}
