/*
 * A point optimizer that shares nothing: each point is its own.
 */
package melvotra.geometry.objs;

import javax.vecmath.Point3d;

public class NullOptimizer
    implements IPointOptimizer
{
    @Override
    public Point3d getExisting( final Point3d pt )
    {
        return pt;
    }
}
