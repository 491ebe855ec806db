/*
 * The polygon jobs IPolygon hands on: box and segment picking, point classification, handles,
 * boundaries and vertex counts, all worked over every loop of the polygon.
 */
package melvotra.geometry.objs;

import java.util.ArrayList;
import java.util.List;

import javax.vecmath.Matrix4d;
import javax.vecmath.Point2d;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import org.locationtech.jts.algorithm.Distance;
import org.locationtech.jts.algorithm.RayCrossingCounter;
import org.locationtech.jts.geom.Coordinate;

import melvotra.geometry.AABox;
import melvotra.geometry.ConvexHull;
import melvotra.geometry.Plane3d;
import melvotra.geometry.Util;
import melvotra.geometry.Util3D;
import melvotra.geometry.manip.IHandle;
import melvotra.geometry.search.ITest;
import melvotra.scene3d.picking.IIsectFilter;
import melvotra.util.CancelledException;

public final class PolyUtil
{
    /** How far from the polygon a segment's hit point may lie and still count. */
    private static final double PICK_TOLERANCE = 1e-6;

    private PolyUtil() {}

    private static Point3d[] getLoop( final IPolygon poly, final int loop )
    {
        final Point3d[] pts = new Point3d[poly.getNumPoints( loop )];
        for( int i = 0; i < pts.length; ++i )
        {
            pts[i] = poly.getPoint( loop, i );
        }
        return pts;
    }

    /** Collects (parent, index) when the filter accepts parent and every vertex lies in the hull. */
    public static void pickBox( final Object parent, final int index, final IPolygon poly,
                                final IIsectFilter filter, final ConvexHull hull,
                                final IBoxCollector collect )
            throws CancelledException
    {
        if( !filter.accept( parent ) ) { return; }
        for( int loop = 0; loop < poly.getNumLoops(); ++loop )
        {
            for( final Point3d p : getLoop( poly, loop ) )
            {
                if( !hull.contains( p ) ) { return; }
            }
        }
        collect.collect( parent, index );
    }

    /** Collects where segment pt1 to pt2 crosses the polygon's plane inside the polygon. */
    public static void pickPoints( final IPolygon poly, final IIsectCollector points,
                                   final IIsectFilter filter, final Object par,
                                   final Point3d pt1, final Point3d pt2, final Vector3d normal,
                                   final ITest<AABox> test )
    {
        if( !filter.accept( par ) || !test.test( poly.getBoundingBox( new AABox() ) ) ) { return; }
        final Plane3d plane = poly.getPlane( true );
        final double da = plane.distance( pt1 );
        final double db = plane.distance( pt2 );
        // Both ends on one side, or a segment in the plane: no single hit.
        if( da * db > 0 || da == db ) { return; }
        final Point3d hit = new Point3d();
        hit.interpolate( pt1, pt2, da / (da - db) );
        if( classify( poly, hit, PICK_TOLERANCE ) != IFace.PointClassify.OUTSIDE )
        {
            points.collect( par, hit );
        }
    }

    /** Classifies pt by its distance from the plane, then by the even-odd rule over all loops. */
    public static IFace.PointClassify classify( final IPolygon poly, final Point3d pt, final double tolerance )
    {
        final Plane3d plane = poly.getPlane( true );
        if( Math.abs( plane.distance( pt ) ) > tolerance ) { return IFace.PointClassify.OUTSIDE; }
        final Matrix4d world2local = Util.getWorldToLocalXform( plane );
        final Point2d p2d = Util3D.xform2d( world2local, pt );
        final Coordinate c = new Coordinate( p2d.x, p2d.y );
        final RayCrossingCounter counter = new RayCrossingCounter( c );
        for( int loop = 0; loop < poly.getNumLoops(); ++loop )
        {
            final Point3d[] pts = getLoop( poly, loop );
            final Coordinate[] cs = new Coordinate[pts.length];
            for( int i = 0; i < pts.length; ++i )
            {
                final Point2d q = Util3D.xform2d( world2local, pts[i] );
                cs[i] = new Coordinate( q.x, q.y );
            }
            for( int i = 0; i < cs.length; ++i )
            {
                final Coordinate ca = cs[i];
                final Coordinate cb = cs[(i + 1) % cs.length];
                if( Distance.pointToSegment( c, ca, cb ) <= tolerance ) { return IFace.PointClassify.BOUNDARY; }
                counter.countSegment( ca, cb );
            }
        }
        return counter.isPointInPolygon() ? IFace.PointClassify.INSIDE : IFace.PointClassify.OUTSIDE;
    }

    /** @return One handle at each vertex, loop after loop. */
    public static List<IHandle> generateManipHandles( final IPolygon poly )
    {
        final List<IHandle> handles = new ArrayList<>();
        for( int loop = 0; loop < poly.getNumLoops(); ++loop )
        {
            for( final Point3d p : getLoop( poly, loop ) )
            {
                handles.add( () -> p );
            }
        }
        return handles;
    }

    /** Adds one closed polyline per loop. */
    public static void getBoundary( final List<ICurve> curves, final IPolygon poly )
    {
        for( int loop = 0; loop < poly.getNumLoops(); ++loop )
        {
            curves.add( new ClosedPolyline( getLoop( poly, loop ) ) );
        }
    }

    public static int getNumVerts( final IPolygon poly )
    {
        int n = 0;
        for( int loop = 0; loop < poly.getNumLoops(); ++loop )
        {
            n += poly.getNumPoints( loop );
        }
        return n;
    }
}
