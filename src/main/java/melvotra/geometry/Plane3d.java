/*
 * A plane a*x + b*y + c*z + d = 0, with (a, b, c) its unit (or zero) normal.
 */
package melvotra.geometry;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

public class Plane3d
{
    public final double a, b, c, d;

    public Plane3d( final double a_, final double b_, final double c_, final double d_ )
    {
        a = a_;
        b = b_;
        c = c_;
        d = d_;
    }

    public Plane3d( final Vector3d normal, final Point3d pointOnPlane )
    {
        this( normal.x, normal.y, normal.z, -normal.dot( new Vector3d( pointOnPlane ) ) );
    }

    /** @return The signed distance of p from the plane. */
    public double distance( final Point3d p )
    {
        return a * p.x + b * p.y + c * p.z + d;
    }

    public Point3d projectOntoPlane( final Point3d p )
    {
        final double dist = distance( p );
        return new Point3d( p.x - dist * a, p.y - dist * b, p.z - dist * c );
    }
}
