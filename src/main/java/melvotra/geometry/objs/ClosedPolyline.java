/*
 * A closed curve through points in order, the last joined back to the first.
 */
package melvotra.geometry.objs;

import javax.vecmath.Point3d;

public class ClosedPolyline
    implements ICurve
{
    public final Point3d[] points;

    public ClosedPolyline( final Point3d... points_ )
    {
        points = points_;
    }
}
