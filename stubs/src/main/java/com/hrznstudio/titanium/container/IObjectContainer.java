// Stand-in for Titanium's IObjectContainer: a menu that shows an object (a tile).
package com.hrznstudio.titanium.container;

public interface IObjectContainer {
    Object getObject();
}
