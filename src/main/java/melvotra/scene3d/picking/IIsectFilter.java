/*
 * Decides which objects a pick may hit.
 */
package melvotra.scene3d.picking;

public interface IIsectFilter
{
    public boolean accept( final Object obj );
}
