/*
 * Tests building, flipping, optimizing, bounding, transforming and the planes of the polygons.
 */
package melvotra.geometry.objs;

import static melvotra.geometry.objs.TriangulateTest.p;
import static org.junit.Assert.*;

import javax.vecmath.Matrix4d;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import org.junit.Test;

import melvotra.geometry.AABox;
import melvotra.geometry.GeomConstants;
import melvotra.geometry.Plane3d;
import melvotra.geometry.objs.transform.TransformInfo;

public class PolygonTest
{
    static final Point3d A = p( 0, 0, 0 ), B = p( 1, 0, 0 ), C = p( 1, 1, 0 ), D = p( 0, 1, 0 );
    static final Point3d E = p( 0.2, 0.2, 0 ), F = p( 0.2, 0.8, 0 ), G = p( 0.8, 0.5, 0 );

    static GeneralPoly twoLoops()
    {
        return new GeneralPoly( new Point3d[][] { { A, B, C, D }, { E, F, G } } );
    }

    @Test
    public void loopsAndPoints()
    {
        final GeneralPoly g = twoLoops();
        assertArrayEquals( new int[] { 0, 4 }, g.loopOffsets );
        assertEquals( 2, g.getNumLoops() );
        assertEquals( 3, g.getNumPoints( 1 ) );
        assertSame( F, g.getPoint( 1, 1 ) );
        assertEquals( 7, g.getNumVerts() );
        assertEquals( 4, new Quad( A, B, C, D ).getNumVerts() );
        assertSame( C, new NGon( A, B, C ).getPoint( 0, 2 ) );
    }

    @Test
    public void flipTurnsNormal()
    {
        // The square runs counterclockwise seen from +z, so its unit normal is +z; reversing the
        // order must bring z to exactly -1.
        assertEquals( -1, new Quad( A, B, C, D ).flipOrient().getNormal( true ).z, 0 );
        assertEquals( -1, new NGon( A, B, C ).flipOrient().getNormal( true ).z, 0 );
        // Flipping reverses each loop within its own slot, and the loops keep their order: the
        // square stays at 0 to 3 and the triangle at 4 to 6.
        assertArrayEquals( new Point3d[] { D, C, B, A, G, F, E }, twoLoops().flipOrient().points );
    }

    @Test
    public void optimizeSharesPoints()
    {
        final NGon n = new NGon( A, B, C );
        // An optimizer that changes no point gives back the very same polygon instance.
        assertSame( n, n.optimize( new NullOptimizer() ) );
        final Point3d shared = new Point3d( B );
        // Maps any point equal to B onto one shared instance; B sits at index 1 in every shape
        // below, which is p2 in the quad and points[1] in the flat array.
        final IPointOptimizer opt = pt -> pt.equals( shared ) ? shared : pt;
        assertSame( shared, n.optimize( opt ).getPoint( 0, 1 ) );
        assertSame( shared, new Quad( A, B, C, D ).optimize( opt ).p2 );
        assertSame( shared, twoLoops().optimize( opt ).points[1] );
    }

    @Test
    public void boundingBoxAndTransform()
    {
        // The triangle lies inside the square, so the box covering both loops equals the square's
        // bounds.
        final AABox box = twoLoops().getBoundingBox( new AABox() );
        assertEquals( A, box.min );
        assertEquals( p( 1, 1, 0 ), box.max );
        final Matrix4d m = new Matrix4d();
        m.setIdentity();
        final Quad q = new Quad( A, B, C, D );
        // An identity matrix returns the same quad instead of a copy.
        assertSame( q, q.transform( new TransformInfo( m ), 0 ) );
        m.setTranslation( new Vector3d( 0, 0, 2 ) );
        assertEquals( p( 1, 1, 2 ), q.transform( new TransformInfo( m ), 0 ).p3 );
        // Index 6 is G, the last point of the second loop, raised by 2 in z.
        assertEquals( p( 0.8, 0.5, 2 ), twoLoops().transform( new TransformInfo( m ), 0 ).points[6] );
        assertEquals( p( 1, 0, 2 ), new NGon( A, B, C ).transform( new TransformInfo( m ), 0 ).points[1] );
        // With the INVERSE flag the translation is undone, so B moves to z = -2 instead of z = 2.
        assertEquals( p( 1, 0, -2 ), new NGon( A, B, C ).transform( new TransformInfo( m ), TransformInfo.INVERSE ).points[1] );
    }

    @Test
    public void normalPlaneAndProject()
    {
        final Quad q = new Quad( A, B, C, D );
        assertEquals( new Vector3d( 0, 0, 1 ), q.getNormal( true ) );
        assertEquals( new Vector3d( 0, 0, -1 ), twoLoops().getNormal( false ) );
        final Plane3d plane = new NGon( A, B, C ).getPlane( false );
        // The plane through A, B and C is z = 0 and passes through the origin, so d is 0; with
        // false the expected c is -1.
        assertEquals( -1, plane.c, 0 );
        assertEquals( 0, plane.d, 0 );
        // Projection drops the point along the +z normal onto z = 0, so (3,4,5) becomes (3,4,0).
        assertEquals( p( 3, 4, 0 ), q.project( p( 3, 4, 5 ) ) );
        // Three points on the x axis span no plane.
        final NGon line = new NGon( A, B, p( 2, 0, 0 ) );
        // A degenerate polygon returns the shared zero constant itself, its plane has a = 0, and
        // project leaves the point where it was.
        assertSame( GeomConstants.VEC3D_ZERO, line.getNormal( true ) );
        assertEquals( 0, line.getPlane( true ).a, 0 );
        assertEquals( p( 3, 4, 5 ), line.project( p( 3, 4, 5 ) ) );
    }

    @Test
    public void dofBakeAndPoly()
    {
        final GeneralPoly g = twoLoops();
        assertSame( IDOF.FREE, g.getDOF() );
        assertSame( IDOF.FREE, new Quad( A, B, C, D ).getRetainingDOF() );
        assertTrue( g.getBakeTransform() );
        // toPoly returns the general polygon itself rather than a new one.
        assertSame( g, g.toPoly( 1 ) );
    }
}
