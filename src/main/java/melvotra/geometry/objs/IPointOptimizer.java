/*
 * Hands back a shared point instance in place of an equal point, so faces can share vertices.
 */
package melvotra.geometry.objs;

import javax.vecmath.Point3d;

public interface IPointOptimizer
{
    public Point3d getExisting( final Point3d pt );
}
