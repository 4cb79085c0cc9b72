// Stand-in for Ex Deorum's compressed sieve renderer: its contents are drawn in 3D.
package thedarkcolour.exdeorum.client.ter;

public class CompressedSieveRenderer {
    public boolean shouldContentsRender3d() {
        return true;
    }
}
