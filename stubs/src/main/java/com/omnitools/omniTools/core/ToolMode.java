// Stand-in for Omni Tools' ToolMode: only what this mod reads.
package com.omnitools.omniTools.core;

public enum ToolMode {
    LINK
}
