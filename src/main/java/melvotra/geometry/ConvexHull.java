/*
 * A convex region bounded by planes whose normals point out of it.
 */
package melvotra.geometry;

import javax.vecmath.Point3d;

public class ConvexHull
{
    public final Plane3d[] planes;

    public ConvexHull( final Plane3d... planes_ )
    {
        planes = planes_;
    }

    /** @return True when pt is on no plane's outer side. */
    public boolean contains( final Point3d pt )
    {
        for( final Plane3d p : planes )
        {
            if( p.distance( pt ) > 0 ) { return false; }
        }
        return true;
    }
}
