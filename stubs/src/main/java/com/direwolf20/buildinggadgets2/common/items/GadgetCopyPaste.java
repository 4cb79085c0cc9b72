// Stand-in for Building Gadgets 2's GadgetCopyPaste: the copy-paste gadget.
package com.direwolf20.buildinggadgets2.common.items;

public class GadgetCopyPaste extends BaseGadget {
}
