/*
 * Tests triangulation of Quad, NGon and GeneralPoly through the delaunay package.
 */
package melvotra.geometry.objs;

import static org.junit.Assert.*;

import java.util.Arrays;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import org.junit.Test;

import melvotra.util.Pair;

public class TriangulateTest
{
    static Point3d p( final double x, final double y, final double z )
    {
        return new Point3d( x, y, z );
    }

    /** Checks each triangle faces along normal and returns the total area. */
    static double area( final Mesh m, final Vector3d normal )
    {
        // The cross product of two edges is twice the triangle's area and points along its face
        // normal. The strict dot test rejects triangles that are flipped, and it also rejects
        // zero-area triangles.
        double sum = 0;
        for( int i = 0; i < m.indices.length; i += 3 )
        {
            final Vector3d e1 = new Vector3d(), e2 = new Vector3d(), n = new Vector3d();
            e1.sub( m.vertices[m.indices[i + 1]], m.vertices[m.indices[i]] );
            e2.sub( m.vertices[m.indices[i + 2]], m.vertices[m.indices[i]] );
            n.cross( e1, e2 );
            assertTrue( n.dot( normal ) > 0 );
            sum += n.length() / 2;
        }
        return sum;
    }

    @Test
    public void quadSplitsAlongDiagonal()
    {
        final Quad q = new Quad( p( 0, 0, 0 ), p( 1, 0, 0 ), p( 1, 1, 0 ), p( 0, 1, 0 ) );
        final Pair<Mesh, Boolean> r = q.triangulate( 0, true );
        // The square is split along the diagonal from vertex 1 to vertex 3, giving triangles
        // (0,1,3) and (3,1,2).
        assertArrayEquals( new int[] { 0, 1, 3, 3, 1, 2 }, r.first.indices );
        // The mesh reuses the quad's own point instances rather than copies.
        assertSame( q.p4, r.first.vertices[3] );
        assertEquals( 2, r.first.numTris );
        assertTrue( r.second );
        assertFalse( q.triangulate( 0, false ).second );
    }

    @Test
    public void ngonCoversConvexAndConcave()
    {
        final NGon convex = new NGon( p( 0, 0, 1 ), p( 2, 0, 1 ), p( 3, 1, 1 ), p( 1, 2, 1 ) );
        final Mesh m = convex.triangulate( 0 );
        // Shoelace sum for (0,0),(2,0),(3,1),(1,2) is 0+2+5+0 = 7, halved to 3.5. The plane z = 1
        // is flat, so this is also the true area.
        assertEquals( 3.5, area( m, convex.getNormal( true ) ), 1e-9 );
        for( final Point3d v : m.vertices )
        {
            // A convex polygon gains no new vertices; each mesh vertex is one of the input
            // instances, compared by identity.
            assertTrue( Arrays.stream( convex.points ).anyMatch( x -> x == v ) );
        }
        // An L shape in a tilted plane.
        final NGon concave = new NGon( p( 0, 0, 0 ), p( 2, 0, 2 ), p( 2, 1, 2 ), p( 1, 1, 1 ), p( 1, 2, 1 ), p( 0, 2, 0 ) );
        // Seen from above, the L covers 3 units. It lies in the plane z = x, which tilts 45
        // degrees, so the true area is 3·√2.
        assertEquals( 3 * Math.sqrt( 2 ), area( concave.triangulate( 0 ), concave.getNormal( true ) ), 1e-9 );
    }

    @Test
    public void bowtieGivesTwoLobes()
    {
        // Edges (0,0)-(3,3) and (3,0)-(0,1) cross at (0.75,0.75) on the plane z = x + 1. This
        // splits the shape into lobes of 0.375 and 3.375 projected area, 3.75 in total, which is
        // then scaled by √2.
        final NGon bowtie = new NGon( p( 0, 0, 1 ), p( 3, 3, 4 ), p( 3, 0, 4 ), p( 0, 1, 1 ) );
        final Mesh m = bowtie.triangulate( 0 );
        assertEquals( 2, m.numTris );
        assertEquals( 3.75 * Math.sqrt( 2 ), area( m, bowtie.getNormal( true ) ), 1e-9 );
        // The crossing point has to appear as an added vertex.
        assertTrue( Arrays.stream( m.vertices ).anyMatch( v -> v.distance( p( 0.75, 0.75, 1.75 ) ) < 1e-9 ) );
    }

    @Test
    public void generalPolyLeavesHoleEmpty()
    {
        final GeneralPoly ring = new GeneralPoly( new Point3d[][] {
            { p( 0, 0, 0 ), p( 4, 0, 0 ), p( 4, 4, 0 ), p( 0, 4, 0 ) },
            { p( 1, 1, 0 ), p( 1, 3, 0 ), p( 3, 3, 0 ), p( 3, 1, 0 ) } } );
        final Mesh m = ring.triangulate( 0 );
        // The 4 by 4 square minus the 2 by 2 hole leaves 16 - 4 = 12.
        assertEquals( 12, area( m, new Vector3d( 0, 0, 1 ) ), 1e-9 );
        for( int i = 0; i < m.indices.length; i += 3 )
        {
            final Point3d c = new Point3d();
            for( int k = 0; k < 3; ++k ) { c.add( m.vertices[m.indices[i + k]] ); }
            c.scale( 1.0 / 3 );
            // No triangle's centroid may fall inside the hole square from 1 to 3.
            assertFalse( c.x > 1 && c.x < 3 && c.y > 1 && c.y < 3 );
        }
    }

    @Test
    public void collinearGivesEmptyMesh()
    {
        // Points on one line give a mesh with no vertices, and the flag comes back true even when
        // false is passed.
        final Pair<Mesh, Boolean> r = new NGon( p( 0, 0, 0 ), p( 1, 1, 0 ), p( 2, 2, 0 ) ).triangulate( 0, false );
        assertEquals( 0, r.first.vertices.length );
        assertTrue( r.second );
    }
}
