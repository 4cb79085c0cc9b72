// Stand-in for Guide-API's IPage: a page of an entry.
package de.maxanier.guideapi.api;

public interface IPage {
}
