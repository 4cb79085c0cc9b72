// Stand-in for Athena's ConnectedTextureMap: only the type this mod names.
package earth.terrarium.athena.impl.client.models.ctm;

public class ConnectedTextureMap {
}
