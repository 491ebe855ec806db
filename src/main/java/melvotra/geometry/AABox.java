/*
 * An axis-aligned box, empty when made, that widens to hold the points added to it.
 */
package melvotra.geometry;

import javax.vecmath.Point3d;

public class AABox
{
    public final Point3d min = new Point3d( Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY );
    public final Point3d max = new Point3d( Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY );

    public void add( final Point3d p )
    {
        min.set( Math.min( min.x, p.x ), Math.min( min.y, p.y ), Math.min( min.z, p.z ) );
        max.set( Math.max( max.x, p.x ), Math.max( max.y, p.y ), Math.max( max.z, p.z ) );
    }

    public void add( final Point3d[] pts )
    {
        for( final Point3d p : pts ) { add( p ); }
    }
}
