// Stand-in for Cyclops Core's InfoSection: a section of an info book, and a place (page of a section) in it.
package org.cyclops.cyclopscore.infobook;

public class InfoSection {
    public record Location(int page, InfoSection infoSection) {
    }
}
