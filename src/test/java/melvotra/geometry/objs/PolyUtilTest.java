/*
 * Tests the polygon jobs of PolyUtil and the random points of TriSurface, through the polygons.
 */
package melvotra.geometry.objs;

import static melvotra.geometry.objs.PolygonTest.*;
import static melvotra.geometry.objs.TriangulateTest.p;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Supplier;

import javax.vecmath.Point3d;

import org.junit.Test;

import melvotra.geometry.ConvexHull;
import melvotra.geometry.Plane3d;
import melvotra.geometry.manip.IHandle;
import melvotra.geometry.objs.IFace.PointClassify;

public class PolyUtilTest
{
    /**
     * The picks hand this parent back unchanged, so the collected lists can be compared against
     * it.
     */
    static final Object PARENT = "parent";

    @Test
    public void classify()
    {
        final GeneralPoly g = twoLoops();
        assertEquals( PointClassify.INSIDE, g.classify( p( 0.1, 0.5, 0 ), 1e-9 ) );
        assertEquals( PointClassify.OUTSIDE, g.classify( p( 2, 0.5, 0 ), 1e-9 ) );
        assertEquals( PointClassify.OUTSIDE, g.classify( p( 0.4, 0.5, 0 ), 1e-9 ) );
        assertEquals( PointClassify.BOUNDARY, g.classify( p( 0.5, 0, 0 ), 1e-9 ) );
        // This point is raised 0.1 off the plane, past the 0.01 tolerance, so it is OUTSIDE before
        // any crossing count.
        assertEquals( PointClassify.OUTSIDE, g.classify( p( 0.1, 0.5, 0.1 ), 0.01 ) );
        // The triangle lies in the plane z = x, and both test points lie on it. Seen in x and y,
        // (0.5, 0.5) is within x + y ≤ 2 and (1.5, 1.5) is not.
        final NGon tilted = new NGon( p( 0, 0, 0 ), p( 2, 0, 2 ), p( 0, 2, 0 ) );
        assertEquals( PointClassify.INSIDE, tilted.classify( p( 0.5, 0.5, 0.5 ), 1e-9 ) );
        assertEquals( PointClassify.OUTSIDE, tilted.classify( p( 1.5, 1.5, 1.5 ), 1e-9 ) );
    }

    /** The box from lo to hi on each axis, as a hull. */
    static ConvexHull box( final double lo, final double hi )
    {
        // The distances are x - hi and lo - x, and likewise for y and z, so contains accepts lo ≤
        // x ≤ hi on every axis, with the ends included.
        return new ConvexHull( new Plane3d( 1, 0, 0, -hi ), new Plane3d( -1, 0, 0, lo ), new Plane3d( 0, 1, 0, -hi ),
                               new Plane3d( 0, -1, 0, lo ), new Plane3d( 0, 0, 1, -hi ), new Plane3d( 0, 0, -1, lo ) );
    }

    @Test
    public void pickBox() throws Exception
    {
        final List<Object> got = new ArrayList<>();
        final IBoxCollector collect = ( par, index ) -> { got.add( par ); got.add( index ); };
        final GeneralPoly g = twoLoops();
        g.pickBox( PARENT, o -> true, box( -1, 2 ), collect );
        // The collector gets the parent and then the index; a whole polygon arrives as index 0.
        assertEquals( List.of( PARENT, 0 ), got );
        got.clear();
        // From 0.5 up, at least one vertex falls outside the box, and one is enough to collect
        // nothing.
        g.pickBox( PARENT, o -> true, box( 0.5, 2 ), collect );
        g.pickBox( PARENT, o -> false, box( -1, 2 ), collect );
        assertTrue( got.isEmpty() );
    }

    @Test
    public void pickPoints()
    {
        final List<Object> got = new ArrayList<>();
        final IIsectCollector collect = ( par, pt ) -> { got.add( par ); got.add( pt ); };
        final Quad q = new Quad( A, B, C, D );
        // The ends lie 1 and -3 from the plane (or -1 and 3), so t = da / (da - db) = 0.25 and z =
        // 1 - 0.25 * 4 = 0.
        q.pickPoints( collect, o -> true, PARENT, p( 0.5, 0.25, 1 ), p( 0.5, 0.25, -3 ), null, b -> true );
        assertEquals( List.of( PARENT, p( 0.5, 0.25, 0 ) ), got );
        got.clear();
        // This segment crosses the plane, but at x = 2 the hit classifies as OUTSIDE.
        q.pickPoints( collect, o -> true, PARENT, p( 2, 0.25, 1 ), p( 2, 0.25, -1 ), null, b -> true );
        // Both ends lie above the plane, so da * db > 0 and there is no hit.
        q.pickPoints( collect, o -> true, PARENT, p( 0.5, 0.25, 1 ), p( 0.5, 0.25, 0.5 ), null, b -> true );
        // The bounding-box test and the filter can each turn the pick away on their own.
        q.pickPoints( collect, o -> true, PARENT, p( 0.5, 0.25, 1 ), p( 0.5, 0.25, -1 ), null, b -> false );
        q.pickPoints( collect, o -> false, PARENT, p( 0.5, 0.25, 1 ), p( 0.5, 0.25, -1 ), null, b -> true );
        assertTrue( got.isEmpty() );
    }

    @Test
    public void handlesAndBoundary()
    {
        final GeneralPoly g = twoLoops();
        final List<Point3d> at = new ArrayList<>();
        for( final IHandle h : g.generateManipHandles() ) { at.add( h.getPosition() ); }
        // There is one handle per vertex, loop after loop, and their positions match the points in
        // order.
        assertEquals( List.of( g.points ), at );
        final List<ICurve> curves = new ArrayList<>();
        g.getBoundary( curves );
        assertEquals( 2, curves.size() );
        // The second curve is the second loop, and it keeps its vertex order.
        assertArrayEquals( new Point3d[] { E, F, G }, ((ClosedPolyline) curves.get( 1 )).points );
    }

    @Test
    public void pointGenerators()
    {
        final GeneralPoly g = twoLoops();
        final Supplier<Point3d> all = g.getPointGenerator( new Random( 1 ) );
        final Supplier<Point3d> inside = g.getPointGenerator( new Random( 2 ), false, 1e-9 );
        for( int i = 0; i < 100; ++i )
        {
            // Plain samples may fall on an edge and classify as BOUNDARY, so only OUTSIDE is ruled
            // out.
            assertNotEquals( PointClassify.OUTSIDE, g.classify( all.get(), 1e-9 ) );
            assertEquals( PointClassify.INSIDE, g.classify( inside.get(), 1e-9 ) );
        }
        // Within 10 of an edge every sample is BOUNDARY, so none is INSIDE.
        assertNull( g.getPointGenerator( new Random( 3 ), false, 10 ).get() );
        // These three points are expected to enclose no area, so the generator yields null.
        assertNull( new NGon( A, B, p( 2, 0, 0 ) ).getPointGenerator( new Random( 4 ) ).get() );
    }
}
