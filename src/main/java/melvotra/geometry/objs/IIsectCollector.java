/*
 * Receives the points where a pick segment hits an object.
 */
package melvotra.geometry.objs;

import javax.vecmath.Point3d;

public interface IIsectCollector
{
    public void collect( final Object parent, final Point3d pt );
}
