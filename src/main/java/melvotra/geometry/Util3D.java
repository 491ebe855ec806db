/*
 * Point transforms and the normal and plane of a closed point list.
 */
package melvotra.geometry;

import java.util.List;

import javax.vecmath.Matrix4d;
import javax.vecmath.Point2d;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

public final class Util3D
{
    private Util3D() {}

    /** @return The unit Newell normal, reversed when ccw is false, or null if not longer than tol. */
    public static Vector3d simplePolygonNormal( final List<Point3d> pts, final boolean ccw, final double tol )
    {
        final Vector3d n = new Vector3d();
        for( int i = 0; i < pts.size(); ++i )
        {
            final Point3d p = pts.get( i );
            final Point3d q = pts.get( (i + 1) % pts.size() );
            n.x += (p.y - q.y) * (p.z + q.z);
            n.y += (p.z - q.z) * (p.x + q.x);
            n.z += (p.x - q.x) * (p.y + q.y);
        }
        final double len = n.length();
        if( !(len > tol) ) { return null; }
        n.scale( (ccw ? 1 : -1) / len );
        return n;
    }

    /** @return The plane with the polygon's normal through its centroid, or null. */
    public static Plane3d simplePolygonPlane( final List<Point3d> pts, final boolean ccw, final double tol )
    {
        final Vector3d n = simplePolygonNormal( pts, ccw, tol );
        if( n == null ) { return null; }
        final Point3d c = new Point3d();
        for( final Point3d p : pts ) { c.add( p ); }
        c.scale( 1.0 / pts.size() );
        return new Plane3d( n, c );
    }

    public static Point3d xform( final Matrix4d m, final Point3d p )
    {
        final Point3d out = new Point3d( p );
        m.transform( out );
        return out;
    }

    public static Point2d xform2d( final Matrix4d m, final Point3d p )
    {
        final Point3d out = xform( m, p );
        return new Point2d( out.x, out.y );
    }
}
